package com.dalveria.allpeopleloke.control;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 下拉刷新控制,子类在onRefresh()里刷新数据
 */
public abstract class SwipeRefreshBaseControl implements SwipeRefreshLayout.OnRefreshListener
{
    protected SwipeRefreshLayout swipeRefreshView;

    /**
     * swipeRefreshView must be non-null; registering this as its listener routes every pull to the
     * subclass's onRefresh.
     */
    public SwipeRefreshBaseControl(SwipeRefreshLayout swipeRefreshView)
    {
        this.swipeRefreshView = swipeRefreshView;
        swipeRefreshView.setOnRefreshListener(this);
    }
}
