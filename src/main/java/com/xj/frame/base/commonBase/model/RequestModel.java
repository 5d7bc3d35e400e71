/*
 * Holds every argument of one GET or POST call, so RequestDataControl can keep the latest request
 * and replay it through dataget.
 */
package com.xj.frame.base.commonBase.model;

import com.xj.frame.request.ReuestKeyValues;

import java.util.List;

/**
 * 网络请求类
 */
public class RequestModel {
    public int type = 0;//0：post 1：get
    public List<ReuestKeyValues> valuePairs;//请求参数
    public String code;//请求Code
    public String Url;//请求Url
    public boolean show;//是否显示等待动画
    /**
     * True when failures should appear inside the layout container; the control stores false when
     * it has no ViewGroup.
     */
    public boolean showFail;
    public String hitn;//等待动画提示
    public String asynctask;//取消网络的标记

    public RequestModel(int type, List<ReuestKeyValues> valuePairs, String code, String url, boolean show, boolean showFail, String hitn, String asynctask) {
        this.type = type;
        this.valuePairs = valuePairs;
        this.code = code;
        Url = url;
        this.show = show;
        this.showFail = showFail;
        this.hitn = hitn;
        this.asynctask = asynctask;
    }

}
