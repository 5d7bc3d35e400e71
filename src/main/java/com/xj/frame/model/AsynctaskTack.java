package com.xj.frame.model;

import android.os.AsyncTask;

/**
 * 正在执行的网络请求
 */
public class AsynctaskTack {
    private AsyncTask task;
    public String code;//请求Code
    public String asynctask;//取消网络的标记
    public boolean isDialog;

    public AsynctaskTack(AsyncTask task, String code, String asynctask, boolean isDialog) {
        this.task = task;
        this.code = code;
        this.asynctask = asynctask;
        this.isDialog = isDialog;
    }

    /**
     * 取消请求
     */
    public void clearAsync() {
        if (task != null) {
            // true allows the running background thread to be interrupted. Clearing task makes a
            // second call do nothing.
            task.cancel(true);
            task = null;
        }
    }
}
