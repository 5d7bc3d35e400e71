package com.xj.frame.base.commonBase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.xj.frame.configer.NotificationWhat;

/**
 * 广播控制：登录状态、网络变化和其他自定义广播
 */
public class BaseBroadCastControl {
    private Context context;
    private BaseBrodCastListener listener;
    private boolean isRegister = false;

    /**
     * Does nothing until a listener is set, and skips intents without an action.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (listener == null || intent.getAction() == null) {
                return;
            }
            String action = intent.getAction();
            if (action.equals(NotificationWhat.getInstance().Logging)) {
                listener.onBradcastLoging();
            } else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // With no active network this reports isLink false and type -1. Otherwise type is
                // the ConnectivityManager network type.
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager.getActiveNetworkInfo();
                boolean isLink = info != null && info.isConnected();
                listener.onBradcastNetLink(isLink, info == null ? -1 : info.getType());
            } else {
                // Every other registered action goes here with its original intent.
                listener.onBradcastOther(context, intent);
            }
        }
    };

    /**
     * 只监听登录状态
     */
    public BaseBroadCastControl(Context context) {
        this(context, new String[]{NotificationWhat.getInstance().Logging});
    }

    /**
     * 监听登录状态，isNetLink 为 true 时同时监听网络变化
     */
    public BaseBroadCastControl(Context context, boolean isNetLink) {
        this(context, isNetLink ? new String[]{NotificationWhat.getInstance().Logging, ConnectivityManager.CONNECTIVITY_ACTION}
                : new String[]{NotificationWhat.getInstance().Logging});
    }

    /**
     * 监听指定的广播
     */
    public BaseBroadCastControl(Context context, String[] actions) {
        this.context = context;
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        // Registers as soon as the object is built. Callers must call onDestory before the context
        // goes away, or the receiver leaks.
        context.registerReceiver(receiver, filter);
        isRegister = true;
    }

    public void setListener(BaseBrodCastListener listener) {
        this.listener = listener;
    }

    public void onDestory() {
        // isRegister prevents a second unregister, which would throw IllegalArgumentException.
        if (isRegister) {
            isRegister = false;
            context.unregisterReceiver(receiver);
        }
        // With the listener cleared, a broadcast still being delivered is ignored.
        listener = null;
    }

    public interface BaseBrodCastListener {
        void onBradcastLoging();

        void onBradcastNetLink(boolean isLink, int type);

        void onBradcastOther(Context context, Intent intent);
    }
}
