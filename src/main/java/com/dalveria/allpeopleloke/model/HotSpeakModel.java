/*
 * Serializable theme record; fastjson maps theme_ keys onto id, title, numberPeople, photo and
 * speakDescribe.
 */
package com.dalveria.allpeopleloke.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class HotSpeakModel implements Serializable {
    @JSONField(name = "theme_id")
    public String id;
    @JSONField(name = "theme_title")
    public String title;
    @JSONField(name = "theme_person")
    public String numberPeople;
    @JSONField(name = "theme_cover")
    public String photo;
    @JSONField(name = "theme_content")
    public String speakDescribe;
}
