/*
 * Shows one recommended essay: a header built from the essay model, a paged comment list under it
 * and, when the essay has an HTTP audio URL and is flagged as audio, a player bar driven by
 * MusicPlayManager. The model arrives in the launch bundle or is fetched by article id, and the
 * header and the comment request both wait until it is known. Service callbacks and seek-bar
 * events compare the playing track's sourceId with model.id, so the bar only reflects and controls
 * this essay's audio. Comment responses flow through requestListener into listControl.listData,
 * which initAdapter keeps non-empty for ChapterDiscussAdapter.
 */
package com.dalveria.allpeopleloke.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.model.Response;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.TransparencyLogingActivity;
import com.dalveria.allpeopleloke.adapter.ChapterDiscussAdapter;
import com.dalveria.allpeopleloke.addview.EssayRecommendDetailAddView;
import com.dalveria.allpeopleloke.configer.Connector;
import com.dalveria.allpeopleloke.configer.JsonAnalysisUtils;
import com.dalveria.allpeopleloke.configer.OkGoManager;
import com.dalveria.allpeopleloke.control.request.AddLaudControl;
import com.dalveria.allpeopleloke.dialog.activity.CommentDialog;
import com.dalveria.allpeopleloke.dialog.activity.ShareDialogActivity;
import com.dalveria.allpeopleloke.model.ChapterDiscussModel;
import com.dalveria.allpeopleloke.model.EssayRecommendMode;
import com.dalveria.allpeopleloke.model.request.RequestCommentModel;
import com.dalveria.allpeopleloke.network.JsonCallback;
import com.dalveria.allpeopleloke.utils.ModelUtils;
import com.xj.downloadlibs.DownloadModel;
import com.xj.frame.base.commonBase.BaseListControl;
import com.xj.frame.base.commonBase.BaseListener.ListListener;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.request.ReuestKeyValues;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.utils.TimeUtils;
import com.xj.musicplaylibs.MusicAidlCallBack;
import com.xj.musicplaylibs.MusicPlayManager;
import com.xj.triplesdklibs.ShareModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EssayRecommendDetailActivity extends TransparencyLogingActivity implements ListListener, ChapterDiscussAdapter.ClickChapterDiscussListener {

    @Bind(R.id.title_top_layout)
    RelativeLayout title_top_layout;
    @Bind(R.id.music_layout)
    LinearLayout music_layout;
    @Bind(R.id.last_music)
    ImageButton last_music;
    @Bind(R.id.music_change)
    ImageButton music_change;
    @Bind(R.id.next_music)
    ImageButton next_music;

    @Bind(R.id.timeline)
    SeekBar timeline;
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch, so progress changes made by
     * updatePlayTime do not pause playback.
     */
    private boolean isSeekDown = false;
    /**
     * Lets the user scrub this essay's audio. When another track is playing, releasing the bar
     * resets it to 0 instead of seeking.
     */
    SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Fires for user drags and also for programmatic setProgress calls. The isSeekDown
            // check limits pausing to an active drag on this essay's track.
            String sourceId = musicPlayManager.getPlayMusic().sourceId;
            if (!StringUtils.isNull(sourceId)&& model != null && sourceId.equals(model.id)) {
                if (isSeekDown){
                    musicPlayManager.onPause();
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isSeekDown=true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            //停止
            String sourceId = musicPlayManager.getPlayMusic().sourceId;
            // On release the player is paused and moved to the bar's position, which
            // updatePlayTime keeps on a 0 to 100 scale. If the current sourceId is empty or
            // belongs to another essay, the bar snaps back to 0.
            if (!StringUtils.isNull(sourceId) && model != null && sourceId.equals(model.id)) {
                if (isSeekDown){
                    musicPlayManager.onPause();
                }
                if (isSeekDown){
                    musicPlayManager.setSeekTo(seekBar.getProgress());
                }
            } else {
                timeline.setProgress(0);
            }
            // Cleared last so that later programmatic progress updates no longer pause playback.
            isSeekDown=false;
        }
    };

    @Bind(R.id.current_time)
    TextView current_time;
    @Bind(R.id.total_time)
    TextView total_time;

    /**
     * Receives player events from the music service through an AIDL stub. These calls arrive off
     * the main thread, so every view change is posted to the activity handler, either here or
     * inside setPlayStatus.
     */
    MusicAidlCallBack musicAidlCallBack = new MusicAidlCallBack.Stub() {
        @Override
        public void updateMusicInfo(DownloadModel musicInfo) throws RemoteException {
            setPlayStatus(musicInfo);
        }

        @Override
        public void prepareMusic(DownloadModel musicInfo) throws RemoteException {

        }

        @Override
        public void prepareSucess(DownloadModel musicInfo) throws RemoteException {
            setPlayStatus(musicInfo);
        }

        @Override
        public void onError(DownloadModel musicInfo, int what, int extra, String describe) throws RemoteException {
            setPlayStatus(musicInfo);
        }

        @Override
        public void updatePlayTime(final DownloadModel musicInfo, final int totalTime, final int CurrentTime) throws RemoteException {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Ignores time updates for other tracks. Example: CurrentTime 30000 and
                    // totalTime 120000 give progress 30000*100/120000 = 25, while a totalTime of 0
                    // yields 0 instead of dividing by zero.
                    if (model != null && musicInfo.sourceId.equals(model.id)) {
                        current_time.setText( TimeUtils.getTimeStr(CurrentTime));
                        total_time.setText(TimeUtils.getTimeStr(totalTime));
                        timeline.setProgress(totalTime > 0 ? (CurrentTime * 100) / totalTime : 0);
                    }
                }
            });
        }

        @Override
        public void playMusicEnd(final DownloadModel musicInfo) throws RemoteException {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // When a track finishes, fills the bar to 100 and refreshes the play/pause
                    // icon.
                    timeline.setProgress(100);
                    setPlayStatus(musicInfo);
                }
            });
        }
    };
    @Bind(R.id.join_discuss)
    FrameLayout join_discuss;
    @Bind(R.id.show_list)
    PullToRefreshListView show_list;

    private MusicPlayManager musicPlayManager;
    /**
     * The essay being shown. It is null until it comes from the bundle or from getEssayData, and
     * refureshData reads model.id without a null check.
     */
    private EssayRecommendMode model;
    private BaseListControl listControl;
    private RequestDataControl dataControl;
    private AddLaudControl laudControl;

    private ChapterDiscussAdapter adapter;
    /**
     * Opens the screen with a full essay model, so no detail request is needed.
     */
    public static void StartEssayRecommenf(Context context, EssayRecommendMode model) {
        Intent intent = new Intent(context, EssayRecommendDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * Article id that getEssayData sends when the screen was opened with only an id.
     */
    String bookId;
    /**
     * Opens the screen with just an article id. initActivity then finds no model and fetches the
     * details.
     */
    public static void StartEssayRecommenf(Context context, String bookId) {
        Intent intent = new Intent(context, EssayRecommendDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bookId", bookId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_essay_recommend_detail;
    }


    @Override
    protected String[] getFlags() {
        return new String[0];
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the loaded model across recreation under the same key that initActivity reads, so
        // a restored screen can skip the detail request.
        outState.putSerializable("model", model);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        // Reads the key written by both StartEssayRecommenf(model) and onSaveInstanceState. The
        // id-only launcher writes no model, which leaves model null.
        model = (EssayRecommendMode) getBundle(savedInstanceState).getSerializable("model");
        titleView.setRightButtonImg(R.mipmap.share_font_logo);
        last_music.setOnClickListener(this);
        music_change.setOnClickListener(this);
        next_music.setOnClickListener(this);
        join_discuss.setOnClickListener(this);
        timeline.setOnSeekBarChangeListener(seekBarChangeListener);
        // The activity acts as the list listener, and listData starts as an empty list. The
        // request, laud and list controls are registered with the base activity before the adapter
        // is built.
        listControl = new BaseListControl(this, this);
        listControl.setListView(show_list);
        dataControl = new RequestDataControl(this, null);
        laudControl = new AddLaudControl(this,laudListener);
        dataControl.setListener(requestListener);
        listControl.listData = new ArrayList();
        setRequestDataControl(dataControl);
        setRequestDataControl(laudControl);
        setBaseListControl(listControl);
        // Must come after the listData assignment, because initAdapter reads and fills that list.
        initAdapter();
        // The connection to the player service completes asynchronously. Once connected, the
        // play/pause icon is synced to whatever track the service already holds.
        musicPlayManager = new MusicPlayManager(this, "com.dalveria.allpeopleloke", musicAidlCallBack, new MusicPlayManager.MusicConnectListener() {
            @Override
            public void onMusicConComplete() {
                setPlayStatus(musicPlayManager.getPlayMusic());
            }
        });
       // With no model only the id is known, so the header, the layout change and the comment
       // request all wait for getEssayData's response.
       if (model == null) {
            bookId = getBundle(savedInstanceState).getString("bookId");
           getEssayData();
       } else {
           titleView.setTitle(model.title);
           addHeard();
           // Essays without an HTTP audio URL, or not flagged as audio, hide the player bar. The
           // title bar switches to a white, wrap-content style with the back_to_last icon and the
           // default title color.
           if (!StringUtils.isHttp(model.audiourl) ||
                   !model.getArticle_isaudio()) {
               music_layout.setVisibility(View.GONE);
               title_top_layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
               setStateColor(Color.WHITE);
               title_top_layout.setBackgroundResource(R.drawable.white);
               titleView.btn_left.setImageResource(R.drawable.back_to_last);
               titleView.header_title.setTextColor(getResources().getColor(R.color.default_title_color));
           }

           // Loads the current page of comments now that model.id is available.
           refureshData();
        }
    }

    /**
     * Fetches the essay by bookId, then repeats the setup from the model branch of initActivity.
     * model is assigned first because the audio check, addHeard and refureshData all read it.
     */
    public void getEssayData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("article_id", bookId);
        OkGoManager.getOkManager().postData("https://www.app-server.example/api/article/article_details", map, new JsonCallback<EssayRecommendMode>() {
            @Override
            public void onSuccess(Response<EssayRecommendMode> response) {
                model = response.body();
                Log.e("TAG", "onSuccess: >>>>>>>>>>>>>"+model.title );
                titleView.setTitle(model.title);
                if (!StringUtils.isHttp(model.audiourl) ||
                        !model.getArticle_isaudio()) {
                    music_layout.setVisibility(View.GONE);
                    title_top_layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    setStateColor(Color.WHITE);
                    title_top_layout.setBackgroundResource(R.drawable.white);
                    titleView.btn_left.setImageResource(R.drawable.back_to_last);
                    titleView.header_title.setTextColor(getResources().getColor(R.color.default_title_color));
                }
                addHeard();
                refureshData();
            }
        });
    }
    /**
     * 添加头部
     */
    private void addHeard() {
        // Builds the essay header from the current model and adds it above the comments, on the
        // ListView inside the pull-to-refresh wrapper. Each call adds one more header view.
        ListView lv = show_list.getRefreshableView();
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        EssayRecommendDetailAddView addView = new EssayRecommendDetailAddView(this);
        addView.setInit(model);
        addView.setLayoutParams(layoutParams);
        lv.addHeaderView(addView);
    }

    private void initAdapter() {
        // An empty list gets a single null entry, so the adapter always has at least one row. The
        // null is removed when page 1 of comments clears the list.
        if (listControl.listData.size() == 0) {
            listControl.listData.add(null);
        }
        // The first call creates and attaches an adapter over listData. Later calls only notify
        // the adapter, because it was built over that same list.
        if (adapter == null) {
            adapter = new ChapterDiscussAdapter(this, listControl.listData, this);
            show_list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.join_discuss:
                // Starting a comment needs a logged-in user and a loaded essay. The "0" and "2"
                // match the pid and type sent by the comment-list request.
                if (ShowLoging() && model != null) {
                    CommentDialog.StartComment(this, new RequestCommentModel(model.id, null, "0", "2"));
                }
                break;
            case R.id.music_change:
                if (model == null) {
                    break;
                }
                //UI方法中，判断逻辑
                String sourceId = musicPlayManager.getPlayMusic().sourceId;
                // Three cases. If the essay is not in the player's list, it is loaded and played.
                // If another track is current, playback switches to this essay. Otherwise this
                // essay is current and playback toggles, with status 1 showing the music_stop icon
                // as setPlayStatus does while playing.
                if (!musicPlayManager.isExist(model.id)) {
                    DownloadModel downloadModel = ModelUtils.getDownloadModel(model);
                    musicPlayManager.rePlayMusics(downloadModel);
                } else if (!StringUtils.isNull(sourceId) &&
                        !sourceId.equals(model.id)) {
                    DownloadModel downloadModel = ModelUtils.getDownloadModel(model);
                    musicPlayManager.playMusic(downloadModel);
                } else {
                    int status = musicPlayManager.changeStatus();
                    music_change.setImageResource(status == 1 ? R.mipmap.music_stop : R.mipmap.music_play);
                }
                break;
        }

    }


    /**
     * Shows the stop icon only when the given track is this essay's and the media player reports
     * it is playing. Every other case, including an empty sourceId, shows the play icon.
     */
    private void setPlayStatus(final DownloadModel musicInfo) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                boolean isPlaying;
                if (!StringUtils.isNull(musicInfo.sourceId) && model != null &&
                        musicInfo.sourceId.equals(model.id) && musicPlayManager.getMediaplayerStatus()) {
                    isPlaying = true;
                } else {
                    isPlaying = false;
                }
                music_change.setImageResource(isPlaying ? R.mipmap.music_stop : R.mipmap.music_play);
            }
        });
    }

    @Override
    public void onClickTitleRightTxt() {

    }

    @Override
    public void onClickTitleRightImg() {
        // Sharing needs a login and a loaded model. The share link is built from the essay id, and
        // the shared text from its title, description and photo path.
        if (ShowLoging() && model!=null) {
            String path = StringUtils.getImagepath(model.photo);
            Log.e("TAG", "onClickTitleRightImg: >>>>>>>" + model.id);
            ShareDialogActivity.StartShare(this, new ShareModel(
                    Connector.getInstance().getShareBookUrlWen("0",model.id),
                    model.title, model.describe, path));
        }
    }

    /**
     * Chooses which responses and clicks are handled. At 0, requestListener parses the comment
     * list and the click handlers act; refureshData sets it back to 0.
     */
    int snum = 0;

    @Override
    public void refureshData() {
        // Sends article_id, the current page, a page size of 30, and the pid and type values.
        // isEmpty is true only when listData holds no entries, and it is passed to dataControl
        // along with the loading message.
        snum = 0;
        boolean isEmpty = listControl.listData.size() == 0;
        List<ReuestKeyValues> valuePairs = new ArrayList<>();
        valuePairs.add(new ReuestKeyValues("article_id", model.id));
        valuePairs.add(new ReuestKeyValues("page", String.valueOf(listControl.page)));
        valuePairs.add(new ReuestKeyValues("limit", "30"));
        valuePairs.add(new ReuestKeyValues("pid", "0"));
        valuePairs.add(new ReuestKeyValues("type", "2"));
        dataControl.postData(valuePairs, "getCommentList", "https://www.app-server.example/api/Essay/getCommentList"
                , isEmpty, false, "努力加载中", "");
    }

    RequestDataControl.RequestListener requestListener = new RequestDataControl.RequestListener() {
        @Override
        public void isSucess(String result, String code) {
            // Page 1 replaces the list and later pages append to it. A page with fewer items than
            // the requested limit of 30 marks the end: 12 items give setNoData(true), and 30 give
            // false.
            if (snum == 0) {
                if (code.equals("getCommentList")) {
                    listControl.refreshComplete();
                    List<ChapterDiscussModel> middles = JsonAnalysisUtils.getInstance().getChapterDiscussModels(result);
                    if (listControl.page == 1) {
                        listControl.listData.clear();
                    }
                    listControl.listData.addAll(middles);
                    listControl.setNoData(middles.size() >= 30 ? false : true);
                    // Re-adds the null placeholder if page 1 came back empty, then refreshes the
                    // adapter.
                    initAdapter();
                }
            } else {
                if (code.equals("ArticleList")) {
                    listControl.refreshComplete();
                    List<EssayRecommendMode> middles = JsonAnalysisUtils.getInstance().getEssayRecommendModes(result);
                    if (listControl.page == 1) {
                        listControl.listData.clear();
                    }
                    listControl.listData.addAll(middles);
                    // Uses the same end-of-data rule as the comment branch, applied to article
                    // results.
                    listControl.setNoData(middles.size() >= 30 ? false : true);
                }
            }
        }

        @Override
        public void isFail(String code) {
            // A failure only ends the pull-to-refresh state, and the list keeps its current data.
            if (snum == 0) {
                if (code.equals("getCommentList")) {
                    listControl.refreshComplete();
                }
            } else {
                if (code.equals("ArticleList")) {
                    listControl.refreshComplete();
                }
            }
        }
    };

    @Override
    public void clickItem(ChapterDiscussModel been, int positon) {
        if (snum == 0) {
            // Opens the detail screen for the tapped comment and passes a fixed label string with
            // it.
            HotSpeakItemDetailActivity.StartHotSpeakItemDetailActivity(this, been,"文章推荐");
        }
    }


    @Override
    public void clicZhan(ChapterDiscussModel been, int positon) {
        if (snum == 0) {
            if (ShowLoging()) {
                // For a logged-in user, sends a like for the comment. The row position is handed
                // back to onAddSucess so that row can be updated.
                laudControl.startAddLaud(been.id, been.comment_userid,"2",positon);

            }
        }
    }

    @Override
    public void clickComment(ChapterDiscussModel been, int positon) {
        if (snum == 0) {
            if (ShowLoging()) {
                // Replies to this comment, passing its article id, author id and comment id to the
                // comment dialog.
                CommentDialog.StartComment(this, new RequestCommentModel(been.articleid, been.comment_userid, been.id, "2"));
            }
        }
    }

    AddLaudControl.AddLaudListener laudListener = new AddLaudControl.AddLaudListener() {
        @Override
        public void onAddSucess(int position) {
            if (snum == 0) {
                // Updates the liked row in place through the inner ListView rather than rebuilding
                // the adapter.
                adapter.addClickLaud(position, show_list.getRefreshableView());
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player connection. The list and request controls are released only while
        // snum is 0.
        musicPlayManager.onDestory();
        if (snum == 0) {
            listControl.onDestory();
            dataControl.onDestory();
        }
    }
}
