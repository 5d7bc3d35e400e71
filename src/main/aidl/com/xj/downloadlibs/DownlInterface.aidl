package com.xj.downloadlibs;

import com.xj.downloadlibs.DownloadCallback;
import com.xj.downloadlibs.DownloadModel;

interface DownlInterface {
    void registerCallback(DownloadCallback callback);
    void unregisterCallback(DownloadCallback callback);
    void onStart(in DownloadModel model);
    void onAdd(in DownloadModel model);
    void onPaused();
    void onCanceled(in List<DownloadModel> models);
}
