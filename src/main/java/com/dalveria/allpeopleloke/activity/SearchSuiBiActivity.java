/*
 * Searches essays by a keyword and lists them page by page, with like and comment actions on each
 * row. initActivity builds the controls and requests page 1, refureshData posts the current page
 * under the key "searchEssay", and requestListener merges each reply into listData. Like taps go
 * through laudControl, whose success callback carries the row position back so the adapter can
 * mark that row. Comment taps open a dialog for the essay.
 */
package com.dalveria.allpeopleloke.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.TitleLogingActivity;
import com.dalveria.allpeopleloke.activity.shuyouquan.PingLunDetailActivity;
import com.dalveria.allpeopleloke.adapter.ShuYouQuanAdapter;
import com.dalveria.allpeopleloke.configer.JsonAnalysisUtils;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.control.request.AddLaudControl;
import com.dalveria.allpeopleloke.dialog.activity.CommentDialog;
import com.dalveria.allpeopleloke.model.ShuYouQuan;
import com.dalveria.allpeopleloke.model.request.RequestCommentModel;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.base.commonBase.BaseListControl;
import com.xj.frame.base.commonBase.BaseListener.ListListener;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.configer.APPLog;
import com.xj.frame.request.ReuestKeyValues;

import java.util.ArrayList;
import java.util.List;

public class SearchSuiBiActivity extends TitleLogingActivity implements ListListener, ShuYouQuanAdapter.ClickShuYouQuanListener{

    @Bind(R.id.show_list)
    PullToRefreshListView show_list;
    @Bind(R.id.hitn_request)
    AlertBase hitn_request;

    private ShuYouQuanAdapter adapter;
    private RequestDataControl dataControl;
    private BaseListControl listControl;
    /**
     * Sends like requests; it is created with addLaudListener, so its success reaches onAddSucess
     * with the row position that clicZhan passed in.
     */
    private AddLaudControl laudControl;

    public static void StartSearch(Context context,String keyword) {
        Intent intent = new Intent(context, SearchSuiBiActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("keyword",keyword);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_sui_bi;
    }

    @Override
    protected String[] getFlags() {
        return new String[0];
    }

    @Override
    public void onClickTitleRightTxt() {

    }

    @Override
    public void onClickTitleRightImg() {

    }

    /**
     * Read once in initActivity and resent with every page request; onSaveInstanceState stores it
     * under the same "keyword" key that StartSearch uses.
     */
    private String keyword;
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("keyword",keyword);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        Bundle bundle = getBundle(savedInstanceState);
        keyword = bundle.getString("keyword");
        titleView.setTitle("搜索随笔");
        titleView.setHeaderLineVisible(true);
        dataControl = new RequestDataControl(this,hitn_request);
        dataControl.setListener(requestListener);
        // Created during setup, before any row exists to tap, because clicZhan and onDestroy call
        // it without a null check.
        laudControl = new AddLaudControl(this, addLaudListener);
        listControl = new BaseListControl(SearchSuiBiActivity.this, this);
        listControl.setListView(show_list);
        // Must be set before refureshData below, which reads its size to decide whether to show
        // the loading dialog.
        listControl.listData = new ArrayList();
        setRequestDataControl(dataControl);
        setBaseListControl(listControl);
        refureshData();
    }

    private void initAdapter(){
        // Only the first reply sets an adapter on the list view; every later reply reuses it and
        // just notifies.
        if (adapter == null) {
            adapter = new ShuYouQuanAdapter(this,listControl.listData,this);
            show_list.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }

    RequestDataControl.RequestListener requestListener = new RequestDataControl.RequestListener() {
        @Override
        public void isSucess(String data, String key) {
            // Only replies tagged with the key that refureshData posts under are handled here.
            if (key.equals("searchEssay")){
                listControl.refreshComplete();
                List<ShuYouQuan> been = JsonAnalysisUtils.getInstance().getShuYouQuans(data);
                // Page 1 replaces the list and later pages append: 30 rows on page 1 give
                // setNoData(false), then 5 rows on page 2 leave 35 rows and setNoData(true).
                if (listControl.page == 1) {
                    listControl.listData.clear();
                }
                listControl.listData.addAll(been);
                // a short page means there is nothing more to load
                listControl.setNoData(been.size() >= 30 ? false : true);
                // Checked on the merged list, so an empty later page after earlier results shows
                // no empty-state hint.
                if (listControl.listData.size() == 0){
                    listControl.nonContentLayout(hitn_request,"暂无数据");
                }
                initAdapter();
            }
        }

        @Override
        public void isFail(String key) {
            // A failure only ends the refresh animation; the list keeps what it had.
            if (key.equals("searchEssay")){
                listControl.refreshComplete();
            }
        }
    };

    @Override
    public void refureshData() {
        // The loading dialog shows only while the list is empty, as on the first load; refreshes
        // and later pages with rows on screen run without it.
        boolean dialog = listControl.listData.size() == 0 ? true : false;
        List<ReuestKeyValues> params = new ArrayList<>();
        params.add(new ReuestKeyValues("page",String.valueOf(listControl.page)));
        params.add(new ReuestKeyValues("keyword",keyword));
        // Must match the 30 used as the full-page threshold in isSucess.
        params.add(new ReuestKeyValues("limit","30"));
        params.add(new ReuestKeyValues("user_id",UserInfomation.getInstance().getInformation().userId));
        dataControl.postData(params, "searchEssay", "https://www.app-server.example/api/Essay/searchEssay",dialog,dialog,"努力加载中","");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dataControl.onDestory();
        listControl.onDestory();
        // The like control is released here as well as the two controls that serve the list.
        laudControl.onDestory();
    }

    @Override
    public void clickItem(ShuYouQuan been, int postion) {
        // Opens the essay's detail with its id and author, passing the same "1" that clicZhan
        // sends.
        PingLunDetailActivity.StartPingLunDetail(this,been.id,"1",been.essay_user);
    }

    @Override
    public void clicZhan(ShuYouQuan been, final int postion) {
        // The position is handed through so onAddSucess can find the row once the like succeeds.
        laudControl.startAddLaud(been.id,been.essay_user,"1",postion);
    }

    AddLaudControl.AddLaudListener addLaudListener = new AddLaudControl.AddLaudListener() {
        @Override
        public void onAddSucess(int postion) {
            APPLog.e("onAddSucess="+postion);
            // Hands the adapter the row position from the callback and the inner ListView returned
            // by getRefreshableView.
            adapter.addClickLaud(postion,show_list.getRefreshableView());
        }
    };

    @Override
    public void clickComment(ShuYouQuan been, final int postion) {
        // Opens the comment dialog for this essay with its id, its author and the fixed values "0"
        // and "1"; the row position is not used.
        CommentDialog.StartComment(this,new RequestCommentModel(been.id,been.essay_user,"0","1"));
    }
}
