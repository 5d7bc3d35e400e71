package com.dalveria.allpeopleloke.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 喜欢的书籍类型
 */
public class LoveStyleModel {
    /**
     * JSON keys bk_id and bk_name map onto these fields; a key missing from the response leaves
     * its field null.
     */
    @JSONField(name = "bk_id")
    public String id;
    @JSONField(name = "bk_name")
    public String name;
}
