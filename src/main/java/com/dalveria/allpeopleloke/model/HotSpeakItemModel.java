/*
 * Holds one comment entry; only id and photo map from differently named JSON keys.
 */
package com.dalveria.allpeopleloke.model;

import com.alibaba.fastjson.annotation.JSONField;

public class HotSpeakItemModel {
    @JSONField(name = "comment_id")
    public String id;
    public String name;
    @JSONField(name = "user_cover")
    public String photo;
    public String time;
    public String content;
}
