/*
 * Controls a player that runs in a separate service, found by the class name MusicPlayService
 * inside the given package, and passes each playback call through the MusicAidlInterface binder.
 * The constructor starts the service and binds to it. When the connection arrives, the callback is
 * registered first and the listener is told second. Both steps are skipped if onDestory has
 * already run. Every forwarding method catches RemoteException, prints it and returns a fixed
 * fallback value. Callers should wait for onMusicConComplete before calling, because only
 * rePlayMusics checks whether the interface is still null.
 */
package com.xj.musicplaylibs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.xj.downloadlibs.DownloadModel;
import com.xj.downloadlibs.utils.Logg;

import java.util.ArrayList;
import java.util.List;

public class MusicPlayManager {
    private MusicAidlInterface musicAidlInterface;
    private Context context;
    private MusicAidlCallBack musicAidlCallBack;
    private Intent intent;
    /**
     * Only onDestory sets this, and it is never cleared. It stops a connection that arrives after
     * teardown from registering the callback or notifying the listener.
     */
    private boolean isfinish = false;

    public MusicPlayManager(Context context, String packname, MusicAidlCallBack musicAidlCallBack, MusicConnectListener musicConnectListener) {
        this.context = context;
        this.musicAidlCallBack = musicAidlCallBack;
        initMusicService(context, packname);
        this.musicConnectListener = musicConnectListener;

    }

    public interface MusicConnectListener {
        void onMusicConComplete();
    }

    private MusicConnectListener musicConnectListener;
    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Turns the raw binder into a usable MusicAidlInterface proxy, and no method can reach
            // the service until this assignment has run.
            musicAidlInterface = MusicAidlInterface.Stub.asInterface(service);
            // Registers before the listener fires, so any command issued inside onMusicConComplete
            // already has its events sent to the callback.
            setCallBack();
            if (musicConnectListener != null && !isfinish) {
                musicConnectListener.onMusicConComplete();
            }
            Logg.d("onServiceConnected");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The interface reference is not cleared here. Calls made after the service dies
            // surface as a RemoteException, which each method catches.
            Logg.d("onServiceDisconnected");
            Logg.d(name.getClassName());
        }
    };

    private void initMusicService(Context context, String packname) {
        intent = new Intent();
        intent.setComponent(new ComponentName(packname, "com.xj.musicplaylibs.MusicPlayService"));
        // The service is started as well as bound, so unbinding in onDestory alone does not end
        // it. StopService has to be called too.
        context.startService(intent);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Stops the service using the intent built by initMusicService, and does nothing if that
     * intent is null.
     */
    public void StopService(Context context) {
        if (intent != null) {
            context.stopService(intent);
        }
    }


    public boolean ismusicAidlNull() {
        if (musicAidlInterface == null) {
            return true;
        } else {
            return false;
        }
    }

    private void setCallBack() {
        if (musicAidlInterface == null || musicAidlCallBack == null || isfinish) {
            return;
        }
        try {
            musicAidlInterface.registerCallback(musicAidlCallBack);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the flag first so that a late connection cannot register again. It then unregisters the
     * callback and unbinds last.
     */
    public void onDestory() {
        isfinish = true;
        if (musicAidlInterface != null && musicAidlCallBack != null) {
            try {
                musicAidlInterface.unregisterCallback(musicAidlCallBack);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        context.unbindService(serviceConnection);
    }

    public void playMusic(DownloadModel musicInfo) {
        try {
            musicAidlInterface.playMusic(musicInfo);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean isExist(String sourceId) {
        boolean exists = false;
        try {
            exists = musicAidlInterface.isExist(sourceId);
        } catch (RemoteException e) {
            e.printStackTrace();

        }
        return exists;
    }

    public void rePlayMusics(List<DownloadModel> musicInfos,int postion) {
        if (ismusicAidlNull()) {
            return;
        }
        try {
            musicAidlInterface.rePlayMusics(musicInfos,postion);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps one model in a single-item list and starts playback at index 0.
     */
    public void rePlayMusics(DownloadModel model){
        List<DownloadModel> musicInfos = new ArrayList<>();
        musicInfos.add(model);
        rePlayMusics(musicInfos, 0);
    }

    public void lastMusic() {
        try {
            musicAidlInterface.lastMusic();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void onPause() {
        try {
            musicAidlInterface.onPause();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void nextMusic() {
        try {
            musicAidlInterface.nextMusic();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int changeStatus() {
        // Returns 2 if the remote call fails.
        int status = 2;
        try {
            status = musicAidlInterface.changeStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return status;
    }

    public void setPlayStyle(int playStyle) {
        try {
            musicAidlInterface.setPlayStyle(playStyle);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean getMediaplayerStatus() {
        boolean playing = false;
        try {
            playing = musicAidlInterface.getMediaplayerStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return playing;
    }

    /**
     * Returns null on failure, so callers must check the result before reading the array.
     */
    public int[] getMediaplayeTime() {
        int[] time = null;
        try {
            time = musicAidlInterface.getMediaplayeTime();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Passes the value to the service unchanged and returns false if the call fails.
     */
    public boolean setSeekTo(int percent) {
        boolean handled = false;
        try {
            handled = musicAidlInterface.setSeekTo(percent);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return handled;
    }

    public List<DownloadModel> getAllMusic() {
        // This empty list is returned only when the call throws. On success the list is whatever
        // the service sent back.
        List<DownloadModel> list = new ArrayList<>();
        try {
            list = musicAidlInterface.getAllMusic();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return list;
    }

    public DownloadModel getPlayMusic() {
        // Returns a new empty DownloadModel when the call throws, rather than null.
        DownloadModel musicInfo = new DownloadModel();
        try {
            musicInfo = musicAidlInterface.getPlayMusic();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return musicInfo;
    }

    public int addVoice(){
        // Returns -1 if the remote call fails. subVoice works the same way.
        int volume=-1;
        try {
            volume=musicAidlInterface.addVoice();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return volume;
    }

    public int subVoice(){
        int volume=-1;
        try {
            volume=musicAidlInterface.subVoice();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return volume;
    }

}
