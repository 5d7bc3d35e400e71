package com.xj.frame.base.commonBase;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.addView.AlertNoData;
import com.xj.frame.addView.OnclickRefuresh;
import com.xj.frame.base.commonBase.BaseListener.ListListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表控制：下拉刷新第一页，上拉加载下一页
 * 调用方在请求返回后调用 refreshComplete()，并用 setNoData() 告知是否已没有下一页
 */
public class BaseListControl implements PullToRefreshBase.OnRefreshListener2<ListView>, OnclickRefuresh {
    /**
     * Kept for the caller. This class never adds to it or clears it.
     */
    public List listData = new ArrayList();
    /**
     * Starts at 1. The caller reads page inside refureshData to know which page to request.
     */
    public int page = 1;
    public PullToRefreshListView show_list;

    private Context context;
    private ListListener listener;
    private boolean noData = false;
    private boolean isfinish = false;

    public BaseListControl(Context context, ListListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setListView(PullToRefreshListView show_list) {
        this.show_list = show_list;
        // BOTH turns on pull-down and pull-up together.
        show_list.setMode(PullToRefreshBase.Mode.BOTH);
        show_list.setOnRefreshListener(this);
    }

    /**
     * 下拉刷新：重新请求第一页
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        noData = false;
        listener.refureshData();
    }

    /**
     * 上拉加载：没有更多数据时直接结束，否则请求下一页
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (noData) {
            // Still ends the refresh so the pull-up spinner doesn't stay on screen.
            refreshComplete();
        } else {
            page++;
            listener.refureshData();
        }
    }

    /**
     * 结束刷新状态
     */
    public void refreshComplete() {
        // After onDestory, late responses no longer touch the list view.
        if (!isfinish && show_list != null) {
            show_list.onRefreshComplete();
        }
    }

    /**
     * 是否已没有下一页（本页数据少于请求的条数）
     *
     * @param noData
     */
    public void setNoData(boolean noData) {
        this.noData = noData;
    }

    /**
     * 列表没有内容时显示提示，点击提示重新加载
     *
     * @param alertBase
     * @param hitn
     */
    public void nonContentLayout(AlertBase alertBase, String hitn) {
        // Removes an earlier prompt so repeated calls don't stack prompts.
        if (alertBase.getChildCount() != 0) {
            alertBase.removeAllViews();
        }
        alertBase.setVisibility(View.VISIBLE);
        AlertNoData.startAlertNoData(context, this, hitn, alertBase);
    }

    @Override
    public void Refuresh() {
        // A tap on the no-data prompt reloads from page 1, the same as a pull-down.
        if (!isfinish) {
            page = 1;
            noData = false;
            listener.refureshData();
        }
    }

    public void onDestory() {
        isfinish = true;
    }
}
