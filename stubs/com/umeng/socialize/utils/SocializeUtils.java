// Stand-in for the Umeng share SDK's SocializeUtils (com.umeng.socialize.utils), an outside service not served by any
// registry. Written from the app's callers: shows / closes a progress dialog, if there is one.
package com.umeng.socialize.utils;

import android.app.Dialog;

public class SocializeUtils {

    public static void safeShowDialog(Dialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void safeCloseDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
