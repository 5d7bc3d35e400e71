/*
 * Holds one laud entry, with fastjson mapping user_nickname, user_cover, content and laud_time to
 * shorter names.
 */
package com.dalveria.allpeopleloke.model;

import com.alibaba.fastjson.annotation.JSONField;

public class ZhanList {
    @JSONField(name = "user_nickname")
    public String name;

    @JSONField(name = "user_cover")
    public String photo;

    @JSONField(name = "content")
    public String content;

    @JSONField(name = "laud_time")
    public String time;
}
