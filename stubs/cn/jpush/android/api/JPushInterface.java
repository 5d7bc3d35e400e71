// Stand-in for JPush's JPushInterface (cn.jpush.android.api), an outside service not served by any registry.
// Written from the app's callers: push is stopped until init; setAliasAndTags checks the alias as JPush does, keeps a
// valid one (getLastAlias, for tests) and answers its callback on the main thread (0, or 6003/6004 for an alias JPush
// refuses, which is then not sent). No push server is reached.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {

    private static boolean pushStopped = true;
    private static String lastAlias;

    /**
     * The flag is ignored here, whereas JPush's own call turns its debug logging on or off.
     */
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
        final int code = aliasError(alias);
        if (code == 0) {
            lastAlias = alias;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, alias, tags);
            }
        });
    }

    /** JPush's own alias rule: letters, digits, _, Chinese and @!#$&*+=.| (else 6003), at most 40 bytes (else 6004). */
    private static int aliasError(String alias) {
        if (alias == null || alias.isEmpty()) {
            return 0;
        }
        if (!alias.matches("[\\u4E00-\\u9FA50-9a-zA-Z_!@#$&*+=.|]+")) {
            return 6003;
        }
        return alias.getBytes(java.nio.charset.StandardCharsets.UTF_8).length > 40 ? 6004 : 0;
    }

    /** The alias last given to setAliasAndTags. */
    public static String getLastAlias() {
        return lastAlias;
    }
}
