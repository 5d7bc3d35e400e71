/*
 * Shows one book with VIP gating, a chapter list, an optional video and an audio play button.
 * initActivity either restores the book model from saved state or calls getDetail, which requests
 * the detail; the result arrives in onBookDetail. onBookDetail fills the header through initView
 * and requests chapters, which arrive in onChapterList. That method refills listData, shows the
 * content and sets up the video and audio controls. The fields model, listData and isvip are
 * shared by the click handlers, which gate actions on login and on isvip. A login broadcast, or an
 * OK result from the VIP purchase screen, runs getDetail again so the whole chain refreshes.
 */
package com.dalveria.allpeopleloke.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.dalveria.allpeopleloke.activity.pay.GetVipActivity;
import com.dalveria.allpeopleloke.adapter.ChapterList;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.control.RequestCollectControl;
import com.dalveria.allpeopleloke.control.request.RequestChapterControl;
import com.dalveria.allpeopleloke.model.BookItemMode;
import com.dalveria.allpeopleloke.model.ChapterModel;
import com.dalveria.allpeopleloke.utils.ModelUtils;
import com.dalveria.allpeopleloke.view.PlayMusicLayout;
import com.xj.downloadlibs.DownloadModel;
import com.xj.frame.Xjinterface.ClickItemListener;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.base.commonBase.BaseBroadCastControl;
import com.xj.frame.base.commonBase.view.TitleView;
import com.xj.frame.configer.NotificationWhat;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.view.NoListView;
import com.xj.frame.widget.AlphaTextview;
import com.xj.musicplaylibs.MusicAidlCallBack;
import com.xj.musicplaylibs.MusicPlayManager;

import java.util.ArrayList;
import java.util.List;

public class VipBookActivity extends TitleLogingActivity implements RequestChapterControl.ChapterListener {


    /**
     * The extra key "bookId" is the one initActivity reads back through getBundle.
     */
    public static void startLoke(Context activity, String bookId) {
        Intent intent = new Intent(activity, VipBookActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bookId", bookId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_book;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("model", model);
        outState.putSerializable("bookId", bookId);
        outState.putBoolean("type", true);
    }

    @Bind(R.id.hitn_request)
    AlertBase hitn_request;
    @Bind(R.id.scroll_view)
    ScrollView scroll_view;
    @Bind(R.id.paly_music)
    PlayMusicLayout paly_music;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.author)
    TextView author;
    @Bind(R.id.read_time)
    TextView read_time;
    @Bind(R.id.video_layout)
    LinearLayout video_layout;
    @Bind(R.id.line_view)
    View line_view;
    @Bind(R.id.download_files)
    AlphaTextview download_files;
    @Bind(R.id.get_vip)
    AlphaTextview get_vip;
    @Bind(R.id.chapter_list)
    NoListView chapter_list;
    @Bind(R.id.book_name)
    TextView book_name;
    @Bind(R.id.move_image)
    ImageView move_image;

    @Bind(R.id.nice_video_player)
    NiceVideoPlayer niceVideoPlayer;


    /**
     * Used only by getDetail. Once a model is loaded, model.id identifies the book instead.
     */
    private String bookId;
    private ChapterList chapter;
    /**
     * This single list instance is shared with the ChapterList adapter. onChapterList clears and
     * refills it rather than replacing it, so notifyDataSetChanged sees the new rows.
     */
    private List<ChapterModel> listData = new ArrayList<>();
    private BookItemMode model;
    private RequestChapterControl dataControl;
    private RequestCollectControl collectControl;
    private BaseBroadCastControl broadCastControl;
    /**
     * Copied from model.is_vip in initView. It stays false until a detail has been shown, so early
     * clicks are treated as non-VIP.
     */
    private boolean isvip = false;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // titleView must exist before setRightImg and onBookDetail run further down, because both
        // set its right button.
        titleView = new TitleView((ViewGroup) findViewById(R.id.title_view));
        titleView.setListener(this);
        bookId = getBundle(savedInstanceState).getString("bookId");
        // Any failure while reading the saved model is ignored. model then stays null, and the
        // detail is fetched from the network instead.
        try {
            if (getBundle(savedInstanceState).getBoolean("type", false)) {
                model = (BookItemMode) getBundle(savedInstanceState).getSerializable("model");
            }
        } catch (Exception e) {

        }
        broadCastControl = new BaseBroadCastControl(this);
        broadCastControl.setListener(brodCastListener);
        titleView.setTitle("书籍推荐");
        titleView.setHeaderLineVisible(true);
        setRightImg();
        download_files.setOnClickListener(this);
        get_vip.setOnClickListener(this);
        move_image.setOnClickListener(this);
        // dataControl is created before the detail branch below, because both getDetail and
        // onBookDetail use it.
        dataControl = new RequestChapterControl(this, hitn_request, this);
        collectControl = new RequestCollectControl(this);
        paly_music.setOnClickListener(this);
        setRequestDataControl(dataControl);
        if (model == null) {
            getDetail();
        } else {
            onBookDetail(model);
        }
        // onBookDetail above already called setPlayStatus. That method only posts a runnable, and
        // the runnable reads musicPlayManager, so this assignment has to stay inside initActivity.
        // Once the service connects, the play button is refreshed.
        musicPlayManager = new MusicPlayManager(this, "com.dalveria.allpeopleloke", musicAidlCallBack, new MusicPlayManager.MusicConnectListener() {
            @Override
            public void onMusicConComplete() {
                setPlayStatus();
            }
        });
        // The callback writes model.is_collect. It is reachable only through onClickTitleRightImg,
        // which returns early when model is null.
        collectControl.setCollectListener(new RequestCollectControl.CollectListener() {
            @Override
            public void onCollctSucess(boolean collected) {
                model.is_collect = collected;
                setRightImg();
            }
        });
    }

    /**
     * Requires a non-null model and is called only from onBookDetail.
     */
    private void initView() {
        isvip = model.is_vip;
        if (isvip) {
            get_vip.setVisibility(View.INVISIBLE);
        } else {
            get_vip.setVisibility(View.VISIBLE);
            get_vip.setText("购买VIP");
        }
        // If the logged-in account's VIP flag disagrees with the book's is_vip, the account's
        // stored expiry is overwritten. It becomes 30*24*60*60 = 2592000 seconds when the book
        // says VIP, or "0" otherwise, and a Logging broadcast then announces the change.
        if (isLoging() && UserInfomation.getInstance().getInformation().isVip() != isvip) {
            UserInfomation.getInstance().getInformation().setVipExpire(isvip ? String.valueOf(30 * 24 * 60 * 60) : "0");
            sendBroadcast(new Intent(NotificationWhat.getInstance().Logging));
        }
        paly_music.setPhoto(StringUtils.getImagepath(model.photoPath));
        ImageLoader.getInstance().displayImage(StringUtils.getImagepath(model.books_videocover), move_image, MyApp.options);
        title.setText(model.name);
        book_name.setText(model.name);
        author.setText(model.author);
        // The read_time view shows the VIP status text, not a time.
        read_time.setText(isvip ? "您已是VIP" : "需购买VIP看全书");
        get_vip.setVisibility(isvip ? View.INVISIBLE : View.VISIBLE);

    }

    /**
     * The video area and its divider are hidden when books_video_open is null, empty or "0".
     * Otherwise the player is configured, and isCanPlay is set from isvip. A non-VIP tap on play
     * then reaches onNoCanPlay, which shows the toast only after the login check passes.
     */
    private void initVideo() {
        if (StringUtils.isNull(model.books_video_open) || model.books_video_open.equals("0")) {
            video_layout.setVisibility(View.GONE);
            line_view.setVisibility(View.GONE);
            return;
        }
        VideoHelp.getHelp().params(niceVideoPlayer, this, model.name, StringUtils.getImagepath(model.books_videourl), StringUtils.getImagepath(model.books_videocover), new PlayListener() {
            @Override
            public void onNoCanPlay() {
                if (ShowLoging()) {
                    if (!isvip) {
                        showToast("需要VIP权限哟");
                    }
                }
            }
        });
        ((TxVideoPlayerController) niceVideoPlayer.getmController()).isCanPlay = isvip;
    }


    @Override
    public void onBookDetail(BookItemMode model) {
        this.model = model;
        setRightImg();
        initView();
        getChapterData();
        setPlayStatus();
    }

    /**
     * The adapter is built once. Later calls only notify it, because listData is the same list
     * instance.
     */
    private void initAdapter() {
        if (chapter == null) {
            chapter = new ChapterList(this, listData, new ClickItemListener() {
                @Override
                public void clickItem(Object index) {
                    ChapterModel item = (ChapterModel) index;
                    // Free chapters open directly. Other chapters require login and a VIP account,
                    // checked on the stored user information rather than on isvip.
                    if (item.isCanRead()) {//免费
                        ChapterDetailActivity.startLoke(VipBookActivity.this, model, item, model.id);
                    } else {//vip专享
                        if (!ShowLoging()) {
                            return;
                        }
                        if (UserInfomation.getInstance().getInformation().isVip()) {
                            ChapterDetailActivity.startLoke(VipBookActivity.this, model, item, model.id);
                        } else {
                            showToast("需要VIP权限");
                        }
                    }
                }
            });
            chapter_list.setAdapter(chapter);
        } else {
            chapter.notifyDataSetChanged();
        }
    }

    public void getChapterData() {
        // Requests the chapters for model.id; the result is delivered to onChapterList.
        dataControl.getChapter(true, 0, model.id, "1000");
    }

    public void getDetail() {
        // The content stays hidden until onChapterList makes scroll_view visible again.
        scroll_view.setVisibility(View.INVISIBLE);
        dataControl.getDetailBook(bookId);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.get_vip:
                if (!ShowLoging()) {
                    return;
                }
                getVip();
                break;
            case R.id.download_files:
                // A VIP user gets no action from this button; anyone else is sent through the
                // login check to the purchase screen.
                if (isvip) {
                    return;
                }
                if (!ShowLoging()) {
                    return;
                }
                getVip();
                break;
            // Every path in this branch ends in a toast; none of them starts the video.
            case R.id.move_image:
                if (!ShowLoging()) {
                    return;
                }
                if (!isvip) {
                    showToast("需要VIP权限哟");
                    return;
                }
                if (StringUtils.isNull(model.books_videourl)) {
                    showToast("视频地址不存在");
                    return;
                }

                showToast("视频功能待开发");

                break;
            case R.id.paly_music:
                if (!paly_music.isCanClick()) {
                    return;
                }
                // A track that is already playing is toggled without any login or VIP check. A
                // status of 1 is shown as playing.
                if (paly_music.isPlay()) {//正在播 暂停或播放音频
                    int satus = musicPlayManager.changeStatus();
                    paly_music.setPlayStauts(satus == 1);
                    return;
                }
                if (!ShowLoging()) {
                    return;
                }
                if (!isvip) {
                    showToast("需要VIP权限哟");
                    return;
                }
                if (listData.size() == 0) {
                    showToast("章节列表数据未获取");
                    return;
                }
                // If the service already holds as many tracks as listData and the current track
                // belongs to this book, playback is only toggled. For example, 12 chapters with 12
                // queued tracks from this book gives a toggle. The same count from another book
                // gives a reload.
                if (musicPlayManager.getAllMusic().size() == listData.size() && musicPlayManager.getPlayMusic().categoryId.equals(model.id)) {//如果当前音频库是同一本书 就不继续添加销毁重新添加
                    int satus = musicPlayManager.changeStatus();
                    paly_music.setPlayStauts(satus == 1);
                    return;
                }
                // Replaces the service's queue with the tracks built from this book's chapters and
                // starts at index 0.
                musicPlayManager.rePlayMusics(ModelUtils.getDownloadModels(model, listData), 0);
                break;
        }
    }

    /**
     * Request code 10 is the value onActivityResult checks to refresh after a purchase.
     */
    private void getVip() {
        Intent intent = new Intent(this, GetVipActivity.class);
        startActivityForResult(intent, 10);

    }

    private MusicPlayManager musicPlayManager;

    /**
     * These callbacks arrive through an AIDL stub, so each one posts its UI refresh to the handler
     * instead of touching views directly.
     */
    MusicAidlCallBack musicAidlCallBack = new MusicAidlCallBack.Stub() {


        @Override
        public void updateMusicInfo(final DownloadModel musicInfo) throws RemoteException {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    setPlayStatus();
                }
            });
        }

        @Override
        public void prepareMusic(DownloadModel musicInfo) throws RemoteException {

        }

        @Override
        public void prepareSucess(DownloadModel musicInfo) throws RemoteException {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    setPlayStatus();
                }
            });
        }

        @Override
        public void updatePlayTime(DownloadModel musicInfo, int totalTime, int CurrentTime) throws RemoteException {

        }

        @Override
        public void playMusicEnd(DownloadModel musicInfo) throws RemoteException {
        }

        @Override
        public void onError(DownloadModel musicInfo, int what, int extra, String describe) throws RemoteException {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    setPlayStatus();
                }
            });
        }
    };

    /**
     * The button shows playing only when all of these hold: the service is connected, a model is
     * loaded, the current track's categoryId is non-empty and equals model.id, and the player
     * reports playing. Otherwise it shows stopped.
     */
    private void setPlayStatus() {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (musicPlayManager.ismusicAidlNull() || model == null) {
                    paly_music.setPlayStauts(false);
                } else {
                    String categaryId = musicPlayManager.getPlayMusic().categoryId;
                    paly_music.setPlayStauts(!StringUtils.isNull(categaryId) && categaryId.equals(model.id) && musicPlayManager.getMediaplayerStatus());
                }

            }
        });

    }

    @Override
    protected String[] getFlags() {
        return new String[0];
    }

    @Override
    public void onClickTitleRightTxt() {

    }

    /**
     * Collecting needs a logged-in user and a loaded model; the type value "2" is passed through
     * unchanged.
     */
    @Override
    public void onClickTitleRightImg() {
        if (!ShowLoging() || model == null) {
            return;
        }
        collectControl.startCollect(model.id, "2");
    }

    public void setRightImg() {
        // The uncollected icon is also shown while no model has loaded yet.
        if (model == null || !model.is_collect) {
            titleView.setRightButtonImg(R.mipmap.collect_logo);
        } else {
            titleView.setRightButtonImg(R.mipmap.collected);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setPlayStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        dataControl.onDestory();
        collectControl.onDestory();
        broadCastControl.onDestory();
        musicPlayManager.onDestory();

    }

    @Override
    protected void onPause() {
        super.onPause();
        NiceVideoPlayerManager.instance().suspendNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // The video manager gets the back press first; the activity closes only if it does not
        // consume it.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    @Override
    public void onChapterList(List<ChapterModel> list) {
        listData.clear();
        listData.addAll(list);
        initAdapter();
        scroll_view.setVisibility(View.VISIBLE);
        initVideo();
        // Audio controls depend on whether the chapter list passes ModelUtils.isHaveHttp and on
        // the book's audio flag.
        paly_music.setPlayStautsVisible(ModelUtils.isHaveHttp(list), model.getArticle_isaudio());
    }


    BaseBroadCastControl.BaseBrodCastListener brodCastListener = new BaseBroadCastControl.BaseBrodCastListener() {

        @Override
        public void onBradcastNetLink(boolean isLinked, int status) {

        }

        @Override
        public void onBradcastLoging() {
            getDetail();
        }

        @Override
        public void onBradcastOther(Context context, Intent intent) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refetches after the purchase screen started from getVip returns OK, so a new VIP status
        // shows at once.
        if (resultCode == RESULT_OK && requestCode == 10) {
            getDetail();
        }
    }
}
