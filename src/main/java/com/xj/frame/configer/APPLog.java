package com.xj.frame.configer;

import android.util.Log;

/**
 * 日志输出
 */
public class APPLog {
    private static final String TAG = "APPLog";

    public static void e(Object msg) {
        // String.valueOf turns null into "null", so Log never gets a null message.
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(Object tag, Object msg) {
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        // A null msg is logged as "null".
        Log.d(tag, String.valueOf(msg));
    }
}
