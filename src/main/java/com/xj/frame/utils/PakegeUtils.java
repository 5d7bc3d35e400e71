package com.xj.frame.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 第三方应用是否安装
 */
public class PakegeUtils {

    /**
     * @param type 0：微信 2：QQ 3：新浪微博
     */
    public static boolean isAppInstalled(Context context, int type) {
        String packageName;
        String name;
        // Type 1 and any other unlisted value return false without a toast.
        switch (type) {
            case 0:
                packageName = "com.tencent.mm";
                name = "微信";
                break;
            case 2:
                packageName = "com.tencent.mobileqq";
                name = "QQ";
                break;
            case 3:
                packageName = "com.sina.weibo";
                name = "新浪微博";
                break;
            default:
                return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // When the app is missing, a short toast names it before false is returned, so callers
            // need not show their own message.
            ToastUtils.getInstance().showToastShort("请先安装" + name);
            return false;
        }
    }
}
