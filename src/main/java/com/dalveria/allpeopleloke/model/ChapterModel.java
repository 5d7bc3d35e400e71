/*
 * Serializable chapter record parsed from chapter_ keys, with two string flags read as booleans.
 */
package com.dalveria.allpeopleloke.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ChapterModel implements Serializable {
    @JSONField(name = "chapter_id")
    public String id;
    @JSONField(name = "chapter_node")
    public String indexName;
    @JSONField(name = "chapter_title")
    public String title;
    public String chapter_addtime;
    public String playTime = "100011";
    public String chapter_describe;
    public String chapter_cover;
    public String chapter_target;
    public String chapter_estimate;
    public String chapter_bookid;
    public String chapter_probation;
    public String chapter_content;
    public String chapter_audiourl;
    public String chapter_isaudio = "1";

    /**
     * True only for exactly "1"; the field starts as "1".
     */
    public boolean getChapter_isaudio() {
        return chapter_isaudio.equals("1");
    }

    /**
     * True only when chapter_probation is "1"; it has no initial value, so it must be set before
     * this call or equals throws NullPointerException.
     */
    public boolean isCanRead() {
        return chapter_probation.equals("1");
    }
}
