package com.xj.downloadlibs.utils;

import android.util.Log;

public class Logg {
    /**
     * One tag for all library logs, so they can be filtered together.
     */
    private static final String TAG = "downloadlibs";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
