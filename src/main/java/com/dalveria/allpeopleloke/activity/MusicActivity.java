/*
 * Screen that plays a song list through a MusicPlayManager and shows it in a scrolling picker,
 * with play and pause, previous and next, a seek bar, a download mark, a playlist dialog and
 * sharing. initActivity creates the DownloadManager and MusicPlayManager. When the music
 * connection completes, the songs are copied into listData, the picker is filled and the play
 * button is synced. Player events then arrive through an AIDL callback, and each handler posts its
 * view updates through getHandler. listData, playIndex and isSeekDown are shared by the click
 * handler, the picker, the seek bar and these callbacks, and setDownStyle and getIndex both depend
 * on picker rows following listData order.
 */
package com.dalveria.allpeopleloke.activity;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;

import com.dalveria.allpeopleloke.MyApp;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.TransparencyLogingActivity;
import com.dalveria.allpeopleloke.configer.Connector;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.dialog.MusicListDialog;
import com.dalveria.allpeopleloke.dialog.activity.ShareDialogActivity;
import com.xj.downloadlibs.DownloadFileActivity;
import com.xj.downloadlibs.DownloadManager;
import com.xj.downloadlibs.DownloadModel;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.utils.TimeUtils;
import com.xj.frame.widget.AlphaImageView;
import com.xj.frame.widget.ScrollerNumberPicker;
import com.xj.musicplaylibs.MusicAidlCallBack;
import com.xj.musicplaylibs.MusicPlayManager;
import com.xj.triplesdklibs.ShareModel;

import java.util.ArrayList;
import java.util.List;

public class MusicActivity extends TransparencyLogingActivity {
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch, so progress set by code,
     * such as the update in updatePlayTime, neither pauses playback nor seeks.
     */
    private boolean isSeekDown = false;
    @Bind(R.id.scroller_music)
    ScrollerNumberPicker scroller_music;

    @Bind(R.id.click_download)
    FrameLayout click_download;
    @Bind(R.id.is_download)
    ImageView is_download;
    @Bind(R.id.last_music)
    AlphaImageView last_music;
    @Bind(R.id.music_change)
    AlphaImageView music_change;
    @Bind(R.id.next_music)
    AlphaImageView next_music;
    @Bind(R.id.music_list)
    ImageButton music_list;
    @Bind(R.id.timeline)
    SeekBar timeline;
    @Bind(R.id.total_time)
    TextView total_time;
    @Bind(R.id.current_time)
    TextView current_time;
    /**
     * Discarded and rebuilt each time initDialog runs, and dismissed in onDestroy if it is still
     * showing.
     */
    private MusicListDialog musicListDialog;
    private DownloadManager downloadManager;
    /**
     * Empty until onMusicConComplete appends the manager's songs; row i of the picker and the
     * dialog both stand for listData.get(i).
     */
    private List<DownloadModel> listData = new ArrayList<>();
    /**
     * Index into listData of the track the player reports, set from getIndex in prepareMusic and
     * prepareSucess and read by setDownStyle, the download click and initDialog.
     */
    private int playIndex = 0;
    private MusicPlayManager musicPlayManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_music;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        // When the download manager's connection completes, the download mark is refreshed,
        // because isDownloaded can answer only after that point.
        downloadManager = new DownloadManager(this, "com.dalveria.allpeopleloke", null, new DownloadManager.DownloadConnectListener() {
            @Override
            public void onDownConComplete() {
                setDownStyle();
            }
        });
        // The callback and connect listener are instance-field initializers, so they already exist
        // when this constructor call receives them.
        musicPlayManager = new MusicPlayManager(this, "com.dalveria.allpeopleloke", musicAidlCallBack, musicConnectListener);
        titleView.setTitle("音乐");
        titleView.setRightButtonImg(R.mipmap.share_white);
        // All five buttons share the activity as their listener and are told apart by view id in
        // onClick.
        click_download.setOnClickListener(this);
        last_music.setOnClickListener(this);
        music_change.setOnClickListener(this);
        next_music.setOnClickListener(this);
        music_list.setOnClickListener(this);
        scroller_music.setOnSelectListener(onSelectListener);
        timeline.setOnSeekBarChangeListener(seekBarChangeListener);
    }

    /**
     * Shows the mark when the current track's downloadPath is already downloaded and hides it
     * otherwise, keeping its layout space. It does nothing while listData is empty, for example
     * before the music connection completes.
     */
    private void setDownStyle() {
        if (listData.size() != 0) {
            boolean isDownloaded = downloadManager.isDownloaded(this, listData.get(playIndex).downloadPath);
            is_download.setVisibility(isDownloaded ? View.VISIBLE : View.INVISIBLE);
        }
    }

    SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Called for every progress step while the user drags, so playback stays paused for
            // the whole drag.
            if (isSeekDown) {
                musicPlayManager.onPause();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isSeekDown = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (isSeekDown) {
                // Passes the bar's progress unchanged. This is the scale updatePlayTime writes,
                // percent of total time, so releasing at 40 sends 40.
                musicPlayManager.setSeekTo(seekBar.getProgress());
            }
            isSeekDown = false;
        }
    };

    /**
     * An empty song list closes the screen. Otherwise the picker gets each song's discribe in
     * listData order and starts on the playing track, or on row 0 when nothing is playing.
     */
    private void initScroller() {
        if (listData.size() == 0) {
            finish();
            return;
        }
        ArrayList<String> titles = new ArrayList<>();
        for (DownloadModel model : listData) {
            titles.add(model.discribe);
        }
        scroller_music.setData(titles);
        DownloadModel downloadModel = musicPlayManager.getPlayMusic();
        // A null sourceId from getPlayMusic means no current track; getIndex matches on sourceId,
        // so it is only consulted when one exists.
        if (downloadModel.sourceId != null) {
            int index = getIndex(downloadModel);
            scroller_music.setDefault(index);
        } else {
            scroller_music.setDefault(0);
        }
        setDownStyle();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.click_download:
                if (listData.size() == 0) {
                    break;
                }
                // Refreshes the mark first, so it matches the same isDownloaded answer that
                // chooses between starting a download and the toast.
                setDownStyle();
                boolean isDownloaded = downloadManager.isDownloaded(this, listData.get(playIndex).downloadPath);
                if (!isDownloaded) {
                    DownloadFileActivity.startDownloadActivity(this, listData.get(playIndex));
                } else {
                    showToast("您已下载");
                }
                break;
            case R.id.last_music:
                musicPlayManager.lastMusic();
                break;
            case R.id.music_change:
                // true asks the player to flip between playing and paused rather than just reading
                // the state.
                setPlayStarus(true);
                break;
            case R.id.next_music:
                musicPlayManager.nextMusic();
                break;
            case R.id.music_list:
                initDialog();
                break;

        }
    }

    /**
     * Any earlier dialog is dismissed and dropped, and a new one is built from the current
     * listData. It is full width, anchored to the bottom, with no padding, and half of
     * MyApp.ScreenHeight tall, so 1920 gives 960.
     */
    private void initDialog() {
        if (musicListDialog != null) {
            if (musicListDialog.isShowing()) {
                musicListDialog.dismiss();
            }
            musicListDialog = null;
        }
        musicListDialog = new MusicListDialog(this, R.style.dialog, listData, musicPlayListener);
        musicListDialog.setCanceledOnTouchOutside(false);
        Window window = musicListDialog.getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim_bottom);
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = MyApp.ScreenHeight / 2;
        window.setAttributes(lp);
        musicListDialog.show();
        // Called after show so the dialog can highlight the row whose downloadPath matches the
        // current track.
        if (listData.size() != 0) {
            musicListDialog.setPlayLayout(listData.get(playIndex).downloadPath);
        }
    }

    /**
     * Updates the play button icon. With toggle, changeStatus flips playback and a result of 1
     * counts as playing while any other value counts as paused; without toggle, the state is only
     * read. The method does nothing while the manager or its AIDL link is missing. The music_stop
     * icon shows while playing and music_play otherwise.
     */
    public void setPlayStarus(boolean toggle) {
        if (musicPlayManager != null && !musicPlayManager.ismusicAidlNull()) {
            boolean isPlay = true;
            if (toggle) {
                int status = musicPlayManager.changeStatus();
                if (status == 1) {
                    isPlay = true;
                } else {
                    isPlay = false;
                }
            } else {
                isPlay = musicPlayManager.getMediaplayerStatus();
            }
            music_change.setImageResource(isPlay ? R.mipmap.music_stop : R.mipmap.music_play);
        }
    }

    /**
     * A row chosen in the playlist dialog starts that song; the picker and playIndex follow later,
     * through prepareMusic.
     */
    MusicListDialog.MusicPlayListener musicPlayListener = new MusicListDialog.MusicPlayListener() {
        @Override
        public void onMusicPlay(DownloadModel model) {
            musicPlayManager.playMusic(model);
        }
    };


    ScrollerNumberPicker.OnSelectListener onSelectListener = new ScrollerNumberPicker.OnSelectListener() {
        @Override
        public void endSelect(int id, String text) {
            // Ids outside the list are ignored, so with five songs, 0 to 4 play and 5 or -1 do
            // nothing.
            if (id >= 0 && id < listData.size()) {
                // Snaps the picker onto the chosen row. playIndex is not set here; the
                // prepareMusic callback updates it.
                scroller_music.setDefault(id);
                musicPlayManager.playMusic(listData.get(id));
            }
        }

        @Override
        public void selecting(int id, String text) {
        }
    };
    private MusicPlayManager.MusicConnectListener musicConnectListener = new MusicPlayManager.MusicConnectListener() {
        @Override
        public void onMusicConComplete() {
            // Appends rather than replaces, so listData holds whatever earlier calls added plus
            // the manager's current list.
            listData.addAll(musicPlayManager.getAllMusic());
            initScroller();
            setPlayStarus(false);
        }
    };

    /**
     * AIDL calls can arrive off the main thread, so each handler only posts a Runnable and does
     * its view work inside it.
     */
    MusicAidlCallBack musicAidlCallBack = new MusicAidlCallBack.Stub() {
        @Override
        public void prepareMusic(final DownloadModel musicInfo) throws RemoteException {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    setPlayStarus(false);
                    int index = getIndex(musicInfo);
                    playIndex = index;
                    scroller_music.setDefault(index);
                    total_time.setText(TimeUtils.getTimeStr(0));
                    current_time.setText(TimeUtils.getTimeStr(0));
                    timeline.setProgress(0);
                    setDownStyle();
                }
            });

        }

        @Override
        public void prepareSucess(final DownloadModel musicInfo) throws RemoteException {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    int index = getIndex(musicInfo);
                    playIndex = index;
                    scroller_music.setDefault(index);
                    setPlayStarus(false);
                }
            });
        }

        @Override
        public void onError(DownloadModel musicInfo, int what, int extra, String describe) throws RemoteException {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    setPlayStarus(false);
                }
            });
        }

        @Override
        public void updateMusicInfo(DownloadModel musicInfo) throws RemoteException {
        }

        @Override
        public void updatePlayTime(DownloadModel musicInfo, final int totalTime, final int CurrentTime) throws RemoteException {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    total_time.setText(TimeUtils.getTimeStr(totalTime));
                    current_time.setText(TimeUtils.getTimeStr(CurrentTime));
                    timeline.setProgress(totalTime > 0 ? (CurrentTime * 100) / totalTime : 0);
                }
            });

        }

        @Override
        public void playMusicEnd(DownloadModel musicInfo) throws RemoteException {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    timeline.setProgress(100);
                    setPlayStarus(false);
                }
            });
        }
    };


    @Override
    protected String[] getFlags() {
        return new String[0];
    }

    @Override
    public void onClickTitleRightTxt() {

    }

    @Override
    public void onClickTitleRightImg() {
        DownloadModel model = musicPlayManager.getPlayMusic();
        if (model.sourceId != null) {
            if (ShowLoging()) {
                String path = StringUtils.getImagepath(model.photo);
                ShareDialogActivity.StartShare(MusicActivity.this, new ShareModel(Connector.getInstance().getShareUrl(UserInfomation.getInstance().getInformation().userId), model.categoryTitle, model.categoryDiscribe != null && !model.categoryDiscribe.equals("") ? model.categoryDiscribe : model.extend, path, model.downloadPath));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setPlayStarus(false);
        setDownStyle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        musicPlayManager.onDestory();
        if (musicListDialog != null) {
            if (musicListDialog.isShowing()) {
                musicListDialog.dismiss();
            }
        }
    }

    /**
     * Linear search for the first listData entry whose sourceId equals musicInfo's, returning -1
     * when none matches. With sourceIds [a, b, c], b gives 1. Each entry needs a non-null
     * sourceId, since equals is called on it.
     */
    private int getIndex(DownloadModel musicInfo) {
        int index_ = -1;
        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).sourceId.equals(musicInfo.sourceId)) {
                index_ = i;
                break;
            }
        }
        return index_;
    }
}
