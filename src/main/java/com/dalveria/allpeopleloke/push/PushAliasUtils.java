/*
 * Registers this device's alias with JPush and logs the result through a single shared callback.
 * Code 0 means success. Code 6002 is treated as a timeout: if the network is up, setAlias is
 * scheduled again after 60 seconds on the handler, and this can repeat for as long as timeouts
 * keep coming. Any other code is only logged.
 */
package com.dalveria.allpeopleloke.push;

import android.os.Handler;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.dalveria.allpeopleloke.MyApp;
import com.xj.frame.configer.APPLog;

import java.util.Set;

public class PushAliasUtils {

    private static final String TAG = "PushAliasUtils";
    /**
     * A no-argument Handler binds to the looper of the thread that creates this object, so
     * construct it on a thread that has a looper; the retries run there.
     */
    private Handler handler = new Handler();
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, final String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    APPLog.e(TAG, logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    APPLog.e(TAG, logs);
                    if (ExampleUtil.isConnected(MyApp.context)) {
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                // Calls back into setAlias with the same alias, reusing this
                                // callback for the next attempt.
                                setAlias(alias);
                            }
                        }, 1000 * 60);
                    } else {
                        APPLog.e(TAG, "No network");
                    }
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    APPLog.e(TAG, logs);
            }
        }

    };

    // 推送 ALIAS 设置
    public void setAlias(String alias) {
        // Passes null for tags, so only the alias is sent.
        JPushInterface.setAliasAndTags(MyApp.context, alias, null, mAliasCallback);
    }

}
