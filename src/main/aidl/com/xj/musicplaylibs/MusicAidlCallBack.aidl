package com.xj.musicplaylibs;

import com.xj.downloadlibs.DownloadModel;

interface MusicAidlCallBack {
    void updateMusicInfo(in DownloadModel model);
    void prepareMusic(in DownloadModel model);
    void prepareSucess(in DownloadModel model);
    void onError(in DownloadModel model, int what, int extra, String describe);
    void updatePlayTime(in DownloadModel model, int totalTime, int currentTime);
    void playMusicEnd(in DownloadModel model);
}
