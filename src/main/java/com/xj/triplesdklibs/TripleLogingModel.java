package com.xj.triplesdklibs;

import java.io.Serializable;

/**
 * 第三方登录返回的用户信息
 */
public class TripleLogingModel implements Serializable {

    /**
     * Serializable so the model can travel as an Intent extra.
     */
    public String uid;
    public String name;
    public String gender;
    public String iconurl;
    public int type;//登录平台
    public boolean isgetData;//是否只获取资料

}
