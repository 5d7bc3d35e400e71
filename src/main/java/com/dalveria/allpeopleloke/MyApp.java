/*
 * Sets up the application process. The instance initializer registers the sharing platforms before
 * any lifecycle callback runs. attachBaseContext enables MultiDex, and initCurrent starts the
 * Umeng share and JPush SDKs.
 */
package com.dalveria.allpeopleloke;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.common.QueuedWork;
import com.xj.tenctx5.TbsApp;

public class MyApp extends TbsApp {
    public static final String packageStr = "com.dalveria.allpeopleloke";

    {
        //微信
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //新浪
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "http://sns.whalecloud.com");
        //QQ分享
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");


    }

    @Override
    protected String getprocessName() {
        // Reports the package name as the process name to TbsApp.
        return packageStr;
    }

    @Override
    protected void processName(String processName) {

    }

    @Override
    public void initCurrent() {
        // The base setup runs first, then the share API instance is created, and push is
        // initialised last.
        super.initCurrent();
        Config.DEBUG = true;
        QueuedWork.isUseThreadPool = false;
        UMShareAPI.get(this);
        Log.e("TAG", "initCurrent: >>>>>>6.8.3");
        //极光推送
        JPushInterface.setDebugMode(true);    // 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);            // 初始化 JPush
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run in attachBaseContext, before any class from a secondary dex
        // file is loaded.
        MultiDex.install(this);
    }


}
