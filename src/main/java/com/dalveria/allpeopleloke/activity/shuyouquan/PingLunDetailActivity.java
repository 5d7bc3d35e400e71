/*
 * Shows one circle post with its replies: a header view built from the post detail, and below it a
 * paged pull-to-refresh list of replies. The launch extras, which are saved again on recreation,
 * give the post id, type, parent id and user id. Loading starts with getEssayDetail. Only after
 * that succeeds does refureshData switch to fetching reply pages, and the first detail success
 * also adds the header, creates the adapter and requests page one. All responses come back through
 * requestListener, keyed by request code, while the collect control and the login broadcast update
 * the collect state and reload the detail.
 */
package com.dalveria.allpeopleloke.activity.shuyouquan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.TitleLogingActivity;
import com.dalveria.allpeopleloke.adapter.PingLunReplyAdaper;
import com.dalveria.allpeopleloke.addview.PingLunDetailAddview;
import com.dalveria.allpeopleloke.configer.JsonAnalysisUtils;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.control.RequestCollectControl;
import com.dalveria.allpeopleloke.dialog.activity.CommentDialog;
import com.dalveria.allpeopleloke.model.ChapterDiscussModel;
import com.dalveria.allpeopleloke.model.PhotoModel;
import com.dalveria.allpeopleloke.model.request.RequestCommentModel;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.base.commonBase.BaseBroadCastControl;
import com.xj.frame.base.commonBase.BaseListControl;
import com.xj.frame.base.commonBase.BaseListener.ListListener;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.request.ReuestKeyValues;

import java.util.ArrayList;
import java.util.List;

/**
 * 术友圈评论详情
 */
public class PingLunDetailActivity extends TitleLogingActivity implements ListListener {
    @Bind(R.id.click_pinglun_layout)
    RelativeLayout click_pinglun_layout;
    @Bind(R.id.show_list)
    PullToRefreshListView show_list;
    @Bind(R.id.hitn_request)
    AlertBase hitn_request;

    private PingLunDetailAddview addView;
    private PingLunReplyAdaper adapter;
    private RequestDataControl dataControl;
    private BaseListControl listControl;
    private RequestCollectControl collectControl;
    private BaseBroadCastControl broadCastControl;
    private String comment_id;//博客ID
    private String comment_type;
    private String pid;  /*0表示为评论 大于0表示为回复评论*/
    String uesrId;
    private boolean isCollect = false;
    private boolean getEssayDetailSucess = false;

    /**
     * Opens the screen for a top-level comment. pid is fixed to "0", and that value later goes
     * into the reply-list request.
     */
    public static void StartPingLunDetail(Context context, String comment_id, String comment_type, String uesrId) {
        Intent intent = new Intent(context, PingLunDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("comment_id", comment_id);
        bundle.putString("comment_type", comment_type);
        bundle.putString("pid", "0");
        bundle.putString("uesrId", uesrId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same as the overload above, but passes the caller's pid through, so the reply list is
     * requested for that parent.
     */
    public static void StartPingLunDetail(Context context, String comment_id, String comment_type, String pid, String uesrId) {
        Intent intent = new Intent(context, PingLunDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("comment_id", comment_id);
        bundle.putString("comment_type", comment_type);
        bundle.putString("pid", pid);
        bundle.putString("uesrId", uesrId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same keys as the launch extras, so initActivity reads the same four names when
        // the activity is rebuilt from saved state.
        outState.putString("comment_id", comment_id);
        outState.putString("comment_type", comment_type);
        outState.putString("pid", pid);
        outState.putString("uesrId", uesrId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ping_lun_detail;
    }

    @Override
    protected String[] getFlags() {
        return new String[0];
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);

        // All four values come from getBundle(savedInstanceState), under the keys written by
        // StartPingLunDetail and onSaveInstanceState.
        comment_id = getBundle(savedInstanceState).getString("comment_id");
        comment_type = getBundle(savedInstanceState).getString("comment_type");
        pid = getBundle(savedInstanceState).getString("pid");
        uesrId = getBundle(savedInstanceState).getString("uesrId");
        titleView.setTitle("评论详情");
        titleView.setHeaderLineVisible(true);
        setStateColor(Color.WHITE);

        // A login broadcast reloads the detail through brodCastListener.
        broadCastControl = new BaseBroadCastControl(this);
        broadCastControl.setListener(brodCastListener);
        click_pinglun_layout.setOnClickListener(this);

        collectControl = new RequestCollectControl(this);
        dataControl = new RequestDataControl(this, hitn_request);
        dataControl.setListener(requestListener);
        listControl = new BaseListControl(this, this);
        listControl.setListView(show_list);
        setRequestDataControl(dataControl);
        setRequestDataControl(collectControl);
        setBaseListControl(listControl);
        // The list starts empty, which makes getDetail and the detail success branch treat the
        // next load as the first one.
        listControl.listData = new ArrayList<>();

        // A collect result replaces isCollect and updates the header. This uses addView, which
        // exists only after getEssayDetail has succeeded once.
        collectControl.setCollectListener(new RequestCollectControl.CollectListener() {
            @Override
            public void onCollctSucess(boolean collected) {
                PingLunDetailActivity.this.isCollect = collected;
                addView.setCollect(isCollect);
            }
        });
        // refureshData goes to getDetail here because getEssayDetailSucess is still false.
        // addCommint then posts the read-count request separately.
        refureshData();
        addCommint();
    }

    @Override
    public void onClickTitleRightTxt() {

    }

    @Override
    public void onClickTitleRightImg() {

    }

    /**
     * Creates the adapter over listControl.listData once. Later calls only notify it, because the
     * list object is filled in place rather than replaced.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new PingLunReplyAdaper(this, listControl.listData);
            show_list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The null check means repeated detail successes, such as after a login broadcast, add the
     * header only once.
     */
    private void addHeard() {
        if (addView == null) {
            ListView lv = show_list.getRefreshableView();
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addView = new PingLunDetailAddview(this);
            addView.setLayoutParams(layoutParams);
            lv.addHeaderView(addView);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.collect:  /*收藏*/
                // Collecting starts only when ShowLoging() returns true, and the second argument
                // is always "0" here.
                if (ShowLoging()) {
                    collectControl.startCollect(comment_id, "0");
                }
                break;
            case R.id.click_pinglun_layout:  /*回复*/
                // Opens the comment dialog as a reply to this post, passing the post id, the user
                // id from the extras, a fixed "0" and the type.
                CommentDialog.StartComment(PingLunDetailActivity.this, new RequestCommentModel(comment_id, uesrId, "0", comment_type));
                break;
        }
    }

    @Override
    public void refureshData() {
        // Until one detail request succeeds, every refresh retries the detail. After that, a
        // refresh loads reply page listControl.page.
        if (!getEssayDetailSucess) {
            getDetail();
        } else {
            getListData();
        }
    }

    private void getDetail() {
        boolean isPrompt;
        // isPrompt is true only while nothing is listed, e.g. on first open, and is passed for
        // both flag arguments of postData. After a login reload with replies already shown, both
        // flags are false.
        if (listControl.listData.size() == 0) {
            isPrompt = true;
        } else {
            isPrompt = false;
        }
        List<ReuestKeyValues> valuePairs = new ArrayList<>();
        valuePairs.add(new ReuestKeyValues("essay_id", comment_id));
        valuePairs.add(new ReuestKeyValues("comment_type", comment_type));
        valuePairs.add(new ReuestKeyValues("user_id", UserInfomation.getInstance().getInformation().userId));
        dataControl.postData(valuePairs, "getEssayDetail", "https://www.host.example/api/Essay/getEssayDetail", isPrompt, isPrompt, "努力加载中", "");
    }

    private void addCommint() {
        // Sends only the post id. Its code addCommentReadnum matches no branch in requestListener,
        // so the response is not read.
        List<ReuestKeyValues> valuePairs = new ArrayList<>();
        valuePairs.add(new ReuestKeyValues("comment_id", comment_id));
        dataControl.postData(valuePairs, "addCommentReadnum", "https://www.host.example/api/Essay/addCommentReadnum", false, false, "努力加载中", "");
    }

    RequestDataControl.RequestListener requestListener = new RequestDataControl.RequestListener() {
        @Override
        public void isSucess(String result, String code) {
            if (code.equals("getEssayDetail")) {
                // The flag is set first, so any later refureshData loads replies instead of the
                // detail.
                getEssayDetailSucess = true;
                addHeard();
                JSONObject json = JSON.parseObject(result);
                JSONObject data = json.getJSONObject("data");
                // The post is the first element of data.essay, and its fields fill the header
                // below.
                JSONObject jsonObject = data.getJSONArray("essay").getJSONObject(0);
                String photo = jsonObject.getString("user_cover");
                String time = jsonObject.getString("essay_addtime");
                String number = jsonObject.getString("essay_readnum");
                name = jsonObject.getString("user_nickname");
                content = jsonObject.getString("essay_content");
                if (comment_type.equals("1")) {
                    // is_collect is read only when comment_type is "1". For other types, isCollect
                    // keeps its current value.
                    isCollect = jsonObject.getBoolean("is_collect");
                }
                List<PhotoModel> middles = null;
                // Any exception while reading pics leaves middles null, and the check below turns
                // null into an empty list, so the header still receives a list.
                try {
                    middles = JsonAnalysisUtils.getInstance().getPhotoModels(jsonObject.getJSONArray("pics"));
                } catch (Exception e) {

                }
                if (middles == null) {
                    middles = new ArrayList<PhotoModel>();
                }
                addView.setInit(photo, time, number, name, content);
                addView.setCollect(isCollect);
                addView.addPhotoview(middles);
                addView.setCollect(comment_type, PingLunDetailActivity.this);
                boolean isPrompt;
                if (listControl.listData.size() == 0) {
                    isPrompt = true;
                } else {
                    isPrompt = false;
                }

                // The adapter and the first reply page are set up only when the list is empty. A
                // detail reload with replies already shown only refreshes the header.
                if (isPrompt) {
                    initAdapter();
                    getListData();
                }
            } else if (code.equals("getCommentList")) {/* 评论回复列表*/
                listControl.refreshComplete();
                List<ChapterDiscussModel> getDatas = JsonAnalysisUtils.getInstance().getChapterDiscussModels(result);
                // Page 1 replaces the list and other pages append to it. With a limit of 30, a
                // page of 12 items sets no-data so paging stops, while exactly 30 items leaves it
                // open.
                if (listControl.page == 1) {
                    listControl.listData.clear();
                }
                listControl.listData.addAll(getDatas);
                listControl.setNoData(getDatas.size()<30?true:false);
                initAdapter();
            }
        }

        @Override
        public void isFail(String code) {
            // Only the reply list stops the refresh indicator. A failed detail keeps
            // getEssayDetailSucess false, so the next refresh asks for the detail again.
            if (code.equals("getCommentList")) {/* 评论回复列表*/
                listControl.refreshComplete();
            }
        }
    };
    BaseBroadCastControl.BaseBrodCastListener brodCastListener = new BaseBroadCastControl.BaseBrodCastListener() {
        @Override
        public void onBradcastLoging() {
            // After login the detail is fetched again, which can bring a new is_collect value for
            // the header.
            getDetail();
        }

        @Override
        public void onBradcastNetLink(boolean isLink, int netNumBer) {

        }

        @Override
        public void onBradcastOther(Context context, Intent intent) {

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getListData() {
        List<ReuestKeyValues> valuePairs = new ArrayList<>();
        // The post id is sent as article_id, page comes from listControl.page, and pid selects the
        // reply level.
        valuePairs.add(new ReuestKeyValues("article_id", comment_id));
        valuePairs.add(new ReuestKeyValues("page", String.valueOf(listControl.page)));
        valuePairs.add(new ReuestKeyValues("limit", "30"));
        valuePairs.add(new ReuestKeyValues("pid", pid));
        valuePairs.add(new ReuestKeyValues("type", comment_type));
        dataControl.postData(valuePairs, "getCommentList", "https://www.host.example/api/Essay/getCommentList", false, false, "努力加载中", "");
    }


    /**
     * Set from user_nickname and essay_content in the detail success branch.
     */
    String name, content;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases each control created in initActivity.
        listControl.onDestory();
        dataControl.onDestory();
        collectControl.onDestory();
        broadCastControl.onDestory();
    }
}
