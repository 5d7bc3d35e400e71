package com.xj.tenctx5;

import android.app.ActivityManager;
import android.content.Context;

import com.xj.frame.APP;

/**
 * Application基类,只在主进程中初始化
 */
public abstract class TbsApp extends APP {

    @Override
    public void onCreate() {
        super.onCreate();
        String name = getCurrentProcessName();
        // If the current process is not found, its name is null, so processName receives null.
        if (getprocessName().equals(name)) {
            initCurrent();
        } else {
            processName(name);
        }
    }

    /**
     * 主进程名
     */
    protected abstract String getprocessName();

    /**
     * 非主进程启动时回调
     */
    protected abstract void processName(String processName);

    /**
     * 主进程初始化
     */
    public void initCurrent() {

    }

    private String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Finds this process's name by matching its pid in the running process list.
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}
