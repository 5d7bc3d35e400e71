/*
 * Serializable branch record; fastjson maps branch_ keys onto id, photo, address and city, and
 * branch_wechat keeps its key name.
 */
package com.dalveria.allpeopleloke.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class FenHuiCicryModel implements Serializable {
    @JSONField(name = "branch_id")
    public String id;
    @JSONField(name = "branch_cover")
    public String photo;
    @JSONField(name = "branch_address")
    public String address;
    @JSONField(name = "branch_region")
    public String city;
    public String branch_wechat;
}
