// Stand-in for the Umeng share SDK's ShareAction (com.umeng.socialize), an outside service not served by any registry.
// Written from the app's callers. No platform is reached: share() answers onStart then onCancel, unless the run has
// set setShareAnswer(true) (then onResult). Answers come on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;

public class ShareAction {

    private static boolean shareAnswer;

    private Activity activity;
    private String text;
    private Object media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    /** true: shares succeed; false: the user cancels them. */
    public static void setShareAnswer(boolean success) {
        shareAnswer = success;
    }

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction withMedia(UMusic music) {
        media = music;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        final boolean success = shareAnswer;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(platform);
                if (success) {
                    callback.onResult(platform);
                } else {
                    callback.onCancel(platform);
                }
            }
        });
    }
}
