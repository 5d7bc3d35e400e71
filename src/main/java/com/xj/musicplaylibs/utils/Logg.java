package com.xj.musicplaylibs.utils;

import android.util.Log;

public class Logg {
    private static final String TAG = "musicplaylibs";

    /**
     * Every message is logged at error level under the one shared tag.
     */
    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
