/*
 * Searches users by a keyword and shows the results as a paged pull-to-refresh list. The keyword
 * arrives in the start intent and is kept across recreation. initActivity wires a request control
 * and a list control to the bound views and fires the first request. refureshData posts the
 * current page, and requestListener merges each reply into the listData list that listControl
 * holds and the adapter is built from.
 */
package com.dalveria.allpeopleloke.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.TitleLogingActivity;
import com.dalveria.allpeopleloke.adapter.ShuYouQuanPeopleAdapter;
import com.dalveria.allpeopleloke.configer.JsonAnalysisUtils;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.model.ShuYouQuanPeople;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.base.commonBase.BaseListControl;
import com.xj.frame.base.commonBase.BaseListener.ListListener;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.request.ReuestKeyValues;

import java.util.ArrayList;
import java.util.List;

public class SearchPeopleActivity extends TitleLogingActivity implements ListListener, ShuYouQuanPeopleAdapter.ClickShuYouQuanPeopleListener{

    @Bind(R.id.show_list)
    PullToRefreshListView show_list;
    @Bind(R.id.hitn_request)
    AlertBase hitn_request;

    /**
     * Built on the first successful reply and afterwards only notified; it is constructed with
     * listControl.listData.
     */
    private ShuYouQuanPeopleAdapter adapter;
    private RequestDataControl dataControl;
    private BaseListControl listControl;

    public static void StartSearch(Context context,String keyword) {
        Intent intent = new Intent(context, SearchPeopleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("keyword",keyword);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_people;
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
        titleView.setTitle("搜索用户");
        titleView.setHeaderLineVisible(true);
        dataControl = new RequestDataControl(this,hitn_request);
        dataControl.setListener(requestListener);
        listControl = new BaseListControl(SearchPeopleActivity.this, this);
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
            adapter = new ShuYouQuanPeopleAdapter(this,listControl.listData,this,false);
            show_list.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }

    RequestDataControl.RequestListener requestListener = new RequestDataControl.RequestListener() {
        @Override
        public void isSucess(String data, String key) {
            // Only replies tagged with the key that refureshData posts under are handled here.
            if (key.equals("searchUser")){
                listControl.refreshComplete();
                List<ShuYouQuanPeople> been = JsonAnalysisUtils.getInstance().getShuYouQuanPeoples(data);
                // Page 1 replaces the list and later pages append: with 30 rows on page 1 and 12
                // on page 2 the list holds 42 and setNoData(true) stops paging.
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
            if (key.equals("searchUser")){
                // A failure only ends the refresh animation; the list keeps what it had.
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
        dataControl.postData(params, "searchUser", "https://www.app-server.example/api/Essay/searchUser",dialog,dialog,"努力加载中","");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the request and list controls made in initActivity.
        dataControl.onDestory();
        listControl.onDestory();
    }

    @Override
    public void clickItem(ShuYouQuanPeople been) {
        // Opens the user's detail screen by the id of the tapped row.
        NearbyPeopleDetailActivity.startPeopleDetail(this,been.getId());
    }

    @Override
    public void clickGuanZhu(ShuYouQuanPeople been, int postion) {

    }
}
