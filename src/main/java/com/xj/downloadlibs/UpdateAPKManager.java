/*
 * Compares the installed app's versionName with a given version. When they differ, it opens
 * ApkUpdateActivity with the download address and description and stores that address under
 * "savePath" in the "apkManager" preferences. When they match, it deletes the file at the stored
 * path.
 */
package com.xj.downloadlibs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.xj.downloadlibs.utils.FilePathUtils;

/**
 * 更新APK管理
 */
public class UpdateAPKManager {

    private Context context;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public UpdateAPKManager(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("apkManager", Context.MODE_PRIVATE);
        editor=preferences.edit();
    }

    public boolean judgeUpdata(String verison) {
        // Any difference counts, not only a newer one: installed "1.2" against "1.1" still returns
        // true. If the package lookup fails, the current version is "", so any non-empty version
        // asks for an update.
        boolean mustUpdate = !getCurrentVersion().equals(verison);
        return mustUpdate;
    }

    private String getCurrentVersion() {
        String version;
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            // getPackageName()是当前应用的包名
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            version = "";
        }
        return version;
    }

    /**
     * 根据verison是否需要提示 升级
     *
     * @param verison      版本号
     * @param downapkPath 下载地址
     * @param discribe     需要更新的内容descibe
     */
    public boolean initUpdateAPK(String verison, String downapkPath, String discribe) {
        if (judgeUpdata(verison)) {
            ApkUpdateActivity.startUpdateActivity(context, downapkPath, discribe);
            editor.putString("savePath",downapkPath);
            // commit writes synchronously, so the path is stored before the method returns.
            editor.commit();
            return true;
        } else {
            String path=preferences.getString("savePath","");
            // The "" default means that no path was ever saved, so there is nothing to delete.
            if (!path.equals("") ){
                FilePathUtils.deleteFile(path);
            }
            return false;
        }
    }
    /**
     * Skips the version check and always opens the update screen, remembering the path the same
     * way.
     */
    public void updateApk(String downapkPath, String discribe) {
            ApkUpdateActivity.startUpdateActivity(context, downapkPath, discribe);
        editor.putString("savePath",downapkPath);
        editor.commit();
    }
}
