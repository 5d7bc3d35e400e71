// Stand-in for AndroidUtilCode 1.x's AppUtils (com.blankj.utilcode.utils; only the newer package ...util is served).
// Written from the app's callers.
package com.blankj.utilcode.utils;

import android.content.Context;

public class AppUtils {

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }
}
