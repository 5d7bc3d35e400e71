/*
 * Serializable article record mapped from article_ keys, with an audio flag that starts as "1".
 */
package com.dalveria.allpeopleloke.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class EssayRecommendMode implements Serializable{
    @JSONField(name = "article_id")
    public String id;
    @JSONField(name = "article_adminid")
    public String adminid;
    @JSONField(name = "article_title")
    public String title;
    @JSONField(name = "article_describe")
    public String describe;
    @JSONField(name = "article_cover")
    public String photo;
    @JSONField(name = "article_content")
    public String content;
    @JSONField(name = "article_audiourl")
    public String audiourl;
    public String article_isaudio = "1";

    /**
     * True only when article_isaudio is exactly "1".
     */
    public boolean getArticle_isaudio() {
        return article_isaudio.equals("1");
    }
}
