/*
 * Loads the recommended home feed: two people lists, two pages of books, articles and hot topics,
 * each parsed and passed to one RecommendRequestListener. getMainListRequest starts both people
 * lists and book page 0, optionally replaying a cached page first. When page 0 arrives, onSuccess
 * caches it and then starts articles, hot topics and page 1. The listener given to the constructor
 * is called without a null check, so it must not be null.
 */
package com.dalveria.allpeopleloke.control;

import android.content.Context;
import android.view.ViewGroup;

import com.dalveria.allpeopleloke.configer.JsonAnalysisUtils;
import com.dalveria.allpeopleloke.model.BookItemMode;
import com.dalveria.allpeopleloke.model.EssayRecommendMode;
import com.dalveria.allpeopleloke.model.HotSpeakModel;
import com.dalveria.allpeopleloke.model.ShuYouQuanPeople;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.request.ReuestKeyValues;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.utils.db.CacheDbUtils;

import java.util.ArrayList;
import java.util.List;

public class RequestRecommendControl extends RequestDataControl{
	private RecommendRequestListener listener;
	public interface RecommendRequestListener{
		void onFail();
		void onItems(List<BookItemMode> modes, int pager);
		void onRecommendPeoples(List<ShuYouQuanPeople> modes, String request);
		void onHotSpeak(List<HotSpeakModel> modes);
		void onEssay(List<EssayRecommendMode> modes);
	}
	public RequestRecommendControl(Context context, ViewGroup vgViewGroup, RecommendRequestListener listener) {
		super(context, vgViewGroup);
		this.listener = listener;
	}

	public void getMainListRequest(boolean isCache){
		getRecommendPeople(0);
		getRecommendPeople(1);
		getMainListRequest(isCache,0);
	}

	/**
	 * Request codes are "seekpage" plus the page, e.g. page 1 gives "seekpage1", the same key
	 * under which onSuccess stores the reply in the cache.
	 */
	public void getMainListRequest(boolean isCache, int pager){
		String request = "seekpage"+pager;
		if(isCache){
			String value = CacheDbUtils.getInstance().getJsonData(request);
			// A cached copy is delivered at once through onSuccess and isCache is cleared, so the
			// network request that follows is sent with false for both cache flags.
			if(!StringUtils.isNull(value)){
				onSuccess(value,request);
				isCache = false;
			}
		}

		commonBooks(pager,isCache);
	}

	public void getArticle() {
		List<ReuestKeyValues> values = new ArrayList<>();
		values.add(new ReuestKeyValues("pagesize","3"));
		values.add(new ReuestKeyValues("article_isrecommend","1"));
		String request = "Article";
		String url = "https://www.bookapp.example/api/article/article_list";
		postData(values,request,url,false,false,"努力加载中","");
	}

	public void getRecommendPeople(int index) {
		List<ReuestKeyValues> values = new ArrayList<>();
		values.add(new ReuestKeyValues("page","1"));
		values.add(new ReuestKeyValues("pagesize","10"));
		// Index 0 asks with r_book_friend "1" under the code "daren"; any other index sends "0"
		// under "shuyou", and onSuccess passes the code on so the listener can tell the two lists
		// apart.
		values.add(new ReuestKeyValues("r_book_friend",index==0?"1":"0"));
		String request = index==0?"daren":"shuyou";
		String url = "https://www.bookapp.example/api/User/recommend_book_friend";
		postData(values,request,url,false,false,"努力加载中","");
	}

	public void getHotSpeak() {
		List<ReuestKeyValues> values = new ArrayList<>();
		values.add(new ReuestKeyValues("pagesize","5"));
		values.add(new ReuestKeyValues("theme_isrecommend","1"));
		String request = "getHotSpeak";
		String url = "https://www.bookapp.example/api/theme/theme_list";
		postData(values,request,url,false,false,"努力加载中","");
	}

	public void commonBooks(int pager, boolean isSave) {
		List<ReuestKeyValues> values = new ArrayList<>();
		values.add(new ReuestKeyValues("books_isrecommend","1"));
		// Only page 1 adds books_ispay and sets books_attr to "1"; page 0 and any other page send
		// books_attr "0".
		switch (pager){
			case 1:
				values.add(new ReuestKeyValues("books_ispay","1"));
				break;
		}
		values.add(new ReuestKeyValues("books_attr",pager==1?"1":"0"));
		values.add(new ReuestKeyValues("pagesize","6"));
		String request = "seekpage" + String.valueOf(pager);
		String url = "https://www.bookapp.example/api/books/books_list";
		postData(values,request,url,isSave,isSave,"努力加载中","");
	}

	@Override
	public void onSuccess(String data, String requestCode) {
		super.onSuccess(data, requestCode);
		if(requestCode.contains("seekpage")){
			CacheDbUtils.getInstance().saveData(requestCode,data);
			// The page number is recovered from the code, e.g. "seekpage1" becomes 1.
			int pager = Integer.parseInt(requestCode.replace("seekpage",""));
			listener.onItems(JsonAnalysisUtils.getInstance().getBookItems(data),pager);
			// Page 0 drives the rest of the feed; page 1 ends the chain because it requests
			// nothing further.
			if(pager==0){
				getArticle();
				getHotSpeak();
				getMainListRequest(false,1);
			}
		}else if(requestCode.equals("Article")){
			listener.onEssay(JsonAnalysisUtils.getInstance().getEssayRecommendModes(data));
		}else if(requestCode.equals("getHotSpeak")){
			listener.onHotSpeak(JsonAnalysisUtils.getInstance().getHotSpeakModels(data));
		}else if(requestCode.equals("daren")||requestCode.equals("shuyou")){
			List<ShuYouQuanPeople> shuYouQuanPeoples = JsonAnalysisUtils.getInstance().getShuYouQuanPeoples(data);
			listener.onRecommendPeoples(shuYouQuanPeoples,requestCode);
		}
	}

	@Override
	public void onFail(String requestCode, boolean isNativeError, int resultCode, String message) {
		super.onFail(requestCode, isNativeError, resultCode, message);
		// Only a failure of page 0 is reported, since the other feed requests depend on its
		// success.
		if(requestCode.contains("seekpage0")){
			listener.onFail();
		}
	}
}
