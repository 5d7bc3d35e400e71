/*
 * Holds one branch activity parsed by fastjson; getStatus picks a label from its start time.
 */
package com.dalveria.allpeopleloke.model;

import com.alibaba.fastjson.annotation.JSONField;

public class OfflineMoveItemModel {
    @JSONField(name = "ba_id")
    public String id;
    public String branch_id;
    @JSONField(name = "ba_cover")
    public String photo;
    @JSONField(name = "ba_tel")
    public String phone;
    @JSONField(name = "ba_starttime")
    public String time;
    @JSONField(name = "ba_title")
    public String title;

    //已过开始时间显示回顾，否则显示报名
    public String getStatus() {
        // time is read as epoch seconds, so ×1000 gives millis; a null or non-numeric value throws
        // NumberFormatException.
        long startTime = Long.parseLong(time) * 1000;
        return System.currentTimeMillis() > startTime ? "回顾" : "报名";
    }
}
