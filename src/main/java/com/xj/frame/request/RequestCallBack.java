package com.xj.frame.request;

/**
 * 网络请求回调
 */
public interface RequestCallBack {
    /**
     * 请求成功
     *
     * @param result 返回的数据
     * @param code   请求Code
     */
    void onSuccess(String result, String code);

    /**
     * 请求失败
     *
     * @param code     请求Code
     * @param showFail 是否显示失败界面
     * @param failCode 0：服务器返回失败 1：未知错误 2：网络错误
     * @param msg      失败信息
     */
    void onFail(String code, boolean showFail, int failCode, String msg);

    /**
     * 提示信息
     */
    void onHitn(String code, String hitn);
}
