package com.xj.musicplaylibs.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastMusicUtils {
    private static ToastMusicUtils instance;
    private Context context;

    /**
     * Lazy singleton with no locking. initToast must run before showToastShort, which uses the
     * stored context.
     */
    public static ToastMusicUtils getInstance() {
        if (instance == null) {
            instance = new ToastMusicUtils();
        }
        return instance;
    }

    public void initToast(Context context) {
        // Keeps only the application context, so the singleton never holds an activity.
        this.context = context.getApplicationContext();
    }

    public void showToastShort(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
