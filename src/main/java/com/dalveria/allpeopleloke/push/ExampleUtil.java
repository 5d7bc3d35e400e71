package com.dalveria.allpeopleloke.push;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ExampleUtil {

    // 是否有可用网络
    public static boolean isConnected(Context context) {
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // disconnected.
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conn.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
