/*
 * Lists the current user's own comments in a pull-to-refresh list, 30 per page. refureshData posts
 * the page number and user id to myCommentList. On success, requestListener clears the list on
 * page 1, appends the parsed items, marks the end of data when a page is short, and shows an empty
 * message when nothing is listed. The adapter is created on the first response and only notified
 * after that.
 */
package com.dalveria.allpeopleloke.activity.shuyouquan;

import android.os.Bundle;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.adapter.PingLunListAdapter;
import com.dalveria.allpeopleloke.configer.JsonAnalysisUtils;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.model.PingLunList;
import com.dalveria.allpeopleloke.umengBaseActivity.UmTitleActivity;
import com.xj.frame.Xjinterface.ClickItemListener;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.base.commonBase.BaseListControl;
import com.xj.frame.base.commonBase.BaseListener.ListListener;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.request.ReuestKeyValues;

import java.util.ArrayList;
import java.util.List;

/**
 * 术友圈 -- 个人中心中 评论的列表
 */
public class PingLunListActivity extends UmTitleActivity implements ListListener, ClickItemListener {
    @Bind(R.id.show_list)
    PullToRefreshListView show_list;
    @Bind(R.id.hitn_request)
    AlertBase hitn_request;

    private PingLunListAdapter adapter;
    private RequestDataControl dataControl;
    private BaseListControl listControl;


    @Override
    public int getLayoutId() {
        return R.layout.activity_ping_lun_list;
    }

    @Override
    protected String[] getFlags() {
        return new String[0];
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        titleView.setTitle("评 论");
        titleView.setHeaderLineVisible(true);
        dataControl = new RequestDataControl(this, hitn_request);
        dataControl.setListener(requestListener);
        listControl = new BaseListControl(this, this);
        listControl.setListView(show_list);
        // listData is created before the first request, so refureshData sees size 0 and turns both
        // prompt flags on.
        listControl.listData = new ArrayList<>();
        setRequestDataControl(dataControl);
        setBaseListControl(listControl);
        refureshData();
    }

    /**
     * Builds the adapter once over the shared listData, with this activity as its item click
     * listener. Later responses only notify it.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new PingLunListAdapter(PingLunListActivity.this, listControl.listData, this);
            show_list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClickTitleRightTxt() {

    }

    @Override
    public void onClickTitleRightImg() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the two controls created in initActivity.
        listControl.onDestory();
        dataControl.onDestory();
    }


    @Override
    public void clickItem(Object index) {

    }

    @Override
    public void refureshData() {
        // The prompt flags are on only for a load into an empty list.
        boolean isPrompt;
        if (listControl.listData.size() == 0) {
            isPrompt = true;
        } else {
            isPrompt = false;
        }
        List<ReuestKeyValues> valuePairs = new ArrayList<>();
        valuePairs.add(new ReuestKeyValues("page", String.valueOf(listControl.page)));
        valuePairs.add(new ReuestKeyValues("limit", "30"));
        // user_id is taken from the logged-in user's stored information.
        valuePairs.add(new ReuestKeyValues("user_id", UserInfomation.getInstance().getInformation().userId));
        dataControl.postData(valuePairs, "myCommentList", "https://www.host.example/api/Essay/myCommentList", isPrompt, isPrompt, "努力加载中", "");
    }


    RequestDataControl.RequestListener requestListener = new RequestDataControl.RequestListener() {
        @Override
        public void isSucess(String result, String code) {
            if (code.equals("myCommentList")) {
                listControl.refreshComplete();
                List<PingLunList> getDatas = JsonAnalysisUtils.getInstance().getPingLunLists(result);
                if (listControl.page == 1) {
                    listControl.listData.clear();
                }
                listControl.listData.addAll(getDatas);
                // A full page of 30 leaves more pages open, while 29 or fewer marks the end.
                listControl.setNoData(getDatas.size() >= 30 ? false : true);
                // If the list is still empty after merging, e.g. page 1 returned no items, 暂无数据 is
                // shown in hitn_request before the adapter is built or refreshed.
                if (listControl.listData.size() == 0) {
                    listControl.nonContentLayout(hitn_request, "暂无数据");
                }
                initAdapter();
            }
        }

        @Override
        public void isFail(String code) {
            if (code.equals("myCommentList")) {
                // A failure only ends the refresh state, and the list keeps its current items.
                listControl.refreshComplete();
            }
        }
    };
}
