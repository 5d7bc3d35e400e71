/*
 * Serializable book list record; fastjson maps booklist_id, booklist_title, booklist_cover and
 * booklist_author onto id, title, bookPhoto and author, and the other fields keep their key names.
 */
package com.dalveria.allpeopleloke.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AllPeopleLokeHistoryModel implements Serializable {
    @JSONField(name = "booklist_id")
    public String id;
    @JSONField(name = "booklist_title")
    public String title;
    public String booklist_name;
    public String booklist_addtime;
    public String readYearStr;
    @JSONField(name = "booklist_cover")
    public String bookPhoto;
    @JSONField(name = "booklist_author")
    public String author;
}
