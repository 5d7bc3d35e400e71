/*
 * Shows a pull-to-refresh list of hot topics fetched page by page from the theme_list endpoint, 30
 * items per page. RequestDataControl sends each request and reports back to requestListener under
 * the code "getHotSpeakList". BaseListControl holds the current page and the shared listData that
 * the adapter displays. Tapping a row opens that topic's detail screen.
 */
package com.dalveria.allpeopleloke.activity;

import android.graphics.Color;
import android.os.Bundle;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.adapter.HotSpeakAdapter;
import com.dalveria.allpeopleloke.configer.Connector;
import com.dalveria.allpeopleloke.configer.JsonAnalysisUtils;
import com.dalveria.allpeopleloke.model.HotSpeakModel;
import com.dalveria.allpeopleloke.umengBaseActivity.UmTitleActivity;
import com.xj.frame.Xjinterface.ClickItemListener;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.base.commonBase.BaseListControl;
import com.xj.frame.base.commonBase.BaseListener.ListListener;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.request.ReuestKeyValues;

import java.util.ArrayList;
import java.util.List;

//热门话题
public class HotSpeakActivity extends UmTitleActivity implements ListListener, ClickItemListener {
    @Bind(R.id.show_list)
    PullToRefreshListView show_list;
    @Bind(R.id.hitn_request)
    AlertBase hitn_request;
    private HotSpeakAdapter adapter;
    private RequestDataControl dataControl;
    private BaseListControl listControl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hot_speak;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        setStateColor(Color.WHITE);
        titleView.setTitle("热门话题");
        titleView.setHeaderLineVisible(true);
        dataControl = new RequestDataControl(this, hitn_request);
        listControl = new BaseListControl(this, this);
        listControl.setListView(show_list);
        dataControl.setListener(requestListener);
        // listData must exist before refureshData runs, because that method reads its size and the
        // adapter wraps this same list.
        listControl.listData = new ArrayList<HotSpeakModel>();
        setRequestDataControl(dataControl);
        setBaseListControl(listControl);
        refureshData();
    }

    private void initAdapter() {
        if (adapter == null) {
            adapter = new HotSpeakAdapter(this, listControl.listData, this);
            show_list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected String[] getFlags() {
        return new String[0];
    }

    RequestDataControl.RequestListener requestListener = new RequestDataControl.RequestListener() {
        @Override
        public void isSucess(String result, String code) {
            if (code.equals("getHotSpeakList")) {
                listControl.refreshComplete();
                List<HotSpeakModel> middles = JsonAnalysisUtils.getInstance().getHotSpeakModels(result);
                // Page 1 replaces the list; later pages append to it.
                if (listControl.page == 1) {
                    listControl.listData.clear();
                }
                listControl.listData.addAll(middles);
                // A page shorter than 30 items marks the end of data. For example, 30 results
                // leave more pages open, while 12 results mark that there is no more.
                listControl.setNoData(middles.size() >= 30 ? false : true);
                if (listControl.listData.size() == 0) {
                    // The placeholder appears only when the whole list is empty, not merely the
                    // page just loaded.
                    listControl.nonContentLayout(hitn_request, "暂无数据");
                }
                initAdapter();
            }
        }

        @Override
        public void isFail(String code) {
            if (code.equals("getHotSpeakList")) {
                // On failure only the refresh indicator is stopped, and the list keeps the items
                // it already had.
                listControl.refreshComplete();
            }
        }
    };

    @Override
    public void onClickTitleRightTxt() {

    }

    @Override
    public void onClickTitleRightImg() {

    }

    @Override
    public void refureshData() {
        // isEmpty is true only before any items are loaded. It is passed for two of postData's
        // flags, so those flags differ between the first load and later pages or refreshes.
        boolean isEmpty = listControl.listData.size() == 0 ? true : false;
        List<ReuestKeyValues> valuePairs = new ArrayList<ReuestKeyValues>();
        valuePairs.add(new ReuestKeyValues("page", String.valueOf(listControl.page)));
        valuePairs.add(new ReuestKeyValues("pagesize", "30"));
        // The code "getHotSpeakList" must match the checks in requestListener, or the response is
        // ignored.
        dataControl.postData(valuePairs, "getHotSpeakList", Connector.getInstance().theme_list, isEmpty, isEmpty, "努力加载中", "");
    }

    @Override
    public void clickItem(Object index) {
        // Each row's item is a HotSpeakModel, which is handed on to the detail screen.
        HotSpeakDetailActivity.StartHotSpeak(HotSpeakActivity.this, (HotSpeakModel) index);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        listControl.onDestory();
        dataControl.onDestory();
    }
}
