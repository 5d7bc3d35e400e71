/*
 * Shows one hot topic with its comments in a pull-to-refresh list: a header built from the topic
 * model sits above comment rows that are fetched 30 per page. The topic arrives either as a
 * serialized model or as a bare id. With only the id, getThemeData fetches the model first, and
 * only then do addHeard and refureshData run, because both read model. Comment pages come back
 * through requestListener, which replaces the rows on page 1, appends them on later pages, and
 * then refreshes the adapter. Commenting and sharing need a login and a loaded model, and liking
 * goes through laudControl, whose result returns to laudListener.
 */
package com.dalveria.allpeopleloke.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.model.Response;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.TitleLogingActivity;
import com.dalveria.allpeopleloke.adapter.ChapterDiscussAdapter;
import com.dalveria.allpeopleloke.addview.HotSpeakAddview;
import com.dalveria.allpeopleloke.configer.Connector;
import com.dalveria.allpeopleloke.configer.JsonAnalysisUtils;
import com.dalveria.allpeopleloke.configer.OkGoManager;
import com.dalveria.allpeopleloke.control.request.AddLaudControl;
import com.dalveria.allpeopleloke.dialog.activity.CommentDialog;
import com.dalveria.allpeopleloke.dialog.activity.ShareDialogActivity;
import com.dalveria.allpeopleloke.model.ChapterDiscussModel;
import com.dalveria.allpeopleloke.model.HotSpeakModel;
import com.dalveria.allpeopleloke.model.request.RequestCommentModel;
import com.dalveria.allpeopleloke.network.JsonACallback;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.base.commonBase.BaseListControl;
import com.xj.frame.base.commonBase.BaseListener.ListListener;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.request.ReuestKeyValues;
import com.xj.frame.utils.StringUtils;
import com.xj.triplesdklibs.ShareModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HotSpeakDetailActivity extends TitleLogingActivity implements ListListener, ChapterDiscussAdapter.ClickChapterDiscussListener{

    @Bind(R.id.show_list)
    PullToRefreshListView show_list;
    @Bind(R.id.hitn_request)
    AlertBase hitn_request;
    @Bind(R.id.join_discuss)
    FrameLayout join_discuss;
    private ChapterDiscussAdapter adapter;
    private HotSpeakModel model;
    private RequestDataControl dataControl;
    private BaseListControl listControl;
    /**
     * This is sent as theme_id in the theme_details request.
     */
    String bookId; //没有的时候调用接口进行掉用model
    private AddLaudControl laudControl;

    /**
     * The model is already loaded, so initActivity skips the theme_details request and builds the
     * header at once.
     */
    public static void StartHotSpeak(Context activity, HotSpeakModel model){
        Intent intent=new Intent(activity,HotSpeakDetailActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("model",model);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
    /**
     * Only the id is passed, under "bookId"; initActivity finds no model and fetches it by this
     * id.
     */
    public static void StartHotSpeak(Context activity, String bookId){
        Intent intent=new Intent(activity,HotSpeakDetailActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("bookId",bookId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_hot_speak_detail;
    }

    @Override
    protected String[] getFlags() {
        return new String[0];
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
            // Only model is stored here; bookId is not.
            outState.putSerializable("model", model);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        // A null result here selects the id path further down.
        model = (HotSpeakModel) getBundle(savedInstanceState, "model");
        titleView.setTitle("热门话题");
        titleView.setHeaderLineVisible(true);
        titleView.setRightButtonImg(R.mipmap.share_font_logo);
        join_discuss.setOnClickListener(this);
        dataControl = new RequestDataControl(this,null);
        dataControl.setListener(requestListener);
        laudControl = new AddLaudControl(this,laudListener);
        listControl = new BaseListControl(this, this);
        listControl.setListView(show_list);
        setRequestDataControl(dataControl);
        setRequestDataControl(laudControl);
        setBaseListControl(listControl);
        // The list has to exist before initAdapter runs, because initAdapter reads its size.
        listControl.listData = new ArrayList<ChapterDiscussModel>();
        // This runs before any data arrives, so the adapter starts with a single null placeholder
        // row.
        initAdapter();
        if (model == null){
            bookId = getBundle(savedInstanceState).getString("bookId");
            getThemeData();
        }else {
            addHeard();
            refureshData();
        }
    }
    /**
     * Only onSuccess is overridden. While model stays null, onClick and onClickTitleRightImg do
     * nothing. On success, the header is added before the first comment page is requested.
     */
    public void getThemeData(){
        HashMap<String,String> hashMap = new HashMap<String,String>();
        hashMap.put("theme_id",bookId);
        OkGoManager.getOkManager().postData("https://api.bookclub.example/api/theme/theme_details",hashMap,new JsonACallback<HotSpeakModel>(){
            @Override
            public void onSuccess(Response<HotSpeakModel> response) {
                model = response.body();
                addHeard();
                refureshData();
            }
        });
    }
    private void initAdapter(){
        // An empty list gets one null entry, so the adapter has at least one row after this call;
        // refureshData treats a null first row as a first load.
        if (listControl.listData.size() == 0){
            listControl.listData.add(null);
        }
        if(adapter==null){
            adapter=new ChapterDiscussAdapter(this,listControl.listData, this);
            show_list.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each call adds another header to the inner ListView, so it runs once, right after model is
     * set.
     */
    private void addHeard() {
        ListView lv=show_list.getRefreshableView();
        AbsListView.LayoutParams layoutParams=new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        HotSpeakAddview addView=new HotSpeakAddview(this);
        addView.setInit(model);
        addView.setLayoutParams(layoutParams);
        lv.addHeaderView(addView);
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Comments on the topic as a whole, using model.id with no reply target and the same "0"
        // and "3" that refureshData sends as pid and type.
        if(v==join_discuss){
            //去评论
            if (ShowLoging() && model != null){
                CommentDialog.StartComment(this,new RequestCommentModel(model.id,null
                        ,"0","3"));
            }
        }
    }
    @Override
    public void onClickTitleRightTxt() {
    }
    @Override
    public void onClickTitleRightImg() {
        // The share link is built from model.id, and the topic's title, description and photo path
        // go with it.
        if (ShowLoging() && model != null ){
            String path = StringUtils.getImagepath(model.photo);
            ShareDialogActivity.StartShare(this,new ShareModel(Connector.getInstance().getShareBookUrlWen("1", model.id),
                    model.title,model.speakDescribe,path));
        }
    }
    RequestDataControl.RequestListener requestListener = new RequestDataControl.RequestListener() {
        @Override
        public void isSucess(String requestData, String flagNet) {
            // dataControl may carry several requests, so the flag picks the one to handle; only
            // getCommentList is handled here.
            if (flagNet.equals("getCommentList")){
                listControl.refreshComplete();
                List<ChapterDiscussModel>  middles = JsonAnalysisUtils.getInstance().getChapterDiscussModels(requestData);
                // Page 1 replaces the rows, which also drops the null placeholder; later pages
                // append to them.
                if (listControl.page == 1){
                    listControl.listData.clear();
                }
                listControl.listData.addAll(middles);
                // A page shorter than the 30 requested marks the end; for example, 12 rows means
                // no further pages, while exactly 30 allows one more request.
                listControl.setNoData( middles.size() < 30);
                initAdapter();
            }
        }

        @Override
        public void isFail(String flagNet) {
            // A failed load still ends the refresh state, and the rows already shown are kept.
            if (flagNet.equals("getCommentList")){
                listControl.refreshComplete();
            }
        }
    };
    @Override
    public void refureshData() {
        // True for an empty list or the null placeholder. The first load therefore passes true to
        // postData, while later pages and refreshes after data has arrived pass false.
        boolean isFirst = (listControl.listData.size() == 0 || listControl.listData.get(0) == null);
        List<ReuestKeyValues> params=new ArrayList<ReuestKeyValues>();
        // Reads model.id, so this must not run before model is set; getThemeData calls it only
        // after assigning the response body.
        params.add(new ReuestKeyValues("article_id",model.id));
        params.add(new ReuestKeyValues("page",String.valueOf(listControl.page)));
        // This limit has to match the 30 used as the end-of-data threshold in isSucess.
        params.add(new ReuestKeyValues("limit",30+""));
        params.add(new ReuestKeyValues("pid","0"));
        params.add(new ReuestKeyValues("type","3"));
        dataControl.postData(params,"getCommentList", "https://api.bookclub.example/api/Essay/getCommentList",isFirst,false,"努力加载中","");
    }

    @Override
    public void clickItem(ChapterDiscussModel been, int positon) {
        HotSpeakItemDetailActivity.StartHotSpeakItemDetailActivity(this,been);
    }
    AddLaudControl.AddLaudListener laudListener = new AddLaudControl.AddLaudListener() {
        @Override
        public void onAddSucess(int position) {
            // The adapter updates the liked row at the position that clicZhan passed into
            // startAddLaud.
            adapter.addClickLaud(position,show_list.getRefreshableView());
        }
    };
    @Override
    public void clicZhan(ChapterDiscussModel been, int positon) {
        if (ShowLoging()){
            // The row position goes along so that onAddSucess can find the same row again.
            laudControl.startAddLaud(been.id,been.comment_userid, "3",positon);
        }
    }

    @Override
    public void clickComment(ChapterDiscussModel been, int positon) {
        if (ShowLoging()){
            // Replies to one comment, passing its article id, author and id, with type "3".
            CommentDialog.StartComment(this,new RequestCommentModel(been.articleid,
                    been.comment_userid,been.id,"3"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        listControl.onDestory();
        dataControl.onDestory();
        laudControl.onDestory();
    }
}
