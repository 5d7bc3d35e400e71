/*
 * Shows a paged list of books for the BookListRequestModel passed in the intent. initActivity
 * wires a BaseListControl for paging and a RequestDataControl for requests, then calls
 * refureshData for the first page; each "moreBook" response fills listControl.listData and creates
 * or refreshes the adapter. Tapping a row opens its detail, and tapping the add button posts
 * "add_think_book" and marks that row as added once the server answers.
 */
package com.dalveria.allpeopleloke.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.adapter.SearchBookListAdapter;
import com.dalveria.allpeopleloke.configer.Connector;
import com.dalveria.allpeopleloke.configer.JsonAnalysisUtils;
import com.dalveria.allpeopleloke.configer.StartActivityUtils;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.model.BookItemMode;
import com.dalveria.allpeopleloke.model.request.BookListRequestModel;
import com.dalveria.allpeopleloke.umengBaseActivity.UmTitleActivity;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.base.commonBase.BaseListControl;
import com.xj.frame.base.commonBase.BaseListener.ListListener;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.request.ReuestKeyValues;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Params: (import BookListRequestModel model)
 * 查看更多,搜索，等书籍列表数据
 */
public class SearchBookListActivity extends UmTitleActivity implements ListListener{

	@Bind(R.id.show_list) PullToRefreshListView show_list ;			//展示 
	@Bind(R.id.hitn_request) AlertBase hitn_request ;				//请求过程中的提示语
	
	private RequestDataControl dataControl ;
	
	/**
	 * Restored from saved state or the intent; its addType picks the endpoint in refureshData and
	 * is passed, as a nonzero test, as the adapter's last argument.
	 */
	private BookListRequestModel model ;
	
	private BaseListControl listControl ;
	private SearchBookListAdapter adapter ;
	
	public static void StartMoreBook(Context context,BookListRequestModel model){
		Intent intent = new Intent(context, SearchBookListActivity.class) ;
		Bundle bundle = new Bundle() ;
		bundle.putSerializable("model", model) ;
		intent.putExtras(bundle) ;
		context.startActivity(intent) ;
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_search_book_list;
	}
	@Override
	protected String[] getFlags() {
		return new String[0];
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("model", model) ;
	}
	
	@Override
	public void initActivity(Bundle savedInstanceState) {
		super.initActivity(savedInstanceState);
		model = (BookListRequestModel) getBundle(savedInstanceState).getSerializable("model") ;
		
		titleView.setTitle("书籍列表");
		titleView.setHeaderLineVisible(true);
		
		listControl = new BaseListControl(this, this);
		listControl.setListView(show_list);
		listControl.listData = new ArrayList<>();
		
		dataControl = new RequestDataControl(this,hitn_request);
		dataControl.setListener(requestListener);
		
		setRequestDataControl(dataControl) ;
		setBaseListControl(listControl) ;
		
		refureshData() ;
	}

	@Override
	public void onClickTitleRightImg() {
	}

	@Override
	public void onClickTitleRightTxt() {
	}

	private void initAdapter(){
		if(adapter==null){
			// Built once around listControl.listData, so later pages only need
			// notifyDataSetChanged on that same list.
			adapter = new SearchBookListAdapter(this, listControl.listData, searchBookListerner, model.addType!=0) ;
			show_list.setAdapter(adapter);
		}else{
			adapter.notifyDataSetChanged();
		}
	}
	
	private SearchBookListAdapter.SearchBookListerner searchBookListerner = new SearchBookListAdapter.SearchBookListerner(){
		@Override
		public void onClickItem(BookItemMode been) {
			StartActivityUtils.startBookOrClassflyDetail(SearchBookListActivity.this, been);			//跳转到书籍详情，或者课程详情
		}
		@Override
		public void onClickAdd(BookItemMode been, int index) {			//点击了+号
			// The row index is kept in a field because the success callback for "add_think_book"
			// only receives the response code.
			SearchBookListActivity.this.index=index ;
			List<ReuestKeyValues> valuePairs = model.getValuePairs();
			valuePairs.add(new ReuestKeyValues("book_id", been.id));
			valuePairs.add(new ReuestKeyValues("user_id", UserInfomation.getInstance().getInformation().userId));
			dataControl.postData(valuePairs, "add_think_book", Connector.getInstance().add_think_book, true, false, "努力加载中", "");
		}
	};
	
	@Override
	public void refureshData() {
		// The two boolean flags passed to postData are true only while no rows have been loaded
		// yet.
		boolean isEmpty = listControl.listData.size()==0 ;
		// A nonzero addType queries add_search_list and adds the user ID; zero queries books_list
		// with the model's parameters plus page and size.
		if(model.addType!=0){
			List<ReuestKeyValues> valuePairs = model.getValuePairs();
			valuePairs.add(new ReuestKeyValues("page", String.valueOf(listControl.page)));
			// Page size 40 must match the check in the success handler, where a page with fewer
			// than 40 rows means there are no more pages.
			valuePairs.add(new ReuestKeyValues("pagesize", "40"));
			valuePairs.add(new ReuestKeyValues("user_id", UserInfomation.getInstance().getInformation().userId));
			dataControl.postData(valuePairs, "moreBook", Connector.getInstance().add_search_list, isEmpty, isEmpty, "努力加载中", "");
		}else{
			List<ReuestKeyValues> valuePairs = model.getValuePairs();
			valuePairs.add(new ReuestKeyValues("page", String.valueOf(listControl.page)));
			valuePairs.add(new ReuestKeyValues("pagesize", "40"));
			dataControl.postData(valuePairs, "moreBook", Connector.getInstance().books_list, isEmpty, isEmpty, "努力加载中", "");
		}
	}

	RequestDataControl.RequestListener requestListener = new RequestDataControl.RequestListener(){					//请求返回监听
		@Override
		public void isSucess(String result, String code) {
			if(code.equals("moreBook")){
				listControl.refreshComplete();
				List<BookItemMode> middles = JsonAnalysisUtils.getInstance().getBookItems(result) ;
				// A response for page 1 replaces the rows; later pages append to them.
				if(listControl.page==1)
					listControl.listData.clear();
				listControl.listData.addAll(middles);
				// E.g. 40 rows keeps paging open, while 23 rows marks the end of the list.
				listControl.setNoData(middles.size()<40);
				if(listControl.listData.size()==0)
					listControl.nonContentLayout(hitn_request, "暂无数据");
				initAdapter(); 						// 初始化适配器
			}else if(code.equals("add_think_book")){
				// Uses the index saved in onClickAdd to flag that row as added and redraw only its
				// button in the list view.
				adapter.getList().get(index).is_add = true ;
				adapter.updateAddButton(index, show_list.getRefreshableView()); 
			}
		}
		@Override
		public void isFail(String code) {
			// A failed load only ends the refresh indicator; rows already shown stay.
			if(code.equals("moreBook"))
				listControl.refreshComplete();
		}
	};
	
	private int index ;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dataControl.onDestory();
		listControl.onDestory();
	}
}
