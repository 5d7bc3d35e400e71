/*
 * Maps the bk_id and bk_name keys onto id and classfiy.
 */
package com.dalveria.allpeopleloke.model;

import com.alibaba.fastjson.annotation.JSONField;

public class MoreClassfiyMode {
    @JSONField(name = "bk_id")
    public String id;
    @JSONField(name = "bk_name")
    public String classfiy;
}
