package com.xj.musicplaylibs.DiatrubMusic;

/**
 * 播放被打扰（音频焦点变化、耳机拔出）时的回调
 */
public interface DisTurbListener {
    /**
     * Receives a log line for every focus change and noisy broadcast, before the matching action.
     */
    void outputLog(String s);

    void pauseMusic();

    void startMusic();

    void endMusic();
}
