/*
 * Holds one system message; only time is renamed, from push_time.
 */
package com.dalveria.allpeopleloke.model;

import com.alibaba.fastjson.annotation.JSONField;

public class SystemInfor {

    public String name;
    public String photo;
    public String content;
    @JSONField(name = "push_time")
    public String time;
}
