/*
 * Shows one book chapter: its target, estimated reading time, a cover with an audio play control,
 * a seek bar and the chapter's HTML in a web view, plus chapter list, note and share buttons.
 * initFragment reads the chapter, book and id from the arguments, fills the views and creates a
 * MusicPlayManager. Its AIDL callbacks and connect listener change the play button and seek bar
 * only when the playing track's sourceId equals this chapter's id. onClick routes taps to the
 * chapter list, which is fetched once and then cached, to the ShowLoging-gated note and share
 * screens, and to play, switch or toggle. Service callbacks are posted to the handler before they
 * touch views, and onDestroyView releases the manager.
 */
package com.dalveria.allpeopleloke.fragment.chapter;

import android.os.RemoteException;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;

import com.dalveria.allpeopleloke.BaseJudgeLogingFragment;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.activity.shuyouquan.SendSuiBiActivity;
import com.dalveria.allpeopleloke.configer.Connector;
import com.dalveria.allpeopleloke.control.request.RequestChapterControl;
import com.dalveria.allpeopleloke.dialog.activity.ChapterListSelectActivity;
import com.dalveria.allpeopleloke.dialog.activity.ShareDialogActivity;
import com.dalveria.allpeopleloke.model.BookItemMode;
import com.dalveria.allpeopleloke.model.ChapterModel;
import com.dalveria.allpeopleloke.model.request.RequestEssayModel;
import com.dalveria.allpeopleloke.utils.ModelUtils;
import com.dalveria.allpeopleloke.utils.WebUtils;
import com.dalveria.allpeopleloke.view.PlayMusicLayout;
import com.xj.downloadlibs.DownloadModel;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.utils.TimeUtils;
import com.xj.frame.view.NoscrollProgressWebview;
import com.xj.frame.widget.AlphaTextview;
import com.xj.musicplaylibs.MusicAidlCallBack;
import com.xj.musicplaylibs.MusicPlayManager;
import com.xj.triplesdklibs.ShareModel;

import java.util.ArrayList;
import java.util.List;

public class LedReadFragment extends BaseJudgeLogingFragment {

    @Bind(R.id.mu_biao)
    TextView mu_biao;
    @Bind(R.id.read_time)
    TextView read_time;
    @Bind(R.id.play_layout)
    PlayMusicLayout play_layout;
    @Bind(R.id.book_name)
    TextView book_name;
    @Bind(R.id.describe)
    TextView describe;
    @Bind(R.id.seek_layout)
    LinearLayout seek_layout;
    @Bind(R.id.timeline)
    SeekBar timeline;
    @Bind(R.id.show_time)
    TextView show_time;
    @Bind(R.id.book_style)
    ImageView book_style;
    @Bind(R.id.chapter_list)
    AlphaTextview chapter_list;
    @Bind(R.id.onclick_taolun)
    LinearLayout onclick_taolun;
    @Bind(R.id.note)
    AlphaTextview note;
    @Bind(R.id.share)
    AlphaTextview share;
    @Bind(R.id.ry_audio)
    RelativeLayout ry_audio;
    /**
     * This chapter's id is compared with each track's sourceId to decide whether a music event
     * belongs to this screen.
     */
    private ChapterModel model;
    /**
     * The id passed to getChapter when the chapter list has to be requested.
     */
    private String id;
    private BookItemMode itemMode;
    @Bind(R.id.web_view)
    NoscrollProgressWebview webView;
    /**
     * Filled by onChapterList. While it stays empty, a chapter list tap makes a request; once it
     * is filled, taps reopen the selector without another request.
     */
    private List<ChapterModel> listData = new ArrayList<ChapterModel>();
    private RequestChapterControl chapterControl;
    private MusicPlayManager musicPlayManager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_led_read;
    }

    @Override
    protected void initFragment(View view) {
        // The arguments must carry "model", "itemMode" and "id". model and itemMode are
        // dereferenced in the following lines, so if either argument is missing, initFragment
        // throws on first use.
        model = (ChapterModel) getArguments().getSerializable("model");
        itemMode = (BookItemMode) getArguments().getSerializable("itemMode");
        id = getArguments().getString("id");
        mu_biao.setText(model.chapter_target);
        read_time.setText("预计实体书阅读时长：" + model.chapter_estimate + "分钟");
        play_layout.setPhoto(StringUtils.getImagepath(model.chapter_cover));
        play_layout.setPathPlayStautsVisible(model.chapter_audiourl, model.getChapter_isaudio());
        // The audio row shows only when StringUtils.isHttp accepts the audio url and the chapter
        // flags audio. The seek row follows play_layout.isCanClick and uses INVISIBLE rather than
        // GONE, so it keeps its space in the layout.
        ry_audio.setVisibility(StringUtils.isHttp(model.chapter_audiourl) && model.getChapter_isaudio() ? View.VISIBLE : View.GONE);
        seek_layout.setVisibility(play_layout.isCanClick() ? View.VISIBLE : View.INVISIBLE);
        book_name.setText(model.title);
        describe.setText(model.indexName);
        musicPlayManager = new MusicPlayManager(context, "com.dalveria.allpeopleloke",
                musicAidlCallBack, new MusicPlayManager.MusicConnectListener() {
            @Override
            public void onMusicConComplete() {
                // Runs when the manager reports its connection is complete. The button mirrors the
                // player's state only if this chapter is the current track; otherwise it is shown
                // as stopped.
                String sourceId = musicPlayManager.getPlayMusic().sourceId;
                if (!StringUtils.isNull(sourceId) && sourceId.equals(model.id)) {
                    play_layout.setPlayStauts(musicPlayManager.getMediaplayerStatus());
                } else play_layout.setPlayStauts(false);
            }
        });
        timeline.setOnSeekBarChangeListener(seekBarChangeListener);
        play_layout.setOnClickListener(this);
        // The web view is set up to fit text to the screen width: wide viewport with overview mode
        // and a single-column layout. Zoom is supported but the built-in controls are off.
        WebSettings webSettings = webView.getSettings();
        //允许JavaScript和window open
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //使用wideviewport
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        //允许file协议
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The chapter content goes through WebUtils.getHtmlStr and is loaded as a UTF-8 string,
        // with a null base URL and a null history URL.
        webView.loadDataWithBaseURL(null, WebUtils.getHtmlStr(model.chapter_content),
                "text/html", "utf-8", null);
        chapter_list.setOnClickListener(this);
        note.setOnClickListener(this);
        share.setOnClickListener(this);
        // A getlog result of -1 hides the badge. Any other value is used directly as a drawable
        // resource id.
        if (itemMode.getlog() != -1) {
            book_style.setVisibility(View.VISIBLE);
            book_style.setImageResource(itemMode.getlog());
        } else book_style.setVisibility(View.INVISIBLE);
        // The list callback appends the fetched chapters and immediately opens the selector. So
        // the first tap on the chapter list both fetches and shows it. Book detail results are
        // ignored here.
        chapterControl = new RequestChapterControl(context, null, new RequestChapterControl.ChapterListener() {
            @Override
            public void onChapterList(List<ChapterModel> list) {
                listData.addAll(list);
                ChapterListSelectActivity.startSelectChapter(getActivity(), listData, model, itemMode);
            }

            @Override
            public void onBookDetail(BookItemMode model) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        DownloadModel downloadModel;
        switch (v.getId()) {
            case R.id.chapter_list://目录
                // An empty cache means a request is made, and its callback opens the selector.
                // Later taps reuse listData.
                if (listData.size() == 0) {
                    chapterControl.getChapter(true, id);
                } else
                    ChapterListSelectActivity.startSelectChapter(getActivity(), listData, model, itemMode);
                break;
            case R.id.note://碎笔
                if (ShowLoging())
                    SendSuiBiActivity.startSuiBi(context, new RequestEssayModel(model.title, model.chapter_bookid, model.id, "0"));
                break;
            case R.id.share://分享
                if (ShowLoging()) {
                    String path = StringUtils.getImagepath(model.chapter_cover);
                    String webUrl = Connector.getInstance().getShareBookUrl(model.id, itemMode.id);
                    // When the chapter has playable audio, the share model also carries the audio
                    // url as a fifth argument. Otherwise it holds only the link, title,
                    // description and cover path.
                    if (play_layout.isCanClick()) {
                        ShareDialogActivity.StartShare(context, new ShareModel(webUrl, model.title, model.chapter_describe, path, model.chapter_audiourl));
                    } else
                        ShareDialogActivity.StartShare(context, new ShareModel(webUrl, model.title, model.chapter_describe, path));
                }
                break;
            case R.id.play_layout:
                // There are three cases. If isExist finds no entry for this chapter's id, a new
                // DownloadModel goes to rePlayMusics. If a different non-null sourceId is current,
                // playMusic switches to this chapter. Otherwise, which includes this chapter being
                // current or sourceId being null, changeStatus toggles playback, and a returned 1
                // shows the button as playing.
                if(play_layout.isCanClick()) {
                    String sourceId = musicPlayManager.getPlayMusic().sourceId;
                    if (!musicPlayManager.isExist(model.id)) {
                        downloadModel = ModelUtils.getDownloadModel(itemMode, model);
                        musicPlayManager.rePlayMusics(downloadModel);
                    } else if (!StringUtils.isNull(sourceId) && !sourceId.equals(model.id)) {
                        downloadModel = ModelUtils.getDownloadModel(itemMode, model);
                        musicPlayManager.playMusic(downloadModel);
                    } else {
                        int status = musicPlayManager.changeStatus();
                        play_layout.setPlayStauts(status == 1);
                    }
                }
                break;
        }
    }

    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch. This separates a user's drag
     * from progress that updatePlayTime sets in code.
     */
    private boolean isSeekDown = false;
    SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // During a drag, every progress change pauses playback, but only if the service is
            // connected and this chapter's track is current. Progress set in code leaves
            // isSeekDown false, so it does nothing here.
            if (!musicPlayManager.ismusicAidlNull()) {
                String sourceId = musicPlayManager.getPlayMusic().sourceId;
                if (!StringUtils.isNull(sourceId) && sourceId.equals(model.id)) {
                    if (isSeekDown) musicPlayManager.onPause();
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isSeekDown = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // On release, setSeekTo receives the bar's progress, which updatePlayTime keeps as a
            // percentage of the track. If there is no service connection or another track is
            // current, the bar snaps back to 0.
            if (!musicPlayManager.ismusicAidlNull()) {
                String sourceId = musicPlayManager.getPlayMusic().sourceId;
                if (!StringUtils.isNull(sourceId) && sourceId.equals(model.id)) {
                    if (isSeekDown)
                        musicPlayManager.setSeekTo(seekBar.getProgress());
                } else timeline.setProgress(0);
            } else timeline.setProgress(0);
            // The flag is reset in every branch, so the next progress value set in code is not
            // treated as a drag.
            isSeekDown = false;
        }
    };

    /**
     * The music service calls these stub methods through AIDL, possibly off the main thread. That
     * is why every method that changes views posts its work to the fragment's handler.
     */
    MusicAidlCallBack musicAidlCallBack = new MusicAidlCallBack.Stub() {
        @Override
        public void updateMusicInfo(final DownloadModel musicInfo) throws RemoteException {
            setPlayStatus(musicInfo);
        }

        @Override
        public void prepareMusic(final DownloadModel musicInfo) throws RemoteException {
        }

        @Override
        public void prepareSucess(final DownloadModel musicInfo) throws RemoteException {
            setPlayStatus(musicInfo);
        }

        @Override
        public void onError(final DownloadModel musicInfo, int what, int extra, String describe) throws RemoteException {
            setPlayStatus(musicInfo);
        }

        @Override
        public void updatePlayTime(final DownloadModel musicInfo, final int totalTime, final int CurrentTime) throws RemoteException {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (musicInfo.sourceId.equals(model.id)) {
                        show_time.setText(TimeUtils.getTimeStr(CurrentTime) + " / " + TimeUtils.getTimeStr(totalTime));
                        // The bar holds a percentage. For example, CurrentTime 45 with totalTime
                        // 180 gives 45*100/180 = 25. A totalTime of 0 gives 0 instead of dividing
                        // by zero.
                        timeline.setProgress(totalTime > 0 ? CurrentTime * 100 / totalTime : 0);
                    }
                }
            });
        }

        @Override
        public void playMusicEnd(final DownloadModel musicInfo) throws RemoteException {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // The bar jumps to 100 when any track ends, before the sourceId check. Only
                    // the play button is limited to this chapter's track.
                    timeline.setProgress(100);
                    if (musicInfo.sourceId.equals(model.id))
                        play_layout.setPlayStauts(musicPlayManager.getMediaplayerStatus());
                }
            });
        }
    };

    /**
     * Shared by updateMusicInfo, prepareSucess, onError and changeStatus. It posts to the handler
     * and checks play_layout for null when the post runs, not when it is made. A missing manager,
     * service connection or model shows the button as stopped. An event for another track leaves
     * the button unchanged.
     */
    private void setPlayStatus(DownloadModel musicInfo) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (play_layout != null) {
                    if (musicPlayManager == null || musicPlayManager.ismusicAidlNull() || model == null)
                        play_layout.setPlayStauts(false);
                    else {
                        if (musicInfo.sourceId.equals(model.id)) {
                            play_layout.setPlayStauts(musicPlayManager.getMediaplayerStatus());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The manager is created in initFragment and released here, so each new view of this
        // fragment gets its own manager.
        musicPlayManager.onDestory();
    }

    /**
     * 刷新当前音频的播放状态
     *
     * @param musicInfo
     */
    public void changeStatus(DownloadModel musicInfo) {
        // Lets code outside the service callbacks refresh the play button for a given track
        // through the same posted check.
        setPlayStatus(musicInfo);
    }
}
