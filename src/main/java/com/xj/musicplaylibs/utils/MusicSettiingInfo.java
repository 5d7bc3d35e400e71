package com.xj.musicplaylibs.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 播放设置：播放模式 0顺序 1随机 2单曲
 */
public class MusicSettiingInfo {
    private SharedPreferences preferences;

    public MusicSettiingInfo(Context context) {
        preferences = context.getSharedPreferences("musicSetting", Context.MODE_PRIVATE);
    }

    public int getPlayStyle() {
        // Returns 0 (in order) when nothing has been saved. Stored values are returned as saved,
        // without a range check.
        return preferences.getInt("playStyle", 0);
    }

    public void setPlayStyle(int playStyle) {
        // commit writes to disk on the calling thread before returning.
        preferences.edit().putInt("playStyle", playStyle).commit();
    }
}
