/*
 * Plays music in the background for bound clients: an AIDL binder lets clients load a playlist or
 * a single track, toggle play and pause, seek by percent, step between tracks and change the
 * volume, while one MediaPlayer plays the track at playIndex from a path looked up through the
 * download database. Each playback event (track info, preparing, prepared, error, time tick, end)
 * is sent to every registered callback through a RemoteCallbackList. Only one broadcast may be
 * open at a time, so an event raised during a broadcast is queued and replayed after it. Client
 * calls, player listeners, the time handler and the interruption listener lock on the binder
 * object and share the playlist, index and loading-state fields under that one monitor.
 */
package com.xj.musicplaylibs;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.util.Log;

import com.xj.downloadlibs.DownloadModel;
import com.xj.downloadlibs.db.DownloadDbUtils;
import com.xj.musicplaylibs.DiatrubMusic.DisTurbListener;
import com.xj.musicplaylibs.DiatrubMusic.DisturbUtils;
import com.xj.musicplaylibs.utils.Logg;
import com.xj.musicplaylibs.utils.MusicSettiingInfo;
import com.xj.musicplaylibs.utils.ToastMusicUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MusicPlayService extends Service {
    private static final String TAG = "MusicPlayService";
    /**
     * Track currently loaded into the player, taken from playMusics[playIndex] by
     * PlayServiceMusic; null until the first track is played.
     */
    private DownloadModel curPlayModel;
    private List<DownloadModel> playMusics;
    private AudioManager mAudioManager;
    private MediaPlayer mediaPlayer;
    /**
     * May briefly hold -1 or playMusics.size() after a step back or forward; it is wrapped into
     * range before any list access.
     */
    private int playIndex = 0;
    private MusicSettiingInfo settiingInfo;
    private RemoteCallbackList<MusicAidlCallBack> callbackList;
    /**
     * Percent (0 to 100) to jump to once the next prepare completes; onPrepared applies it and
     * then clears it.
     */
    private int seekToProgress = 0;
    /**
     * True only between onPrepared and the next reset or track switch; setSeekTo uses it to choose
     * between storing the percent and reloading.
     */
    private boolean MusicLodingSuccess = false;
    /**
     * Loading state: 0 idle or finished, 1 preparing, 2 prepared, 3 failed; changeStatus decides
     * what a play/pause toggle does from it.
     */
    private int lodingStyle = 0;
    /**
     * Whether playback is wanted; startMusic resumes after an audio interruption only while this
     * is true.
     */
    private boolean musicPlay = false;
    /**
     * FIFO queue of events that arrived while a broadcast was open, drained one at a time by
     * finishBrodcast.
     */
    private List<MusicBroadcastModel> musicBroadcastModels = new ArrayList<>();
    /**
     * Gate for the single open broadcast; false from startBrodcast until finishBrodcast.
     */
    private boolean isCanSendInfor = true;
    private DisturbUtils disturbUtils;

    @Override
    public void onCreate() {
        super.onCreate();
        ToastMusicUtils.getInstance().initToast(this);
        mediaPlayer = new MediaPlayer();
        settiingInfo = new MusicSettiingInfo(MusicPlayService.this);
        callbackList = new RemoteCallbackList<>();
        playMusics = new ArrayList<>();
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // disTruBListener is a field initializer, so it already exists when onCreate runs and
        // hands it over here.
        disturbUtils = new DisturbUtils(this, disTruBListener);
    }

    /**
     * Picks the next index by play style: 2 keeps the current track, 1 picks a random index,
     * anything else steps by one. Example with 3 tracks: next from index 2 gives 3, which wraps to
     * 0; previous from 0 gives -1, which wraps to 2.
     */
    private void musicSwitchOver(boolean next) {
        //重新变成未准备状态
        MusicLodingSuccess = false;
        seekToProgress = 0;
        // Nothing to switch to in an empty list; the loading flags are still cleared above.
        if (playMusics.size() == 0) return;
        int style = settiingInfo.getPlayStyle();
        if (style == 2) {
            //保持当前曲目
        } else if (style == 1) {
            Random r = new Random();
            playIndex = r.nextInt(playMusics.size());
        } else {
            if (next)
                playIndex++;
            else
                playIndex--;
        }

        if (playMusics.size() <= playIndex) {
            playIndex = 0;
        } else if (playIndex <= -1) {
            playIndex = playMusics.size() - 1;
        }

        // The player is null only after onDestroy; clients then get the new track info without any
        // loading.
        if (mediaPlayer != null) {
            PlayServiceMusic();
        } else {
            try {
                updateMusicInfo(playMusics.get(playIndex));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes the current broadcast, reopens the gate and replays the oldest queued event. The
     * replayed event opens and closes its own broadcast, which calls back here, so the queue
     * drains recursively until it is empty.
     */
    private void finishBrodcast() {
        callbackList.finishBroadcast();
        isCanSendInfor = true;
        if (musicBroadcastModels.size() > 0) {
            MusicBroadcastModel model = musicBroadcastModels.remove(0);
            try {
                // Style codes match the ones each sender passes to MusicBroadcastModel: 1 info, 2
                // preparing, 3 prepared, 4 error, 5 time, 6 end.
                switch (model.style) {
                    case 1:
                        updateMusicInfo(model.model);
                        break;
                    case 2:
                        prepareMusic(model.model);
                        break;
                    case 3:
                        prepareSucess(model.model);
                        break;
                    case 4:
                        onError(model.model, model.what, model.extra, model.describe);
                        break;
                    case 5:
                        updatePlayTime(model.model, model.totalTime, model.CurrentTime);
                        break;
                    case 6:
                        playMusicEnd(model.model);
                        break;
                    default:
                        break;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true when the event was queued because another broadcast is open, and the caller
     * must return at once. This prevents a nested beginBroadcast, which RemoteCallbackList rejects
     * with IllegalStateException.
     */
    private boolean startBrodcast(MusicBroadcastModel model) {
        boolean isWait = false;
        if (isCanSendInfor) {
            isCanSendInfor = false;
        } else {
            musicBroadcastModels.add(model);
            isWait = true;
        }
        return isWait;
    }

    private void updateMusicInfo(DownloadModel model) throws RemoteException {
        // A null track is replaced by an empty DownloadModel, so callbacks always get a non-null
        // model.
        if (model == null) {
            model = new DownloadModel();
        }
        if (startBrodcast(new MusicBroadcastModel(1, model))) return;
        int num = callbackList.beginBroadcast();
        Logg.e("num===>updateMusicInfo" + num);
        // Each client is called in its own try block, so a RemoteException from one client does
        // not stop delivery to the rest.
        for (int i = 0; i < num; i++) {
            try {
                callbackList.getBroadcastItem(i).updateMusicInfo(model);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        finishBrodcast();
    }

    private void prepareMusic(DownloadModel model) throws RemoteException {
        if (model == null) {
            model = new DownloadModel();

        }
        if (startBrodcast(new MusicBroadcastModel(2, model))) return;
        int num = callbackList.beginBroadcast();
        Logg.e("num===>prepareMusic" + num);
        for (int i = 0; i < num; i++) {
            try {
                callbackList.getBroadcastItem(i).prepareMusic(model);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        finishBrodcast();
    }

    private void onError(DownloadModel model, int what, int extra, String describe) throws RemoteException {
        // Unlike the info and prepare events, the model is passed on as given and may be null.
        if (startBrodcast(new MusicBroadcastModel(4, model, what, extra, describe))) return;
        int num = callbackList.beginBroadcast();
        Logg.e("num===>onError" + num);
        for (int i = 0; i < num; i++) {
            try {
                callbackList.getBroadcastItem(i).onError(model, what, extra, describe);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        finishBrodcast();
    }

    private void playMusicEnd(DownloadModel model) throws RemoteException {
        if (startBrodcast(new MusicBroadcastModel(6, model))) return;
        int num = callbackList.beginBroadcast();
        Logg.e("num===>playMusicEnd" + num);
        for (int i = 0; i < num; i++) {
            try {
                callbackList.getBroadcastItem(i).playMusicEnd(model);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        finishBrodcast();
    }

    private void prepareSucess(DownloadModel model) throws RemoteException {
        if (model == null) {
            model = new DownloadModel();

        }
        if (startBrodcast(new MusicBroadcastModel(3, model))) return;
        int num = callbackList.beginBroadcast();
        Logg.e("num===>updateMusicInfo" + num);
        for (int i = 0; i < num; i++) {
            try {
                callbackList.getBroadcastItem(i).prepareSucess(model);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        finishBrodcast();
    }

    /**
     * Sent every second from timeHandler while playing, in milliseconds as MediaPlayer reports
     * them.
     */
    private void updatePlayTime(DownloadModel musicInfo, int totalTime, int CurrentTime) throws RemoteException {
        if (startBrodcast(new MusicBroadcastModel(5, musicInfo, totalTime, CurrentTime))) return;
        int num = callbackList.beginBroadcast();
        Logg.e("num===>updatePlayTime" + num);
        for (int i = 0; i < num; i++) {
            try {
                callbackList.getBroadcastItem(i).updatePlayTime(musicInfo, totalTime, CurrentTime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        finishBrodcast();
    }

    /**
     * Loads playMusics[playIndex] and starts asynchronous preparation; playback itself begins in
     * preparedListener. The index is wrapped the same way as in musicSwitchOver, because callers
     * may have set it directly.
     */
    private void PlayServiceMusic() {
        if (playMusics.size() == 0) return;
        if (playMusics.size() <= playIndex) {
            playIndex = 0;
        } else if (playIndex <= -1) {
            playIndex = playMusics.size() - 1;
        }
        Logg.e("PlayServiceMusic-playIndex=" + playIndex);
        curPlayModel = playMusics.get(playIndex);

        try {
            if (mediaPlayer != null) {
                //恢复为未准备状态
                mediaPlayer.reset();
                MusicLodingSuccess = false;
                // Stops the time ticks of the previous track; onPrepared schedules them again for
                // the new one.
                timeHandler.removeCallbacksAndMessages(null);
                // Clients see the new track before the source is set, so they are told about it
                // even if loading then fails.
                updateMusicInfo(playMusics.get(playIndex));
                //设置播放源路径
                mediaPlayer.setDataSource(DownloadDbUtils.getInstance(this).getLoadingPath(curPlayModel.downloadPath));
                mediaPlayer.setOnCompletionListener(onCompletionListener);
                mediaPlayer.setOnPreparedListener(preparedListener);
                mediaPlayer.setOnErrorListener(errorListener);
                // Loading is asynchronous; the listeners above report success, completion or
                // failure on the main thread.
                mediaPlayer.prepareAsync();
                lodingStyle = 1;
                prepareMusic(curPlayModel);

            } else {
                Log.e(TAG, "MediaPlayer is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while loading, such as a bad path, goes through the same error handling
            // as a player error. MEDIA_ERROR_IO matches none of the extra cases there, so it gets
            // the default description.
            errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    /**
     * Raises the music stream by one step, shows the system volume UI and returns the new level.
     */
    private int addVoice() {
        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                AudioManager.FLAG_SHOW_UI);
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Lowers the music stream by one step, shows the system volume UI and returns the new level.
     */
    private int subVoice() {
        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                AudioManager.FLAG_SHOW_UI);
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            synchronized (binder) {
                try {
                    playMusicEnd(curPlayModel);
                    //重置加载状态
                    lodingStyle = 0;
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                // With a single track, playback stops at the end and lodingStyle stays 0, so the
                // next changeStatus reloads the track from the start.
                if (playMusics.size() > 1) {
                    musicSwitchOver(true);
                }
            }
        }
    };
    MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            synchronized (binder) {
                if (seekToProgress > 0) {
                    // Integer division comes first. Example: duration 200000 ms at 30 percent
                    // gives 2000 * 30 = 60000 ms. A duration under 100 ms gives 0.
                    int time = (mediaPlayer.getDuration() / 100) * seekToProgress;
                    mediaPlayer.seekTo(time);
                }
                // Starts playback even if changeStatus set musicPlay to false while the track was
                // still preparing.
                mediaPlayer.start();
                musicPlay = true;
                MusicLodingSuccess = true;
                lodingStyle = 2;
                seekToProgress = 0;
                // The first tick comes after 500 ms; the handler then repeats every 1000 ms.
                timeHandler.sendEmptyMessageDelayed(1, 500);
                try {
                    prepareSucess(curPlayModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };


    MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            synchronized (binder) {
                try {
                    //修改为加载失败
                    lodingStyle = 3;
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();

                    }
                    String describe = null;
                    // For MEDIA_ERROR_UNKNOWN the extra code picks the message (malformed,
                    // unsupported, timed out, or a default for everything else, including
                    // MEDIA_ERROR_IO); any other what code gets the damaged-file message.
                    if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
                        switch (extra) {
                            case MediaPlayer.MEDIA_ERROR_MALFORMED:
                                describe = "音频文件有误";
                                break;
                            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                                describe = "音频文件格式不支持";
                                break;
                            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                                describe = "连接超时";
                                break;
                            default:
                                describe = "网络/音频地址有误";
                                break;
                        }

                    } else {
                        describe = "音频文件已损坏";
                    }
                    ToastMusicUtils.getInstance().showToastShort("播放错误:" + describe);
                    MusicPlayService.this.onError(curPlayModel, what, extra, describe);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return true;
            }
        }
    };

    //------------------------分割线-----音乐插拔---------------------

    private boolean isCanStart = false;
    /**
     * Reacts to audio interruptions reported by DisturbUtils. The isCanStart flag makes sure that
     * only a pause caused by an interruption is undone automatically.
     */
    DisTurbListener disTruBListener = new DisTurbListener() {
        @Override
        public void outputLog(String s) {

        }

        @Override
        public void pauseMusic() {//暂停播放
            synchronized (binder) {
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                    //标记为可恢复播放
                    isCanStart = true;
                }
            }
        }

        @Override
        public void startMusic() {//恢复播放
            synchronized (binder) {
                if (isCanStart) {
                    if (musicPlay)
                        try {
                            // If the player is not in a startable state, for example after a
                            // failed load, the current track is loaded again instead.
                            mediaPlayer.start();
                        } catch (IllegalStateException e) {
                            PlayServiceMusic();
                        }
                }
            }
        }

        @Override
        public void endMusic() {//停止播放
            synchronized (binder) {
                if (mediaPlayer != null) {
                    // After a stop the player is left in the Idle state and isCanStart is cleared,
                    // so a later resume event does not start it.
                    mediaPlayer.reset();
                    isCanStart = false;
                }
            }
        }
    };

    //进行时间更新。。
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (binder) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    if (curPlayModel != null) {
                        if (mediaPlayer != null) {
                            if (mediaPlayer.isPlaying()) {
                                try {
                                    updatePlayTime(curPlayModel, mediaPlayer.getDuration(), mediaPlayer.getCurrentPosition());
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    timeHandler.sendEmptyMessageDelayed(1, 1000);
                } else if (msg.what == 2) {
                    ToastMusicUtils.getInstance().showToastShort("音频加载中");
                } else if (msg.what == 3) {
                    ToastMusicUtils.getInstance().showToastShort("音频无法播放");
                }
            }
        }
    };
    //客户端的调用（binder线程）与播放器回调、计时（主线程）共用binder作锁
    IBinder binder = new MusicAidlInterface.Stub() {
        @Override
        public void registerCallback(MusicAidlCallBack callBack) throws RemoteException {
            callbackList.register(callBack);
        }

        @Override
        public void unregisterCallback(MusicAidlCallBack callBack) throws RemoteException {
            callbackList.unregister(callBack);
        }

        @Override
        public synchronized void playMusic(DownloadModel musicInfo) throws RemoteException {
            // A request for the track already loaded is ignored, even if that track is paused or
            // failed to load.
            if (curPlayModel != null) {
                if (musicInfo.sourceId.equals(curPlayModel.sourceId)) {
                    return;
                }
            }
            // A track already in the list is played from its current position in it; a new track
            // is appended and becomes the current index.
            if (isExist(musicInfo.sourceId)) {
                for (int i = 0; i < playMusics.size(); i++) {
                    DownloadModel model = playMusics.get(i);
                    if (musicInfo.sourceId.equals(model.sourceId)) {
                        playIndex = i;
                        break;
                    }
                }

            } else {
                playIndex = playMusics.size();
                playMusics.add(musicInfo);
            }
            seekToProgress = 0;
            PlayServiceMusic();
        }

        @Override
        public synchronized boolean isExist(String sourceId) throws RemoteException {
            for (int i = 0; i < playMusics.size(); i++) {
                DownloadModel model = playMusics.get(i);
                if (sourceId.equals(model.sourceId)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public synchronized void rePlayMusics(List<DownloadModel> musicInfos, int position) throws RemoteException {
            playMusics.clear();
            playMusics.addAll(musicInfos);
            // The position is clamped into the list. For an empty list it becomes -1, and
            // PlayServiceMusic then returns early because the list is empty.
            if (position >= musicInfos.size()) {
                position = musicInfos.size() - 1;
            } else if (position < 0)
                position = 0;
            playIndex = position;
            PlayServiceMusic();
        }

        @Override
        public synchronized void onPause() throws RemoteException {
            if (mediaPlayer == null || playMusics.size() == 0) return;
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }

        @Override
        public synchronized void lastMusic() throws RemoteException {
            musicSwitchOver(false);
        }

        @Override
        public synchronized void nextMusic() throws RemoteException {
            musicSwitchOver(true);
        }

        // Returns 0 when paused or still loading, 1 when playback started, and 2 when there is
        // nothing to play or the track is being reloaded.
        @Override
        public synchronized int changeStatus() throws RemoteException {
            if (mediaPlayer == null || playMusics.size() == 0) return 2;
            if (mediaPlayer.isPlaying()) {//正在播放
                Logg.e("pause()...");
                musicPlay = false;
                mediaPlayer.pause();
                return 0;
            } else {
                try {
                    // While still preparing, only a loading toast is shown; onPrepared will start
                    // playback anyway once loading finishes.
                    if (lodingStyle == 1) {
                        musicPlay = false;
                        timeHandler.sendEmptyMessage(2);
                        return 0;
                    } else if (lodingStyle == 2) {
                        musicPlay = true;
                        mediaPlayer.start();
                        return 1;
                    } else {
                        musicPlay = false;
                        PlayServiceMusic();
                        return 2;
                    }
                } catch (IllegalStateException e) {
                    musicPlay = false;
                    PlayServiceMusic();
                    return 2;
                }

            }
        }

        @Override
        public void setPlayStyle(int playStyle) throws RemoteException {
            settiingInfo.setPlayStyle(playStyle);
        }

        @Override
        public synchronized boolean getMediaplayerStatus() throws RemoteException {
            boolean playing = false;
            if (mediaPlayer != null && playMusics.size() != 0) {
                playing = mediaPlayer.isPlaying();
            }
            return playing;
        }

        @Override
        public synchronized int[] getMediaplayeTime() throws RemoteException {
            // Holds {duration, position} in milliseconds while playing, and stays {0, 0}
            // otherwise.
            int[] time = new int[2];
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    time[0] = mediaPlayer.getDuration();
                    time[1] = mediaPlayer.getCurrentPosition();
                }
            }
            return time;
        }

        @Override
        public synchronized boolean setSeekTo(int percent) throws RemoteException {
            boolean handled = false;
            if (mediaPlayer != null && playMusics.size() != 0) {
                handled = true;
                if (mediaPlayer.isPlaying()) {
                    // Seeking to 100 percent skips to the next track instead of seeking to the
                    // end.
                    if (percent == 100) {
                        nextMusic();
                    } else {
                        int time = (mediaPlayer.getDuration() / 100) * percent;
                        // Pausing before the seek and starting again after it keeps playback
                        // running at the new position.
                        mediaPlayer.pause();
                        mediaPlayer.seekTo(time);
                        mediaPlayer.start();
                    }
                } else {//未开始播放的情况，为播放中，进行拖拽
                    if (!MusicLodingSuccess) {
                        //加载还未完成进行播放
                        seekToProgress = percent;
                    } else {//未播放但加载完成
                        // A loaded but paused track is reloaded, and the percent is applied by
                        // onPrepared; PlayServiceMusic does not clear seekToProgress.
                        seekToProgress = percent;
                        PlayServiceMusic();
                    }
                }
            } else {
                handled = false;
            }
            return handled;
        }

        @Override
        public List<DownloadModel> getAllMusic() throws RemoteException {
            // playMusics is set in onCreate and never reassigned, so the playlist field itself is
            // returned after that.
            if (playMusics == null) {
                return new ArrayList<>();
            } else
                return playMusics;
        }

        @Override
        public DownloadModel getPlayMusic() throws RemoteException {
            // An empty DownloadModel is returned instead of null before any track is loaded.
            return curPlayModel == null ? new DownloadModel() : curPlayModel;
        }

        @Override
        public int addVoice() throws RemoteException {
            return MusicPlayService.this.addVoice();
        }

        @Override
        public int subVoice() throws RemoteException {
            return MusicPlayService.this.subVoice();
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service if its process is killed.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying())
                mediaPlayer.reset();
            // release frees the player's native resources. Setting the field to null afterwards
            // makes a later track switch only send the track info.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        disturbUtils.release();
        // Stops the repeating time message so the handler no longer touches the released player.
        timeHandler.removeCallbacksAndMessages(null);
        musicBroadcastModels.clear();
        super.onDestroy();
    }
}
