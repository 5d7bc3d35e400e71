package com.xj.downloadlibs.utils;

import android.os.Environment;

import java.io.File;

/**
 * 下载文件的本地保存路径
 */
public class FilePathUtils {
    private static final String DOWNLOAD_DIR = "xjdownload";

    /**
     * 下载地址对应的本地文件路径
     */
    public static String getDownlaodPath(String downloadPath) {
        // Creates the directory as a side effect of every call.
        File dir = new File(Environment.getExternalStorageDirectory(), DOWNLOAD_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The query string is dropped from the name. The hex hash of the full URL, used as a
        // prefix, usually keeps "a.mp3?id=1" and "a.mp3?id=2" apart.
        String name = downloadPath;
        int query = name.indexOf('?');
        if (query != -1) {
            name = name.substring(0, query);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        return new File(dir, Integer.toHexString(downloadPath.hashCode()) + "_" + name).getAbsolutePath();
    }

    /**
     * 删除下载地址对应的本地文件
     */
    public static void deleteFile(String downloadPath) {
        File file = new File(getDownlaodPath(downloadPath));
        if (file.exists()) {
            file.delete();
        }
    }
}
