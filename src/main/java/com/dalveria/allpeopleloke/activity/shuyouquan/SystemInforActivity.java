/*
 * Shows the current user's notices in a pull-to-refresh list loaded 30 per page. refureshData
 * posts the page, limit and user id as action "myNoticeList". The reply reaches requestListener,
 * which parses it, replaces the rows on page 1 or appends them otherwise, and marks the end when a
 * page comes back short. listControl owns the page number and the shared listData the adapter
 * shows, and this class hands it itself as the ListListener whose refureshData loads a page.
 */
package com.dalveria.allpeopleloke.activity.shuyouquan;

import android.graphics.Color;
import android.os.Bundle;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.adapter.SysytemInforAdapter;
import com.dalveria.allpeopleloke.configer.Connector;
import com.dalveria.allpeopleloke.configer.JsonAnalysisUtils;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.model.SystemInfor;
import com.dalveria.allpeopleloke.umengBaseActivity.UmTitleActivity;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.base.commonBase.BaseListControl;
import com.xj.frame.base.commonBase.BaseListener.ListListener;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.request.ReuestKeyValues;

import java.util.ArrayList;
import java.util.List;

//系统消息
public class SystemInforActivity extends UmTitleActivity implements ListListener {

    @Bind(R.id.show_list)
    PullToRefreshListView show_list;
    @Bind(R.id.hitn_request)
    AlertBase hitn_request;

    private RequestDataControl dataControl;
    private BaseListControl listControl;
    private SysytemInforAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_infor;
    }

    @Override
    protected String[] getFlags() {
        return new String[0];
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        titleView.setTitle("系统消息");
        titleView.setHeaderLineVisible(true);
        setStateColor(Color.WHITE);
        dataControl = new RequestDataControl(this, hitn_request);
        dataControl.setListener(requestListener);
        listControl = new BaseListControl(this, this);
        listControl.setListView(show_list);
        // listData must exist before refureshData runs, since refureshData reads its size to set
        // isFirstLoad.
        listControl.listData = new ArrayList<>();
        setRequestDataControl(dataControl);
        setBaseListControl(listControl);
        refureshData();
    }


    RequestDataControl.RequestListener requestListener = new RequestDataControl.RequestListener() {
        @Override
        public void isSucess(String data, String action) {
            if (action.equals("myNoticeList")) {
                listControl.refreshComplete();
                List<SystemInfor> listData = JsonAnalysisUtils.getInstance().getSystemInfors(data);
                // Page 1 means loading from the start, so old rows are dropped before adding;
                // later pages append.
                if (listControl.page == 1) {
                    listControl.listData.clear();
                }
                listControl.listData.addAll(listData);
                // A page shorter than the limit of 30 sent in refureshData marks the end. For
                // example, 30 items leave paging open and 12 close it.
                listControl.setNoData(listData.size() >= 30 ? false : true);

                // The empty hint appears only when the whole list is empty, not when just the last
                // page is.
                if (listControl.listData.size() == 0) {
                    listControl.nonContentLayout(hitn_request, "暂无数据");
                }
                initAdapter();
            }
        }

        @Override
        public void isFail(String code) {
            // isFail receives the action name here, so the same string is compared; it only ends
            // the refresh indicator.
            if (code.equals("myNoticeList")) {
                listControl.refreshComplete();
            }
        }
    };

    /**
     * The adapter is created once over listData, and later calls only notify it, because the same
     * list object is changed in place.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new SysytemInforAdapter(this, listControl.listData);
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
        listControl.onDestory();
        dataControl.onDestory();
    }

    @Override
    public void refureshData() {
        // True only while no rows are loaded; the same value is passed for both boolean flags of
        // postData, so the first load and later loads differ there.
        boolean isFirstLoad = listControl.listData.size() == 0 ? true : false;
        List<ReuestKeyValues> valuePairs = new ArrayList<>();
        valuePairs.add(new ReuestKeyValues("page", String.valueOf(listControl.page)));
        valuePairs.add(new ReuestKeyValues("limit", "30"));
        valuePairs.add(new ReuestKeyValues("user_id", UserInfomation.getInstance().getInformation().userId));
        dataControl.postData(valuePairs, "myNoticeList", Connector.getInstance().myNoticeList, isFirstLoad, isFirstLoad, "努力加载中", "");
    }
}
