// Stand-in for JPush's JPushInterface (cn.jpush.android.api), an outside service not served by any registry.
// Written from the app's callers: push is stopped until init; setAliasAndTags keeps the alias (getLastAlias, for
// tests) and answers its callback with code 0 on the main thread. No push server is reached.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {

    private static boolean pushStopped = true;
    private static String lastAlias;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        pushStopped = false;
    }

    public static void stopPush(Context context) {
        pushStopped = true;
    }

    public static boolean isPushStopped(Context context) {
        return pushStopped;
    }

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        lastAlias = alias;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, tags);
            }
        });
    }

    /** The alias last given to setAliasAndTags. */
    public static String getLastAlias() {
        return lastAlias;
    }
}
