/*
 * Connects a swipe-to-refresh layout to a listener: each onRefresh from the base control is passed
 * on to the given MainRefreshListener unchanged.
 */
package com.dalveria.allpeopleloke.control;

import android.support.v4.widget.SwipeRefreshLayout;

public class MainPageRefresh extends SwipeRefreshBaseControl
{
	private MainRefreshListener refresh;

	public MainPageRefresh(SwipeRefreshLayout swipeRefreshView,
						   MainRefreshListener refresh)
	{
		super(swipeRefreshView);
		this.refresh = refresh;
	}

	@Override
	public void onRefresh()
	{
		refresh.onRefresh();
	}

	public interface MainRefreshListener
	{
		public void onRefresh();
	}
}
