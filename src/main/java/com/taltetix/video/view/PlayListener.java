package com.taltetix.video.view;

/**
 * 点击播放但没有播放权限（TxVideoPlayerController.isCanPlay为false）时回调
 */
public interface PlayListener {
    /**
     * Called instead of starting playback. Nothing else happens on that click.
     */
    void onNoCanPlay();
}
