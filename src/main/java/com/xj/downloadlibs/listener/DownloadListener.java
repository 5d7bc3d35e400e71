package com.xj.downloadlibs.listener;

/**
 * 下载过程的回调
 */
public interface DownloadListener {
    /**
     * DownloadTask calls these on the main thread. downloadPath identifies which download the
     * event is for.
     */
    void onstartDownload(String downloadPath, long totalSize);

    void onProgress(String downloadPath, int progress, long currentSize);

    void onSuccess(String downloadPath);

    void onFailed(String downloadPath);

    void onPaused(String downloadPath);

    void onCanceled(String downloadPath);
}
