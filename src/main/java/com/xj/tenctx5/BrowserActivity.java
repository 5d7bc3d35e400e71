package com.xj.tenctx5;

import android.content.Context;
import android.content.Intent;

import com.xj.frame.base.activity.work.WebActivity;

/**
 * 网页浏览（页面由WebActivity显示）
 */
public class BrowserActivity extends WebActivity {

    /**
     * Starts the browser screen with the page address and title as the url and title extras.
     */
    public static void startBrowser(Context context, String url, String title) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
