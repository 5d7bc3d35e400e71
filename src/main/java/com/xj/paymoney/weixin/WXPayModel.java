package com.xj.paymoney.weixin;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 微信支付下单返回的参数
 */
public class WXPayModel {

    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    /**
     * The JSON key is package, which is a Java keyword, so the field maps it under another name.
     */
    @JSONField(name = "package")
    public String packageValue;
    public String sign;
}
