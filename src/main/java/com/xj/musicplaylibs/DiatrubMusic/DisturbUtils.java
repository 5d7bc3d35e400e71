package com.xj.musicplaylibs.DiatrubMusic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * 监听音频焦点（来电、其他应用播放）和耳机拔出，通知暂停/恢复/停止播放
 */
public class DisturbUtils {
    private DisTurbListener listener;
    private Context appContext;
    private AudioManager audioManager;

    public DisturbUtils(Context context, DisTurbListener listener) {
        this.listener = listener;
        appContext = context.getApplicationContext();
        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        // Focus is requested and the receiver registered as soon as this is built, so each
        // instance needs exactly one release().
        audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        appContext.registerReceiver(noisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
    }

    /**
     * 不再监听：放弃音频焦点，注销耳机拔出的广播
     */
    public void release() {
        audioManager.abandonAudioFocus(focusChangeListener);
        // A second release() unregisters a receiver that is no longer registered, which Android
        // rejects with IllegalArgumentException.
        appContext.unregisterReceiver(noisyReceiver);
    }

    private AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            listener.outputLog("onAudioFocusChange=" + focusChange);
            // Any other focus value is only logged.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    listener.startMusic();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Ducking is handled like a transient loss: playback pauses instead of playing on
                // at a lower volume.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    listener.pauseMusic();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    listener.endMusic();
                    break;
            }
        }
    };

    //耳机拔出
    private BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            listener.outputLog("audio becoming noisy");
            listener.pauseMusic();
        }
    };
}
