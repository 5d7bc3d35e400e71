/*
 * Holds one nearby user, with fastjson mapping the server's user_* and range keys onto shorter
 * field names.
 */
package com.dalveria.allpeopleloke.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class NearbyPeopleModel implements Serializable {
    @JSONField(name = "user_id")
    public String id;
    @JSONField(name = "user_cover")
    public String photo;
    @JSONField(name = "user_nickname")
    public String name;
    @JSONField(name = "user_sex")
    public String sex;//性別 1男  2女
    @JSONField(name = "user_autograph")
    public String content;
    @JSONField(name = "range")
    public String distance;
    @JSONField(name = "user_latitude")
    public String latitude;
    @JSONField(name = "user_longitude")
    public String longitude;

    /**
     * True only for code "1"; a null sex throws NullPointerException.
     */
    public boolean isSex() {
        return sex.equals("1");
    }

}
