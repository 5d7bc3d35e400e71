package com.xj.frame.configer;

/**
 * 广播的Action
 */
public class NotificationWhat {
    /**
     * 登录状态改变
     */
    public final String Logging = "com.xj.frame.notification.Logging";
    /**
     * 关闭广告页
     */
    public final String Adverting = "com.xj.frame.notification.Adverting";
    /**
     * 支付结果
     */
    public final String pay = "com.xj.frame.notification.pay";

    private static NotificationWhat instatnce = null;

    /**
     * Created on first use. The second check inside the lock stops two threads from each making an
     * instance.
     */
    public static NotificationWhat getInstance() {
        if (instatnce == null) {
            synchronized (NotificationWhat.class) {
                if (instatnce == null) {
                    instatnce = new NotificationWhat();
                }
            }
        }
        return instatnce;
    }
}
