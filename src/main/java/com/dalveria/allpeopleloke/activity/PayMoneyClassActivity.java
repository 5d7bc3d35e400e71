/*
 * Shows one paid course: it loads the course details, fills the page, then loads the chapter list,
 * and it drives audio playback of those chapters and an optional video. getDate posts the
 * "books_details" request, and requestListener parses the reply into detailModel and model.
 * initView then fills the views and asks chapterControl for chapters. chapterListener refills
 * listData, shows the page and sets up the audio button and the video. Audio runs through
 * MusicPlayManager, whose callbacks post UI updates to the handler. The player only counts as this
 * course's while the playing track's categoryId equals model.id. A login broadcast, or a
 * successful result for request code 11, runs getDate again so the details are refreshed.
 */
package com.dalveria.allpeopleloke.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;

import com.taltetix.video.view.NiceVideoPlayer;
import com.taltetix.video.view.NiceVideoPlayerManager;
import com.taltetix.video.view.PlayListener;
import com.taltetix.video.view.TxVideoPlayerController;
import com.taltetix.video.view.VideoHelp;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalveria.allpeopleloke.MyApp;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.TitleLogingActivity;
import com.dalveria.allpeopleloke.activity.pay.GetClassActivity;
import com.dalveria.allpeopleloke.adapter.ChapterList;
import com.dalveria.allpeopleloke.configer.Connector;
import com.dalveria.allpeopleloke.configer.JsonAnalysisUtils;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.control.RequestCollectControl;
import com.dalveria.allpeopleloke.control.request.RequestChapterControl;
import com.dalveria.allpeopleloke.model.BookItemMode;
import com.dalveria.allpeopleloke.model.ChapterModel;
import com.dalveria.allpeopleloke.model.ClassflyDetailModel;
import com.dalveria.allpeopleloke.utils.ModelUtils;
import com.dalveria.allpeopleloke.view.PlayMusicLayout;
import com.xj.downloadlibs.DownloadModel;
import com.xj.frame.Xjinterface.ClickItemListener;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.base.commonBase.BaseBroadCastControl;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.base.commonBase.view.TitleView;
import com.xj.frame.request.ReuestKeyValues;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.utils.TimeUtils;
import com.xj.frame.view.NoListView;
import com.xj.frame.widget.AlphaTextview;
import com.xj.musicplaylibs.MusicAidlCallBack;
import com.xj.musicplaylibs.MusicPlayManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @desFile: 付费课程
 * <p/>
 */
public class PayMoneyClassActivity extends TitleLogingActivity {


    /**
     * Posts the details request; its replies go to requestListener, and hitn_request is the alert
     * view handed to it.
     */
    private RequestDataControl dataControl;
    private RequestCollectControl collectControl;
    /**
     * Parsed from the same detail reply as detailModel and null until that reply arrives; its id
     * is matched against the playing track's categoryId to decide whether the player belongs to
     * this course.
     */
    private BookItemMode model;
    /**
     * Read back in initActivity under the "bookId" key, which startLoke and onSaveInstanceState
     * both write.
     */
    private String bookId;
    /**
     * Null until the first "books_details" success; initView, initVideo, the click handlers and
     * the collect callback all read it.
     */
    private ClassflyDetailModel detailModel;
    @Bind(R.id.pay_money)
    AlphaTextview pay_money;
    @Bind(R.id.hitn_request)
    AlertBase hitn_request;
    @Bind(R.id.main_layout)
    LinearLayout main_layout;
    @Bind(R.id.move_image)
    ImageView move_image;
    @Bind(R.id.show_time)
    TextView show_time;
    @Bind(R.id.timeline)
    SeekBar timeline;
    @Bind(R.id.book_name)
    TextView book_name;
    @Bind(R.id.author)
    TextView author;
    @Bind(R.id.describe)
    TextView describe;
    @Bind(R.id.book_describe)
    TextView book_describe;
    @Bind(R.id.freee_read)
    AlphaTextview freee_read;
    @Bind(R.id.chapter_list)
    NoListView chapter_list;
    /**
     * One list instance shared with the ChapterList adapter; onChapterList clears and refills it
     * in place so the adapter sees the new rows without being rebuilt.
     */
    private List<ChapterModel> listData = new ArrayList<>();
    private ChapterList chapter;
    @Bind(R.id.paly_music)
    PlayMusicLayout paly_music;
    @Bind(R.id.wrap_people)
    TextView wrap_people;
    @Bind(R.id.author_photo)
    ImageView author_photo;
    @Bind(R.id.author_name)
    TextView author_name;
    @Bind(R.id.job_title)
    TextView job_title;
    @Bind(R.id.motto)
    TextView motto;
    @Bind(R.id.book_style)
    ImageView book_style;
    private RequestChapterControl chapterControl;
    @Bind(R.id.video_layout)
    LinearLayout video_layout;
    @Bind(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @Bind(R.id.nice_video_player)
    NiceVideoPlayer niceVideoPlayer;
    //音乐播放
    private MusicPlayManager musicPlayManager;
    //登录刷新数据
    private BaseBroadCastControl broadCastControl;
    boolean state = true;

    /**
     * Puts bookId under the "bookId" key, which initActivity reads back when the page is created.
     */
    public static void startLoke(Context activity, String bookId) {
        Intent intent = new Intent(activity, PayMoneyClassActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bookId", bookId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_money_class;
    }

    @Override
    protected String[] getFlags() {
        return new String[0];
    }

    /**
     * Saves bookId under the same key startLoke uses, so a recreated activity can request the same
     * course again.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("bookId", bookId);
        outState.putBoolean("type", true);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        titleView = new TitleView((ViewGroup) findViewById(R.id.title_view));
        titleView.setListener(this);
        // When getBundle yields no bundle, bookId stays null.
        if (getBundle(savedInstanceState) != null) {
            bookId = getBundle(savedInstanceState).getString("bookId");
        }
        titleView.setTitle("付费课程");
        titleView.setHeaderLineVisible(true);
        // detailModel is still null here, so this always sets the uncollected icon until the
        // details load.
        setRightImg();
        dataControl = new RequestDataControl(this, hitn_request);
        dataControl.setListener(requestListener);
        collectControl = new RequestCollectControl(this);
        chapterControl = new RequestChapterControl(this, null, chapterListener);
        broadCastControl = new BaseBroadCastControl(this);
        broadCastControl.setListener(brodCastListener);
        setRequestDataControl(dataControl);
        initOnclick();
        // Must come after dataControl is built and bookId is read, because getDate posts through
        // dataControl with that id.
        getDate();
        // Once the music service connects, setPlayStatus syncs the play button with whatever is
        // already playing.
        musicPlayManager = new MusicPlayManager(this, "com.dalveria.allpeopleloke", musicAidlCallBack, new MusicPlayManager
                .MusicConnectListener() {
            @Override
            public void onMusicConComplete() {
                setPlayStatus();
            }
        });
        // Writes the new collect state into detailModel and redraws the icon. startCollect only
        // runs once model is set, and model is set in the same callback that sets detailModel.
        collectControl.setCollectListener(new RequestCollectControl.CollectListener() {
            @Override
            public void onCollctSucess(boolean collected) {
                detailModel.is_collect = collected;
                setRightImg();
            }
        });
    }

    private void initOnclick() {
        freee_read.setOnClickListener(this);
        pay_money.setOnClickListener(this);
        move_image.setOnClickListener(this);
        timeline.setOnSeekBarChangeListener(seekBarChangeListener);
    }

    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch, that is, while the user is
     * dragging the timeline.
     */
    private boolean isSeekDown = false;//是否数据拖动功能

    RequestDataControl.RequestListener requestListener = new RequestDataControl.RequestListener() {

        // Only the "books_details" code is handled. setRightImg runs right after detailModel is
        // assigned so the icon reflects is_collect, and initView runs after model is set, because
        // the chapter reply later reads model.
        @Override
        public void isSucess(String result, String code) {
            if (code.equals("books_details")) {
                detailModel = JsonAnalysisUtils.getInstance().getClassflyDetailModel(result);
                setRightImg();
                model = JsonAnalysisUtils.getInstance().getBookItemMode(result);
                initView();
            }
        }

        @Override
        public void isFail(String code) {

        }
    };

    /**
     * Copies the detail fields into the views and hides the buy bar when is_pay is true. It then
     * requests chapters, so chapter loading always follows a successful detail load.
     */
    private void initView() {
        paly_music.setPhoto(StringUtils.getImagepath(detailModel.books_cover));
        paly_music.setOnClickListener(this);
        book_name.setText(detailModel.books_name);
        author.setText(detailModel.books_author);
        describe.setText(detailModel.books_lecturer);
        book_describe.setText(detailModel.books_courses);
        ImageLoader.getInstance().displayImage(StringUtils.getImagepath(detailModel.books_videocover), move_image, MyApp
                .options);
        wrap_people.setText(detailModel.books_intended);
        ImageLoader.getInstance().displayImage(StringUtils.getImagepath(detailModel.lecturer_cover), author_photo, MyApp
                .optionsRound);
        author_name.setText(detailModel.lecturer_name);
        job_title.setText(detailModel.lecturer_title);
        motto.setText(detailModel.lecturer_profile);
        bottom_layout.setVisibility(detailModel.is_pay ? View.GONE : View.VISIBLE);
        chapterControl.getChapter(true, 0, bookId, "1000");
    }

    /**
     * Sets up the player only when books_videourl is non-empty and books_video_open is not "0";
     * otherwise it hides the whole video area. isCanPlay is set from is_pay, and when the player
     * refuses to play, a logged-in user who has not paid gets a toast.
     */
    private void initVideo() {
        if (!StringUtils.isNull(detailModel.books_videourl) && !detailModel.books_video_open.equals("0")) {
            VideoHelp.getHelp().params(niceVideoPlayer, PayMoneyClassActivity.this, detailModel.books_name, StringUtils
                    .getImagepath(detailModel.books_videourl), StringUtils
                    .getImagepath(detailModel.books_videocover), new PlayListener() {
                @Override
                public void onNoCanPlay() {
                    if (ShowLoging()) {
                        if (!detailModel.is_pay) {
                            showToast("需要购买阅读");
                        }
                    }
                }
            });
            ((TxVideoPlayerController) niceVideoPlayer.getmController()).isCanPlay = detailModel.is_pay;
        } else {
            video_layout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.freee_read:
                // Keeps only chapters whose isCanRead is true; for example, 10 chapters with 2
                // readable pass those 2 on, and 0 readable shows a toast instead.
                List<ChapterModel> datas = new ArrayList<>();
                for (ChapterModel model : listData) {
                    if (model.isCanRead()) {
                        datas.add(model);
                    }
                }
                if (datas.size() == 0) {
                    showToast("无免费试读");
                } else {
                    FreeReadActivity.startFreeRead(this, datas, model, detailModel);
                }
                break;
            case R.id.pay_money:
                // Opens the purchase screen only when ShowLoging returns true, passing the course
                // id, name and price.
                if (ShowLoging()) {
                    GetClassActivity.StartPay(this, detailModel.books_id, detailModel.books_name, detailModel.books_price);
                }
                break;
            case R.id.move_image:
                // Checks run in order: login, then is_pay, then a non-empty video URL.
                if (ShowLoging()) {
                    if (!detailModel.is_pay) {
                        showToast("需要购买阅读");
                    } else if (StringUtils.isNull(detailModel.books_videourl)) {
                        showToast("视频地址不存在");
                    } else {
                        showToast("视频功能待开发");
                    }
                }
                break;
            case R.id.paly_music:
                // If the button already shows playing, changeStatus toggles pause or resume, and a
                // returned status of 1 means playing. Otherwise login, is_pay and a non-empty
                // chapter list are required first.
                if (paly_music.isCanClick()) {
                    if (paly_music.isPlay()) {
                        int status = musicPlayManager.changeStatus();
                        paly_music.setPlayStauts(status == 1);
                    } else {
                        if (ShowLoging()) {
                            if (!detailModel.is_pay) {
                                showToast("需要购买阅读");
                            } else if (listData != null && listData.size() == 0)
                                showToast("章节列表数据未获取");
                            else {
                                int count = listData.size();
                                // Resumes the current queue only if it has as many tracks as
                                // listData and the current track belongs to this course. For
                                // example, 12 chapters with a 12-track queue from this course
                                // resumes, while a 5-track queue from another course is replaced
                                // by this course's chapters, starting at index 0.
                                if (musicPlayManager.getAllMusic().size() == count && musicPlayManager.getPlayMusic().categoryId
                                        .equals(model.id)) {
                                    int status = musicPlayManager.changeStatus();
                                    paly_music.setPlayStauts(status == 1);
                                } else {
                                    musicPlayManager.rePlayMusics(ModelUtils.getDownloadModels(model, listData), 0);
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Hides the page until onChapterList shows it again. user_id is sent only when logged in, and
     * the "books_details" code must match the check in isSucess.
     */
    private void getDate() {
        main_layout.setVisibility(View.GONE);
        List<ReuestKeyValues> valuePairs = new ArrayList<>();
        if (UserInfomation.getInstance().isLoging()) {
            valuePairs.add(new ReuestKeyValues("user_id", UserInfomation.getInstance().getInformation().userId));
        }
        valuePairs.add(new ReuestKeyValues("books_id", bookId));
        dataControl.postData(valuePairs, "books_details", Connector.getInstance().books_details, true, true, "努力加载中", "");
    }

    /**
     * Shows the collected icon only when the details are loaded and is_collect is true; otherwise
     * it shows the plain collect icon.
     */
    public void setRightImg() {
        if (detailModel != null && detailModel.is_collect) {
            titleView.setRightButtonImg(R.mipmap.collected);
        } else {
            titleView.setRightButtonImg(R.mipmap.collect_logo);
        }
    }

    @Override
    public void onClickTitleRightTxt() {

    }

    @Override
    public void onClickTitleRightImg() {
        // Needs login and loaded details, because model.id is the course id sent to the collect
        // request.
        if (ShowLoging() && model != null) {
            collectControl.startCollect(model.id, "2");
        }
    }

    /**
     * The first call creates the adapter over listData; later calls only notify it, since listData
     * was changed in place.
     */
    private void initAdapter() {
        if (chapter == null) {
            chapter = new ChapterList(this, listData, new ClickItemListener() {
                @Override
                public void clickItem(Object index) {
                    ChapterModel model = (ChapterModel) index;
                    // Chapters that can be read open directly. Any other chapter needs login and a
                    // paid course; unpaid users get a toast.
                    if (model.isCanRead()) {
                        ChapterDetailActivity.startLoke(PayMoneyClassActivity.this, PayMoneyClassActivity.this.model,
                                model, PayMoneyClassActivity.this.model.id);
                    } else {
                        if (ShowLoging()) {
                            if (detailModel.is_pay) {
                                ChapterDetailActivity.startLoke(PayMoneyClassActivity.this, PayMoneyClassActivity
                                        .this
                                        .model, model, PayMoneyClassActivity.this.model.id);
                            } else {
                                showToast("需要购买课程");
                            }
                        }
                    }
                }
            });
            chapter_list.setAdapter(chapter);
        } else
            chapter.notifyDataSetChanged();
    }

    /**
     * 收听进度控件
     */
    SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Pauses playback while the user drags, but only when the playing track belongs to
            // this course, so other courses' audio is not touched.
            String categaryId = musicPlayManager.getPlayMusic().categoryId;
            if (!StringUtils.isNull(categaryId) && model != null && categaryId.equals(model.id) && isSeekDown) {
                musicPlayManager.onPause();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isSeekDown = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // On release, a drag over this course's track seeks to the bar's progress, which uses
            // the 0–100 scale set in updatePlayTime. If another course is playing, the bar snaps
            // back to 0. The drag flag is cleared either way.
            String categaryId = musicPlayManager.getPlayMusic().categoryId;
            if (!StringUtils.isNull(categaryId) && categaryId.equals(model.id)) {
                if (isSeekDown) {
                    musicPlayManager.setSeekTo(seekBar.getProgress());
                }
            } else {
                timeline.setProgress(0);
            }
            isSeekDown = false;
        }
    };

    /*******************音乐播放**********************/
    MusicAidlCallBack musicAidlCallBack = new MusicAidlCallBack.Stub() {
        @Override
        public void updateMusicInfo(DownloadModel musicInfo) throws RemoteException {
            setPlayStatus();
        }

        @Override
        public void prepareMusic(DownloadModel musicInfo) throws RemoteException {

        }

        @Override
        public void prepareSucess(DownloadModel musicInfo) throws RemoteException {
            setPlayStatus();
        }

        @Override
        public void onError(DownloadModel musicInfo, int what, int extra, String errorInfo) throws RemoteException {
            setPlayStatus();
        }

        @Override
        public void updatePlayTime(final DownloadModel musicInfo, final int totalTime, final int CurrentTime) throws RemoteException {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (!musicPlayManager.ismusicAidlNull() && model != null && musicInfo.categoryId.equals(model.id)) {
                        show_time.setText(TimeUtils.getTimeStr(CurrentTime) + " / " + TimeUtils.getTimeStr(totalTime));
                        timeline.setProgress(totalTime > 0 ? CurrentTime * 100 / totalTime : 0);
                    }
                }
            });
        }

        // Fills the bar to 100, then sets the button from whether the current track still belongs
        // to this course.
        @Override
        public void playMusicEnd(DownloadModel musicInfo) throws RemoteException {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    timeline.setProgress(100);
                    if (!musicPlayManager.ismusicAidlNull()) {
                        String categaryId = musicPlayManager.getPlayMusic().categoryId;
                        paly_music.setPlayStauts(!StringUtils.isNull(categaryId) && model != null && categaryId.equals(model.id));
                    }
                }
            });
        }
    };

    /**
     * The button shows playing only when the service is connected, model is loaded, the media
     * player reports playing and the current track's categoryId equals model.id; otherwise it
     * shows stopped.
     */
    private void setPlayStatus() {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!musicPlayManager.ismusicAidlNull() && model != null) {
                    if (!musicPlayManager.ismusicAidlNull() && model != null) {
                        String categaryId = musicPlayManager.getPlayMusic().categoryId;
                        paly_music.setPlayStauts(!StringUtils.isNull(categaryId) && musicPlayManager.getMediaplayerStatus()
                                && categaryId.equals(model.id));
                    }
                } else {
                    paly_music.setPlayStauts(false);
                }
            }
        });
    }

    /**
     * Releases the video player and shuts down every control and the music manager that
     * initActivity created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        dataControl.onDestory();
        chapterControl.onDestory();
        broadCastControl.onDestory();
        collectControl.onDestory();
        musicPlayManager.onDestory();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback may have changed while this page was hidden, so the button is synced again.
        setPlayStatus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Suspends the video while the page is not in front.
        NiceVideoPlayerManager.instance().suspendNiceVideoPlayer();
    }

    /**
     * Runs after initView's chapter request, so model is already set when getArticle_isaudio is
     * read. The audio button's visibility uses ModelUtils.isHaveHttp over the new list, and the
     * video is set up only after the chapters arrive.
     */
    RequestChapterControl.ChapterListener chapterListener = new RequestChapterControl.ChapterListener() {
        @Override
        public void onChapterList(List<ChapterModel> list) {
            listData.clear();
            listData.addAll(list);
            initAdapter();
            main_layout.setVisibility(View.VISIBLE);
            paly_music.setPlayStautsVisible(ModelUtils.isHaveHttp(list), model.getArticle_isaudio());
            initVideo();
        }

        @Override
        public void onBookDetail(BookItemMode model) {

        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the details only for request code 11 with RESULT_OK, so fields such as is_pay
        // reflect the result.
        if (resultCode == RESULT_OK) {
            if (requestCode == 11) {
                getDate();
            }
        }
    }

    BaseBroadCastControl.BaseBrodCastListener brodCastListener = new BaseBroadCastControl.BaseBrodCastListener() {
        // After a login, the details are reloaded so the request now includes user_id.
        @Override
        public void onBradcastLoging() {
            getDate();
        }

        @Override
        public void onBradcastOther(Context context, Intent intent) {

        }

        @Override
        public void onBradcastNetLink(boolean isLink, int type) {
        }
    };

    @Override
    public void onBackPressed() {
        // If the video manager handles the back press, it is consumed here and the activity stays
        // open.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
