package com.xj.downloadlibs.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态变化监听
 */
public abstract class NetworkStatus extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both report disconnected with type
        // -1.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            changeNetWork(info.getType(), true);
        } else {
            changeNetWork(-1, false);
        }
    }

    /**
     * @param netWorkState 网络类型（ConnectivityManager.TYPE_*），无网络为-1
     * @param status       是否已连接
     */
    protected abstract void changeNetWork(int netWorkState, boolean status);
}
