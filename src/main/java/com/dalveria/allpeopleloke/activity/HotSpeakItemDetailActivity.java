/*
 * Shows one comment with its replies: a header built from the comment model sits above a
 * pull-to-refresh list of replies fetched 30 per page, and the header also shows the users who
 * liked the comment. The caller passes a serialized ChapterDiscussModel and a title, which
 * initActivity reads back before building the header, adapter and controls. It then sends the
 * reply request and the liker request through the one dataControl. requestListener tells their
 * results apart by flag: replies fill the list, and likers fill the header's photos. Replying and
 * liking require login.
 */
package com.dalveria.allpeopleloke.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.TitleLogingActivity;
import com.dalveria.allpeopleloke.adapter.HotSpeakItemAdapter;
import com.dalveria.allpeopleloke.addview.HotSpeakItemAddview;
import com.dalveria.allpeopleloke.configer.JsonAnalysisUtils;
import com.dalveria.allpeopleloke.control.RequestCollectControl;
import com.dalveria.allpeopleloke.control.request.AddLaudControl;
import com.dalveria.allpeopleloke.dialog.activity.CommentDialog;
import com.dalveria.allpeopleloke.model.ChapterDiscussModel;
import com.dalveria.allpeopleloke.model.CommentPeopleModel;
import com.dalveria.allpeopleloke.model.request.RequestCommentModel;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.base.commonBase.BaseListControl;
import com.xj.frame.base.commonBase.BaseListener.ListListener;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.request.ReuestKeyValues;

import java.util.ArrayList;
import java.util.List;

public class HotSpeakItemDetailActivity extends TitleLogingActivity implements ListListener, HotSpeakItemAdapter.ClickHotSpeakZhan{
    @Bind(R.id.show_list)
    PullToRefreshListView show_list;
    @Bind(R.id.hitn_request)
    AlertBase hitn_request;
    @Bind(R.id.send_comment)
    RelativeLayout send_comment;
    private RequestDataControl dataControl;
    private BaseListControl listControl;
    private HotSpeakItemAdapter adapter;
    private ChapterDiscussModel model;
    private HotSpeakItemAddview addView;
    private AddLaudControl laudControl;
    private RequestCollectControl collectControl;
    private String title;
    public static void StartHotSpeakItemDetailActivity(Context activity, ChapterDiscussModel model){
        // Delegates with a fixed default title.
        StartHotSpeakItemDetailActivity(activity,model,"热门话题");
    }
    public static void StartHotSpeakItemDetailActivity(Context activity, ChapterDiscussModel model,String title){
        Intent intent=new Intent(activity,HotSpeakItemDetailActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("model",model);
        bundle.putString("title",title);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_hot_speak_item_detail;
    }

    @Override
    protected String[] getFlags() {
        return new String[0];
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are stored so the screen can be rebuilt with the same comment and title.
        outState.putSerializable("model", model);
        outState.putString("title",title);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        // model must be present after this block, because addHeard, refureshData and getPeople all
        // read its fields.
        if (getBundle(savedInstanceState) != null ){
            model = (ChapterDiscussModel) getBundle(savedInstanceState).getSerializable("model");
            title = getBundle(savedInstanceState).getString("title");
        }
        titleView.setTitle(title);
        titleView.setHeaderLineVisible(true);
        send_comment.setOnClickListener(this);
        laudControl = new AddLaudControl(this, new AddLaudControl.AddLaudListener() {
            @Override
            public void onAddSucess(int position) {
                showToast("点赞成功");
            }
        });
        // This control is given hitn_request, unlike the one on the topic screen, which gets null.
        dataControl = new RequestDataControl(this,hitn_request);

        dataControl.setListener(requestListener);
        listControl = new BaseListControl(this, this);
        listControl.setListView(show_list);
        listControl.listData = new ArrayList<ChapterDiscussModel>();
        collectControl = new RequestCollectControl(this);
        setRequestDataControl(dataControl);
        setRequestDataControl(laudControl);
        setBaseListControl(listControl);
        // The header is added before initAdapter sets the adapter; getPeople's result is later
        // written into this same addView.
        addHeard();
        initAdapter();
        refureshData();
        getPeople();
    }
    private void initAdapter(){
        // No placeholder row is added here, so an empty list stays empty.
        if(adapter==null){
            adapter=new HotSpeakItemAdapter(this,listControl.listData, this);
            show_list.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }
    private void addHeard() {
        ListView lv=show_list.getRefreshableView();
        AbsListView.LayoutParams layoutParams=new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView=new HotSpeakItemAddview(this);
        addView.setInit(model);
        addView.setOnClickListener(this);
        addView.setLayoutParams(layoutParams);
        lv.addHeaderView(addView);
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v==send_comment){
            //去评论
            if (ShowLoging()){
                // Replies under this comment, reusing its article id, author, id and type.
                CommentDialog.StartComment(this,new RequestCommentModel(model.articleid,model.comment_userid,model.id,model.type));
            }
        }else if (v.getId() == R.id.collect){ //收藏
        }
    }
    @Override
    public void onClickTitleRightTxt() {
    }
    @Override
    public void onClickTitleRightImg() {
    }
    RequestDataControl.RequestListener requestListener = new RequestDataControl.RequestListener() {
        @Override
        public void isSucess(String requestData, String flagNet) {
            if (flagNet.equals("getCommentList")){
                listControl.refreshComplete();
                List<ChapterDiscussModel>  middles = JsonAnalysisUtils.getInstance().getChapterDiscussModels(requestData);
                if (listControl.page == 1){
                    listControl.listData.clear();
                }
                listControl.listData.addAll(middles);
                listControl.setNoData( middles.size() < 30);
                initAdapter();
            }else if (flagNet.equals("comment_laud_users")){
                List<CommentPeopleModel> people = JsonAnalysisUtils.getInstance().getCommentPeopleModels(requestData);
                addView.setPhotos(people);
            }
        }

        @Override
        public void isFail(String flagNet) {
            if (flagNet.equals("getCommentList")){
                listControl.refreshComplete();
            }
        }
    };
    @Override
    public void refureshData() {
        // Unlike the topic screen, only an empty list counts as a first load, since this screen
        // adds no placeholder row.
        boolean isFirst = (listControl.listData.size() == 0);
        List<ReuestKeyValues> params=new ArrayList<ReuestKeyValues>();
        params.add(new ReuestKeyValues("article_id",model.articleid));
        params.add(new ReuestKeyValues("page",String.valueOf(listControl.page)));
        params.add(new ReuestKeyValues("limit",30+""));
        // pid carries this comment's id here, where the topic screen sends "0".
        params.add(new ReuestKeyValues("pid",model.id));
        params.add(new ReuestKeyValues("type",model.type));
        dataControl.postData(params,"getCommentList", "https://api.bookclub.example/api/Essay/getCommentList",isFirst,false,"努力加载中","");
    }
    private void getPeople(){
        List<ReuestKeyValues> params=new ArrayList<ReuestKeyValues>();
        params.add(new ReuestKeyValues("comment_id",model.id));
        params.add(new ReuestKeyValues("type",model.type));
        // isFirst is always false for this request, so only the reply load passes true on a first
        // load.
        dataControl.postData(params,"comment_laud_users", "https://api.bookclub.example/api/theme/comment_laud_users",false,false,"努力加载中","");
    }

    @Override
    public void onClickZhan(ChapterDiscussModel been) {
        if (ShowLoging()){
            // Position 0 is passed because this screen's success listener only shows a toast and
            // ignores the position.
            laudControl.startAddLaud(been.id,been.comment_userid,model.type,0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        listControl.onDestory();
        dataControl.onDestory();
        laudControl.onDestory();
        // onDestory is called on all four controls created in initActivity.
        collectControl.onDestory();
    }
}
