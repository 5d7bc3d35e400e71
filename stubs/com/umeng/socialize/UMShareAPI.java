// Stand-in for the Umeng share SDK's UMShareAPI (com.umeng.socialize), an outside service not served by any registry.
// Written from the app's callers. No platform is reached: a sign-in answers onCancel, unless the run has set the
// account that comes back with setSignInAnswer (then onComplete with that map). Answers come on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;
    private static Map<String, String> signInAnswer;

    /** The account map a sign-in answers with (e.g. uid, name, gender, iconurl); null: the user cancels. */
    public static void setSignInAnswer(Map<String, String> account) {
        signInAnswer = account;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answerSignIn(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answerSignIn(platform, ACTION_GET_PROFILE, listener);
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
                }
            });
        }
    }

    /** Picks up a sign-in left open when the activity was recreated; this stand-in never leaves one open. */
    public void fetchAuthResultWithBundle(Activity activity, Bundle savedInstanceState, UMAuthListener listener) {
    }

    /**
     * This stub ignores the result; the SDK needs it to finish a sign-in begun in the platform's
     * app.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void release() {
    }

    private void answerSignIn(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        final Map<String, String> account = signInAnswer;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (account != null) {
                    listener.onComplete(platform, action, new HashMap<String, String>(account));
                } else {
                    listener.onCancel(platform, action);
                }
            }
        });
    }
}
