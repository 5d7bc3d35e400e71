/*
 * Shows one book's detail screen and controls audio playback of its chapters. The book is either
 * restored from saved state or fetched by bookId through RequestChapterControl, whose onBookDetail
 * callback fills the views and builds the chapter and history tabs. Collecting goes through
 * RequestCollectControl behind a login check. A MusicPlayManager bound over AIDL keeps the play
 * button's state in line with the shared player. The controllers and the player manager are
 * created in initActivity and released in onDestroy.
 */
package com.dalveria.allpeopleloke.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dalveria.allpeopleloke.MyApp;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.TitleLogingActivity;
import com.dalveria.allpeopleloke.control.RequestCollectControl;
import com.dalveria.allpeopleloke.control.request.RequestChapterControl;
import com.dalveria.allpeopleloke.fragment.AllPeopleLokeHistory;
import com.dalveria.allpeopleloke.fragment.AllPeopleLokeList;
import com.dalveria.allpeopleloke.lokeListener.FragmentDateLiatener;
import com.dalveria.allpeopleloke.model.BookItemMode;
import com.dalveria.allpeopleloke.model.ChapterModel;
import com.dalveria.allpeopleloke.utils.ModelUtils;
import com.dalveria.allpeopleloke.view.PlayMusicLayout;
import com.xj.downloadlibs.DownloadModel;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.base.activity.work.WebActivity;
import com.xj.frame.base.commonBase.BaseBroadCastControl;
import com.xj.frame.base.commonBase.view.TitleView;
import com.xj.frame.base.fragment.BFragment;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.utils.TimeUtils;
import com.xj.frame.widget.AlphaTextview;
import com.xj.frame.widget.ViewpagerPage;
import com.xj.musicplaylibs.MusicAidlCallBack;
import com.xj.musicplaylibs.MusicPlayManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives book detail results as a RequestChapterControl.ChapterListener.
 */
public class AllLokeBookActivity extends TitleLogingActivity implements RequestChapterControl.ChapterListener, FragmentDateLiatener {
    @Bind(R.id.hitn_request)
    AlertBase hitn_request;
    @Bind(R.id.main_layout)
    LinearLayout main_layout;//主布局
    @Bind(R.id.page_fragment)
    ViewpagerPage page_fragment;

    @Bind(R.id.paly_music)
    PlayMusicLayout paly_music;
    @Bind(R.id.title)
    TextView title;//标题
    @Bind(R.id.author)
    TextView author;//作者
    @Bind(R.id.read_time)
    TextView read_time;//阅读时间
    @Bind(R.id.download_files)
    TextView download_files;//目录下载
    @Bind(R.id.test_issue)
    AlphaTextview test_issue;//自测问题
    /**
     * Sends the collect request and reports the new collect state through its listener.
     */
    private RequestCollectControl dataControl;//请求控制器

    private BaseBroadCastControl broadCastControl;//广播
    private String bookId;
    /**
     * Stays null until the detail arrives or saved state is restored, so code that reads it must
     * wait for onBookDetail.
     */
    private BookItemMode model;
    /**
     * The chapter list tab. Its list decides the play queue and whether the current queue already
     * belongs to this book.
     */
    private AllPeopleLokeList allPeopleLokeList;
    private RequestChapterControl chapterControl;


    /**
     * 启动书籍详细
     *
     * @param activity
     * @param bookId
     */
    public static void startLoke(Context activity, String bookId) {
        // The book id is the only extra sent. A launch through here carries no "type" flag, so
        // initActivity fetches the detail over the network.
        Intent intent = new Intent(activity, AllLokeBookActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bookId", bookId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_loke_book;
    }

    @Override
    protected String[] getFlags() {
        return new String[0];
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes "type" as true so that initActivity knows a saved model is present and can skip
        // the request after recreation.
        outState.putSerializable("model", model);
        outState.putSerializable("bookId", bookId);
        outState.putBoolean("type", true);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        titleView = new TitleView((ViewGroup) findViewById(R.id.title_view));
        titleView.setListener(this);
        // finish() only schedules closing. The lines below still run in the same call.
        if (getBundle(savedInstanceState) == null) {
            finish();
        }
        bookId = getBundle(savedInstanceState).getString("bookId");

        try {
            // getBoolean defaults to false, so a bundle without the flag leaves model null. A
            // failed cast is swallowed, which also leaves model null.
            if (getBundle(savedInstanceState).getBoolean("type", false)) {
                model = (BookItemMode) getBundle(savedInstanceState).getSerializable("model");
            }
        } catch (Exception ee) {
        }

        titleView.setHeaderLineVisible(true);
        titleView.setTitle("白馆书籍");
        // Runs before any detail arrives, so the icon starts as not collected while model is still
        // null.
        setRightImg();

        download_files.setOnClickListener(this);
        test_issue.setOnClickListener(this);


        dataControl = new RequestCollectControl(this);
        // hitn_request is passed in, so this controller can show request state in that view.
        chapterControl = new RequestChapterControl(this, hitn_request, this);
        // setPlayStatus runs once the player service connects, because status queries need that
        // connection.
        musicPlayManager = new MusicPlayManager(this, MyApp.packageStr, musicAidlCallBack, new MusicPlayManager.MusicConnectListener() {
            @Override
            public void onMusicConComplete() {
                setPlayStatus();
            }
        });

        // With a restored model, onBookDetail runs directly and no request is made. Otherwise
        // getDetail fetches the book.
        if (model == null) {
            getDetail();
        } else {
            onBookDetail(model);
        }

        broadCastControl = new BaseBroadCastControl(this);
        broadCastControl.setListener(brodCastListener);
        setRequestDataControl(dataControl);
        // A successful collect toggle updates model.is_collect and then redraws the title icon to
        // match.
        dataControl.setCollectListener(new RequestCollectControl.CollectListener() {
            @Override
            public void onCollctSucess(boolean collected) {
                model.is_collect = collected;
                setRightImg();
            }
        });


    }

    /**
     * Must run only after model is set, because every line here reads from it.
     */
    private void initView() {
        test_issue.setVisibility(model.isOpenQA() ? View.VISIBLE : View.GONE);
        //设置音频
        paly_music.setPhoto(StringUtils.getImagepath(model.photoPath));
        paly_music.setOnClickListener(this);
        title.setText(model.name);
        author.setText(model.author);
        // books_lastrefresh is turned into a number and then formatted as display time.
        read_time.setText(TimeUtils.getTimeShowString(StringUtils.getNumber(model.books_lastrefresh)));
        setPlayStatus();
    }

    BaseBroadCastControl.BaseBrodCastListener brodCastListener = new BaseBroadCastControl.BaseBrodCastListener() {
        @Override
        public void onBradcastNetLink(boolean isNet, int telType) {

        }

        @Override
        public void onBradcastLoging() {
            // After a login broadcast the detail is fetched again, so per-user fields such as
            // is_collect are refreshed.
            getDetail();
        }

        @Override
        public void onBradcastOther(Context context, Intent intent) {

        }
    };

    public void getDetail() {
        // The main layout stays hidden until onBookDetail makes it visible.
        main_layout.setVisibility(View.GONE);
        chapterControl.getDetailBook(bookId);
    }

    private void initFragment() {

        List<BFragment> fragments = new ArrayList<>();

        allPeopleLokeList = new AllPeopleLokeList();
        AllPeopleLokeHistory allPeopleLokeHistory = new AllPeopleLokeHistory();

        // Both fragments receive the same bundle holding the book model.
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        allPeopleLokeList.setArguments(bundle);
        allPeopleLokeHistory.setArguments(bundle);

        fragments.add(allPeopleLokeList);
        fragments.add(allPeopleLokeHistory);

        List<String> titles = new ArrayList<>();
        titles.add("章节列表");
        titles.add("我的书单");


        // Titles follow the fragments' order, so tab 0 is the chapter list and tab 1 is the
        // history.
        page_fragment.setinitvalue(fragments, fragmentManager, titles);

    }


    @Override
    public void onClick(View v) {

        super.onClick(v);
        switch (v.getId()) {
            case R.id.paly_music:
                // PlayMusicLayout can refuse clicks, and then nothing happens.
                if (!paly_music.isCanClick()) {
                    return;
                }
                if (allPeopleLokeList != null && allPeopleLokeList.getAllList().size() == 0) {
                    showToast("章节列表数据未获取");
                    return;
                }
                int size = allPeopleLokeList.getAllList().size();
                // When the player holds as many tracks as the chapter list and its current track
                // belongs to this book, the click only toggles play and pause. For example, 12
                // chapters with 12 queued from this book toggles. Five tracks queued from another
                // book takes the else branch. A status of 1 shows as playing.
                if (musicPlayManager.getAllMusic().size() == size &&
                        musicPlayManager.getPlayMusic().categoryId
                                .equals(model.id)) {
                    int status = musicPlayManager.changeStatus();
                    paly_music.setPlayStauts(status == 1);

                } else {
                    // Replaces the player's queue with every chapter of this book and starts at
                    // index 0.
                    musicPlayManager.rePlayMusics(ModelUtils.getDownloadModels(model, allPeopleLokeList.getAllList()), 0);

                }
                break;
            case R.id.test_issue:
                WebActivity.StartWeb(this, model.books_qa_url, "自测问答");
                break;
        }
    }

    @Override
    public void onClickTitleRightTxt() {

    }

    @Override
    public void onClickTitleRightImg() {

        // Collecting needs a logged-in user and a loaded model. When the user is not logged in,
        // ShowLoging has already shown the prompt.
        if (ShowLoging() && model != null) {
            dataControl.startCollect(model.id, "2");
        }

    }

    /**
     * 设置是否收藏
     */
    public void setRightImg() {
        // A null model shows the not-collected icon.
        if (model != null && model.is_collect) {
            titleView.setRightButtonImg(R.mipmap.collected);
        } else {
            titleView.setRightButtonImg(R.mipmap.collect_logo);
        }

    }

    //音乐播放器内部关联
    MusicPlayManager musicPlayManager;
    /**
     * These callbacks come from the player service. Info updates, errors and successful prepares
     * all refresh the play button.
     */
    MusicAidlCallBack musicAidlCallBack = new MusicAidlCallBack.Stub() {
        @Override
        public void updateMusicInfo(DownloadModel musicInfo) throws RemoteException {
            setPlayStatus();
        }

        @Override
        public void prepareMusic(DownloadModel musicInfo) throws RemoteException {

        }

        @Override
        public void onError(DownloadModel musicInfo, int what, int extra, String errorStr) throws RemoteException {
            setPlayStatus();
        }

        @Override
        public void updatePlayTime(DownloadModel musicInfo, int totalTime, int currentTime) throws RemoteException {

        }

        @Override
        public void playMusicEnd(DownloadModel playMusic) throws RemoteException {

        }

        @Override
        public void prepareSucess(DownloadModel musicInfo) throws RemoteException {
            setPlayStatus();
        }

    };

    private void setPlayStatus() {
        // The update is posted through the activity handler because callbacks may arrive off the
        // main thread and views must change on it.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Nothing happens until the player connection exists and the book model is loaded.
                if (!musicPlayManager.ismusicAidlNull() && model != null) {
                    String categaryId = musicPlayManager.getPlayMusic().categoryId;
                    boolean playStatus = false;
                    // The button shows playing only when the current track's categoryId equals
                    // this book's id. A track from another book, or no category at all, shows as
                    // stopped.
                    if (!StringUtils.isNull(categaryId) && categaryId.equals(model.id)) {
                        playStatus = musicPlayManager.getMediaplayerStatus();
                    }
                    paly_music.setPlayStauts(playStatus);
                }

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback may have changed while the screen was away, so the button is refreshed on
        // return.
        setPlayStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases each controller and unbinds the player manager when the activity ends.
        dataControl.onDestory();
        broadCastControl.onDestory();
        chapterControl.onDestory();
        musicPlayManager.onDestory();
    }

    @Override
    public void onBackPressed() {
        // super runs first, and then the chapter list fragment is told about the back press.
        super.onBackPressed();
        if (allPeopleLokeList != null) {
            allPeopleLokeList.onBackPressed();
        }
    }

    @Override
    public void onChapterList(List<ChapterModel> listModels) {

    }

    @Override
    public void onBookDetail(BookItemMode model) {
        // Stores the model first, because setRightImg, initView and initFragment all read it. The
        // fragments are built only after the detail arrives.
        main_layout.setVisibility(View.VISIBLE);
        this.model = model;
        //更新收藏
        setRightImg();
        initView();
        initFragment();

    }

    @Override
    public void onNoVideoData(boolean isVideo) {
        // Passes the no-video flag and the model's article audio value to the player layout, which
        // shows or hides its play status from them.
        paly_music.setPlayStautsVisible(isVideo, model.getArticle_isaudio());
    }
}
