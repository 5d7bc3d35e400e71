/*
 * Book summary that fastjson fills from books_ keys and bk_name; typeNumber has no JSONField
 * annotation and starts as an empty string.
 */
package com.dalveria.allpeopleloke.model;

import com.alibaba.fastjson.annotation.JSONField;

public class ClassfiyModel {
    @JSONField(name = "books_id")
    public String id;
    @JSONField(name = "books_cover")
    public String photo;
    @JSONField(name = "books_name")
    public String title;
    public String typeNumber = "";
    @JSONField(name = "books_author")
    public String author;
    @JSONField(name = "books_courses")
    public String content;
    @JSONField(name = "bk_name")
    public String typeName;
}
