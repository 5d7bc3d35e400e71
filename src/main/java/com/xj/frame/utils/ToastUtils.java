package com.xj.frame.utils;

import android.widget.Toast;

import com.xj.frame.APP;

/**
 * 提示框
 */
public class ToastUtils {
    private static ToastUtils instatnce = null;

    public static ToastUtils getInstance() {
        if (instatnce == null) {
            synchronized (ToastUtils.class) {
                if (instatnce == null) {
                    instatnce = new ToastUtils();
                }
            }
        }
        return instatnce;
    }

    public void showToastShort(Object value) {
        // Any value goes through String.valueOf, so null shows as "null".
        Toast.makeText(APP.context, String.valueOf(value), Toast.LENGTH_SHORT).show();
    }
}
