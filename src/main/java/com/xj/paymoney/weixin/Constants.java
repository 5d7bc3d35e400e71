/*
 * Holds the WeChat app ID used to create and register the API.
 */
package com.xj.paymoney.weixin;

public class Constants {

    public static final String APP_ID = "YOUR_WX_APP_ID";




}
