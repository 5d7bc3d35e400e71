package com.xj.musicplaylibs;

import com.xj.downloadlibs.DownloadModel;
import com.xj.musicplaylibs.MusicAidlCallBack;

interface MusicAidlInterface {
    void registerCallback(MusicAidlCallBack callBack);
    void unregisterCallback(MusicAidlCallBack callBack);
    void playMusic(in DownloadModel musicInfo);
    boolean isExist(String sourceId);
    void rePlayMusics(in List<DownloadModel> musicInfos, int position);
    void onPause();
    void lastMusic();
    void nextMusic();
    int changeStatus();
    void setPlayStyle(int staus);
    boolean getMediaplayerStatus();
    int[] getMediaplayeTime();
    boolean setSeekTo(int mesc);
    List<DownloadModel> getAllMusic();
    DownloadModel getPlayMusic();
    int addVoice();
    int subVoice();
}
