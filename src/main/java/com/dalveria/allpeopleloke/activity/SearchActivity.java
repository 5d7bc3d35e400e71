/*
 * Runs the search entry screen for three kinds of search chosen by the type extra: books, people
 * or essays. initActivity reads type and model, wires the back button, the search/cancel button,
 * the Enter key and a text watcher, then fills add_history with hot words from the server plus
 * local history for books, or local history alone otherwise. Typed, Enter and tapped-tag searches
 * all go through Search, which debounces, stores the keyword in HistoryDbUtils, opens the matching
 * result screen and rebuilds the history section.
 */
package com.dalveria.allpeopleloke.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.dalveria.allpeopleloke.BaseJudgeLogingActivity;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.addview.HistorySearchAddview;
import com.dalveria.allpeopleloke.configer.Connector;
import com.dalveria.allpeopleloke.model.HistorySearchModel;
import com.dalveria.allpeopleloke.model.request.BookListRequestModel;
import com.xj.frame.Xjinterface.ClickItemListener;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.request.ReuestKeyValues;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.utils.db.HistoryDbUtils;
import com.xj.frame.widget.AlphaTextview;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Params: (import int type)
 * 								(import BookListRequestModel model)
 * 首页搜索
 */
public class SearchActivity extends BaseJudgeLogingActivity implements ClickItemListener{
	
	@Bind(R.id.btn_left) ImageButton btn_left ;					//返回按钮
	@Bind(R.id.edite_search) EditText edite_search ;		//搜索框
	@Bind(R.id.btn_sright) AlphaTextview btn_sright ;		//搜索
	@Bind(R.id.add_history) LinearLayout add_history ;		//搜索历史，以及热门搜索
	
	/**
	 * Carries the book query filters; for type 0 it comes from the caller, otherwise a fresh empty
	 * model is made, and Search writes the keyword into it.
	 */
	private BookListRequestModel model ;
	/**
	 * Only created for type 0, so it stays null for people and essay searches, which is why
	 * onDestroy checks it.
	 */
	private RequestDataControl dataControl ;
	
	/**
	 * Sections shown in add_history; the history section is kept as the last entry so Search can
	 * swap it for a fresh one.
	 */
	private List<HistorySearchModel> list = new ArrayList<HistorySearchModel>() ;
	
	private int type ;						// 0是用来搜索书的，1是用来搜索人的,2是用来搜索随笔
	
	/**
	 * 搜索书
	 */
	public static void StartSearchActivity(Context context,BookListRequestModel model){
		Intent intent = new Intent(context, SearchActivity.class) ;
		Bundle bundle = new Bundle() ;
		bundle.putSerializable("model", model) ;
		bundle.putInt("type", 0) ;
		intent.putExtras(bundle) ;
		context.startActivity(intent) ;
	}
	
	/**
	 * 搜索人
	 */
	public static void StartSearchPeopleActivity(Context context){
		Intent intent = new Intent(context, SearchActivity.class) ;
		Bundle bundle = new Bundle() ;
		bundle.putInt("type", 1) ;
		intent.putExtras(bundle) ;
		context.startActivity(intent) ;
	}
	
	/**
	 * 搜随笔
	 */
	public static void StartSearchSuiBiActivity(Context context){
		Intent intent = new Intent(context, SearchActivity.class) ;
		Bundle bundle = new Bundle() ;
		bundle.putInt("type", 2) ;
		intent.putExtras(bundle) ;
		context.startActivity(intent) ;
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_search;
	}
	@Override
	protected String[] getFlags() {
		return new String[0];
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("model", model) ;
		outState.putInt("type", type) ;
	}
	
	@Override
	public void initActivity(Bundle savedInstanceState) {
		// onSaveInstanceState stores the same "type" and "model" keys that the start methods put
		// in the intent.
		type = getBundle(savedInstanceState).getInt("type") ;
		if(type==0){
			model = (BookListRequestModel) getBundle(savedInstanceState).getSerializable("model") ;
			dataControl = new RequestDataControl(this) ;
			dataControl.setListener(requestListener);
		}else{
			model = new BookListRequestModel() ;
		}
		setStateColor(Color.WHITE) ;
		btn_left.setOnClickListener(this);		//返回按钮
		btn_sright.setOnClickListener(this);	//搜索
		edite_search.setOnKeyListener(keyListener) ;			//已经输入了，点击键盘上的搜索
		edite_search.addTextChangedListener(watcher) ;
		
		setRequestDataControl(dataControl) ;
		
		if(type==0)
			getHot() ;									// 获取热门搜素
		else{
			list = new ArrayList<HistorySearchModel>() ;
			// Non-book searches skip the hot-word request and show only the stored history for
			// this type.
			list.add(new HistorySearchModel("历史搜索", HistoryDbUtils.getInstance().getHistoryValue(type)));
			initAddview(list) ;
		}
	}
	
	/**
	 * 获取热门搜索
	 */
	public void getHot(){
		List<ReuestKeyValues> valuePairs = new ArrayList<ReuestKeyValues>() ;
		// The request carries no parameters; its answer arrives in requestListener under the code
		// "hot_word".
		dataControl.postData(valuePairs, "hot_word", Connector.getInstance().hot_word, true, false, "努力加载中", "");
	}
	
	//-------------------------------------------事件监听器------------------------------------------//
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_left:					//返回
			onBackPressed() ;
			break ;
		case R.id.btn_sright:			//搜索
			// The right button doubles as cancel: setRightShowHitn labels it "取消" while the box is
			// empty, and in that state a tap leaves the screen instead of searching.
			if(btn_sright.getText().toString().equals("取消")){
				onBackPressed() ;
			}else{
				String value = edite_search.getText().toString() ;
				if(!StringUtils.isNull(value)){									// 开始搜索
					Search(value) ;
				}
			}
			break ;
		default:
			break;
		}
	}
	
	/**
	 * 监听搜索框，修改搜索按钮的显示
	 */
	public void setRightShowHitn(){
		if(edite_search.getText().toString().equals("")){
			btn_sright.setText("取消") ;
		}else{
			btn_sright.setText("搜索") ;
		}
	}
	
	/**
	 * 点击搜索按钮
	 */
	public void Search(String value){
		if(isFinish)									//该界面已经销毁,不处理事件
			return ;
		long now = System.currentTimeMillis() ;
		// time starts at 0, so the first search passes this check; a second one within a second is
		// dropped, e.g. searches at 5000 ms and 5600 ms differ by 600, so the second returns here.
		if(Math.abs(now - time)<1000)		//防止伪双击
			return ;
		// A keyword containing a single quote is refused before time is updated, so a refused
		// input does not start the one-second lockout.
		if(value.contains("'")){
			showToast("输入非法字符");
			return ;
		}
		time = now ;
		
		model.keyword = value ;								//赋值进model
		// The keyword is stored in history for every type, even when the people or essay screen
		// below does not open because ShowLoging() returns false.
		HistoryDbUtils.getInstance().addData(value,type);
		switch (type) {
		case 0:		//搜索书
			SearchBookListActivity.StartMoreBook(this, model) ;
			break;
		case 1:		//搜索人
			if(ShowLoging())
				SearchPeopleActivity.StartSearch(this, value);
			break ;
		case 2:
			if(ShowLoging())
				SearchSuiBiActivity.StartSearch(this, value) ;
			break ;
		default:
			break;
		}
		//最后要做的一些处理-包括输入框清空处理，历史记录列表更新
		edite_search.setText("") ;
		setRightShowHitn() ;
		// Drops the old history section, which is the last entry, and appends one read fresh from
		// HistoryDbUtils so the hot words stay in place; on an empty list nothing is removed.
		if(list.size()>0)
			list.remove(list.size()-1) ;
		list.add(new HistorySearchModel("历史搜索", HistoryDbUtils.getInstance().getHistoryValue(type)));
		initAddview(list) ;
	}
	
	private long time = 0 ;									//保存点击事件--防止伪双击事件
	
	RequestDataControl.RequestListener requestListener = new RequestDataControl.RequestListener() {
		@Override
		public void isSucess(String result, String code) {
			// The response's "data" array holds one object per hot word whose "keyword_name"
			// becomes a tag; the list is rebuilt with hot words first and history last.
			if(code.equals("hot_word")){
				list = new ArrayList<HistorySearchModel>() ;
				JSONArray data = JSON.parseObject(result).getJSONArray("data") ;
				List<String> models = new ArrayList<String>() ;
				for (int i = 0; i < data.size(); i++) {
					models.add(data.getJSONObject(i).getString("keyword_name")) ;
				}
				list.add(new HistorySearchModel("热门搜索", models)) ;
				list.add(new HistorySearchModel("历史搜索",HistoryDbUtils.getInstance().getHistoryValue(type))) ;
				initAddview(list) ;
			}
		}
		@Override
		public void isFail(String code) {
			if(code.equals("hot_word")){
				List<HistorySearchModel> list = new ArrayList<HistorySearchModel>();
				list.add(new HistorySearchModel("历史搜索",HistoryDbUtils.getInstance().getHistoryValue(type))) ;
				initAddview(list) ;
			}
		}
	};
	
	View.OnKeyListener keyListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			boolean handled = false ;
			// Enter trims the text before checking it, unlike the button path, and the key is
			// reported handled even when the box is empty so the event goes no further.
			if(keyCode==KeyEvent.KEYCODE_ENTER){             //keycode是66
				String value = edite_search.getText().toString().trim() ;
				if(!StringUtils.isNull(value)){
					showKeyboard(false);			//隐藏键盘
					Search(value) ;
				}
				handled=true ;
			}
			return handled ;
		}
	};
	
	/**
	 * 搜索框监听触发
	 */
	TextWatcher watcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {}
		@Override
		public void afterTextChanged(Editable s) {
			setRightShowHitn() ;
		}
	};
	
	/**
	 * Clears add_history and adds one HistorySearchAddview per section, passing this activity as
	 * listener so tag taps come back through clickItem.
	 */
	private void initAddview(List<HistorySearchModel> list){
		add_history.removeAllViews() ;
		int size = list.size() ;
		for (int i = 0; i < size; i++) {
			HistorySearchAddview addview = new HistorySearchAddview(this) ;
			addview.setInit(list.get(i),this) ;
			add_history.addView(addview);
		}
	}
	@Override
	public void clickItem(Object index) {
		// Each tapped tag hands back its keyword string, which is then searched exactly like typed
		// input.
		String value = (String) index ;
		Search(value) ;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(dataControl!=null)
			dataControl.onDestory();
	}
}
