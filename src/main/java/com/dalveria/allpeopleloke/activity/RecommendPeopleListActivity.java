/*
 * Shows a paged list of recommended people that the user can open or follow. initActivity reads
 * the title and style and sets up three controls: a RequestDataControl for the list request, a
 * BaseListControl holding the list view, rows and page state, and a RequestFollowControl for
 * follow actions. It then starts a load. Each successful response is parsed into ShuYouQuanPeople
 * entries in listControl.listData, which the adapter displays. Row taps come back through the
 * ClickShuYouQuanPeopleListener methods, and a successful follow refreshes only the affected row.
 */
package com.dalveria.allpeopleloke.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.adapter.EssayRecommendAdapter;
import com.dalveria.allpeopleloke.adapter.ShuYouQuanPeopleAdapter;
import com.dalveria.allpeopleloke.configer.JsonAnalysisUtils;
import com.dalveria.allpeopleloke.control.RequestFollowControl;
import com.dalveria.allpeopleloke.model.ShuYouQuanPeople;
import com.dalveria.allpeopleloke.umengBaseActivity.UmTitleActivity;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.base.commonBase.BaseListControl;
import com.xj.frame.base.commonBase.BaseListener.ListListener;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.request.ReuestKeyValues;

import java.util.ArrayList;
import java.util.List;

public class RecommendPeopleListActivity extends UmTitleActivity implements ListListener, ShuYouQuanPeopleAdapter.ClickShuYouQuanPeopleListener{
	private RequestDataControl dataControl;
	private BaseListControl listControl;

	@Bind(R.id.show_list)
	PullToRefreshListView show_list;
	@Bind(R.id.hitn_request)
	AlertBase hitn_request;
	private RequestFollowControl followControl;

	private String title;
	private int style;//0 时请求 r_book_friend=1,否则为 0
	private EssayRecommendAdapter essayRecommendAdapter;//写心得推荐适配器
	private ShuYouQuanPeopleAdapter adapter;
	/**
	 * PageType:RecommendPeopleListActivity
	 * Tags:推荐达人界面
	 */
	public static void startRecommendPeopleList(Context context,String title,int style){
		Intent intent=new Intent(context,RecommendPeopleListActivity.class);
		Bundle bundle=new Bundle();
		bundle.putString("title",title);
		bundle.putInt("style",style);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_recommend_people_list;
	}

	@Override
	protected String[] getFlags() {
		return new String[0];
	}

	@Override
	public void initActivity(Bundle savedInstanceState) {
		super.initActivity(savedInstanceState);
		title =  getBundle(savedInstanceState).getString("title");
		// A missing style defaults to 0.
		style = getBundle(savedInstanceState).getInt("style",0);
		titleView.setHeaderLineVisible(true);
		titleView.setTitle(title);

		dataControl = new RequestDataControl(this,hitn_request);
		dataControl.setListener(requestListener);

		listControl=new BaseListControl(this,this);
		listControl.setListView(show_list);

		followControl = new RequestFollowControl(this);
		followControl.setListener(followListener);

		setRequestDataControl(dataControl);
		// All three controls are handed to the base activity and also kept in fields, so onDestroy
		// can shut each one down.
		setRequestDataControl(followControl);
		setBaseListControl(listControl);

		// listData must exist before refureshData reads its size and before the adapter is built
		// on it.
		listControl.listData=new ArrayList();
		refureshData();
	}
	@Override
	protected void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		bundle.putString("title",title);
		bundle.putInt("style",style);
	}
	@Override
	public void onClickTitleRightTxt() {

	}

	@Override
	public void onClickTitleRightImg() {

	}

	@Override
	public void clickItem(ShuYouQuanPeople been) {
		NearbyPeopleDetailActivity.startPeopleDetail(this,been.getId());
	}

	@Override
	public void clickGuanZhu(ShuYouQuanPeople been, int position) {
		// The row position goes along so the follow callback can update that one row; the entry's
		// current follow state is passed too.
		followControl.setFollow(been.getId(),position,been.isFollow());
	}

	@Override
	public void refureshData() {
		// isEmpty is true only while no rows are held, e.g. on the first load or after an empty
		// result. It is passed for both postData flags, so once rows exist, later loads pass false
		// for both.
		boolean isEmpty = listControl.listData.size() == 0;
		List<ReuestKeyValues> params = new ArrayList<>();
		// The page number is read from listControl, which owns the paging state.
		params.add(new ReuestKeyValues("page", String.valueOf(listControl.page)));
		params.add(new ReuestKeyValues("pagesize", "30"));
		params.add(new ReuestKeyValues("r_book_friend", style == 0 ? "1" : "0"));
		dataControl.postData(params, "recommend_book_friend", "https://www.readerapp.example/api/User/recommend_book_friend", isEmpty,
				isEmpty, "努力加载中", "");
	}
	RequestDataControl.RequestListener requestListener=new RequestDataControl.RequestListener() {
		@Override
		public void isSucess(String result, String code) {
			// Responses arrive tagged with a request code, and only the recommend_book_friend code
			// is handled.
			if (code.equals("recommend_book_friend")){
				listControl.refreshComplete();
				List<ShuYouQuanPeople> people = JsonAnalysisUtils.getInstance().
						getShuYouQuanPeoples(result);
				// Page 1 replaces the held rows; any other page appends to them.
				if (listControl.page==1){
					listControl.listData.clear();
				}
				listControl.listData.addAll(people);
				// A response with fewer than 10 people, e.g. 7, marks the list as having no more
				// data.
				listControl.setNoData(people.size()<10);
				// The no-content hint appears only when no rows remain at all.
				if (listControl.listData.size()==0){
					listControl.nonContentLayout(hitn_request,"暂无数据");
				}
				initAdapter();
			}
		}

		@Override
		public void isFail(String code) {
			// A failed load still ends the list's refresh state, so the list is not left
			// refreshing.
			if (code.equals("recommend_book_friend"))
				listControl.refreshComplete();
		}
	};
	private RequestFollowControl.FollowListener followListener=new RequestFollowControl.FollowListener() {

		@Override
		public void onFollowSucess(int position) {
			// Updates only the row at this position inside the inner ListView, not the whole list.
			adapter.updateFollw(position,show_list.getRefreshableView());
		}
	};
	private void initAdapter() {
		// The adapter is created once, on the first successful response, over
		// listControl.listData; later responses only notify it of changes.
		if (adapter == null) {
			adapter = new ShuYouQuanPeopleAdapter(this, listControl.listData, this, true);
			show_list.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each control is shut down after the base activity's own cleanup.
		listControl.onDestory();
		dataControl.onDestory();
		followControl.onDestory();
	}
}
