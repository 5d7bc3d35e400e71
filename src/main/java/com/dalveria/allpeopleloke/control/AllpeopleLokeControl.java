/*
 * Shows the history list for this module and opens month-ranking details. The constructor builds a
 * request control and a BaseListControl that owns the pull-to-refresh list and registers this
 * class as its list listener. initData must run after the list control exists: on its first call
 * it binds an adapter to the list control's listData, and on later calls it only refreshes that
 * adapter. A month-list click from the adapter opens the month detail screen, and onDestory
 * releases both controls.
 */
package com.dalveria.allpeopleloke.control;

import android.content.Context;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalveria.allpeopleloke.activity.MonthReadDetailActivity;
import com.dalveria.allpeopleloke.adapter.AllPeopleLokeHistoryAdapter;
import com.dalveria.allpeopleloke.control.request.AllpeopleLokeRequestControl;
import com.dalveria.allpeopleloke.model.AllPeopleLokeHistoryModel;
import com.xj.frame.base.commonBase.BaseListControl;
import com.xj.frame.base.commonBase.BaseListener.ListListener;

/**
 * 全民来踢模块
 * 
 */
public class AllpeopleLokeControl implements ListListener,AllPeopleLokeHistoryAdapter.HistoryListener
{
	/**
	 * Owns the list view and its listData, which the adapter shares.
	 */
	private BaseListControl listControl;
	public Context context;
	private AllpeopleLokeRequestControl allpeopleLokeRequestControl;
	private AllPeopleLokeHistoryAdapter allPeopleLokeHistory;

	public AllpeopleLokeControl(Context context, ViewGroup viewGroup,
			PullToRefreshListView show_list)
	{
		this.context = context;
		allpeopleLokeRequestControl = new AllpeopleLokeRequestControl(context,
				viewGroup);

		listControl = new BaseListControl(context, this);
		listControl.setListView(show_list);
	}

	/***
	 * Control销毁
	 */
	public void onDestory()
	{
		// Each control is null-checked before it is released.
		if (allpeopleLokeRequestControl != null)
		{
			allpeopleLokeRequestControl.onDestory();
		}
		if (listControl != null)
		{
			listControl.onDestory();
		}
	}

	/**
	 * 初始化数据
	 */
	public void initData()
	{
		if (allPeopleLokeHistory == null)
		{
			// Created only on the first call and given this class as its HistoryListener. It reads
			// listControl.listData directly, so later calls only need notifyDataSetChanged.
			allPeopleLokeHistory = new AllPeopleLokeHistoryAdapter(context, listControl.listData,
					this);
			listControl.show_list.setAdapter(allPeopleLokeHistory);
		} else
		{
			allPeopleLokeHistory.notifyDataSetChanged();
		}
	}

	@Override
	public void refureshData()
	{

	}

	@Override
	public void clickItem(AllPeopleLokeHistoryModel model)
	{

	}
	/**
	 * 点击月榜历史
	 * @param model
	 */
	@Override
	public void clickMonthList(AllPeopleLokeHistoryModel model)
	{
		// Passes the clicked model straight to the detail screen.
		MonthReadDetailActivity.startMonthReadDetail(context, model);
	}
}
