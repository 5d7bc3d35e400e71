package com.xj.downloadlibs;

interface DownloadCallback {
    void onStartDownload(String downloadPath, long totalSize);
    void onProgress(String downloadPath, int progress);
    void onSuccess(String downloadPath);
    void onFailed(String downloadPath);
    void onPaused(String downloadPath);
    void onRefureh();
}
