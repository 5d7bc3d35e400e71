// Stand-in for OkGo 3.x's OkGo entry class (com.lzy.okgo), which no registry serves. Written from the app's callers:
// post(url) starts a PostRequest, sent through one shared okhttp3 client; callbacks come back on the main thread.
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {

    private static OkHttpClient okHttpClient;

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<T>(url);
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            // This stub uses a plain client; OkGo's own default sets 60-second timeouts.
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    /** Runs the runnable on the Android main thread. */
    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
