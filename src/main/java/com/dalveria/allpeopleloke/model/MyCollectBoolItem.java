/*
 * Serializable book list record mapped from booklist_ keys.
 */
package com.dalveria.allpeopleloke.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MyCollectBoolItem implements Serializable {
    @JSONField(name = "booklist_id")
    public String id;
    @JSONField(name = "booklist_cover")
    public String photo;
    @JSONField(name = "booklist_title")
    public String title;
    public String booklist_name;
    public String booklist_authorid;
    public String booklist_found_role;
    public String booklist_author;
    /**
     * Filled from coun_book, and holds "10" until that key sets it.
     */
    @JSONField(name = "coun_book")
    public String number = "10";
}
