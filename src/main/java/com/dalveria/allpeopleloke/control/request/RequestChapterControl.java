/*
 * Fetches a book's chapter list or its details and hands the parsed result to a ChapterListener.
 * Both chapter queries share the code "chapter_list", so onSuccess parses either reply the same
 * way into chapter models. "books_details" replies are mapped from their "data" object into a
 * BookItemMode.
 */
package com.dalveria.allpeopleloke.control.request;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalveria.allpeopleloke.configer.JsonAnalysisUtils;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.model.BookItemMode;
import com.dalveria.allpeopleloke.model.ChapterModel;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.request.ReuestKeyValues;

import java.util.ArrayList;
import java.util.List;

public class RequestChapterControl extends RequestDataControl{
	public interface ChapterListener {
		void onChapterList(List<ChapterModel> modes);
		void onBookDetail(BookItemMode model);
	}

	private ChapterListener listener;

	public RequestChapterControl(Context context, ViewGroup vgViewGroup, ChapterListener listener) {
		super(context, vgViewGroup);
		this.listener = listener;
	}

	/**
	 * Delegates with a page size of "1000"; the iscache flag is passed on as both cache flags.
	 */
	public void getChapter(boolean iscache,int page, String books_id) {
		getChapter(iscache,page,books_id,"1000");
	}

	public void getChapter(boolean iscache, int page, String books_id, String pagesize) {
		List<ReuestKeyValues> values = new ArrayList<ReuestKeyValues>();
		values.add(new ReuestKeyValues("page",String.valueOf(page)));
		values.add(new ReuestKeyValues("pagesize",pagesize));
		values.add(new ReuestKeyValues("chapter_bookid", books_id));
		postData(values, "chapter_list","https://www.bookapp.example/api/chapter/chapter_list",iscache,iscache,"努力加载中","");
	}
	/**
	 * Queries a different endpoint by user and book instead of by page, but its reply arrives
	 * under the same code and is parsed as a chapter list.
	 */
	public void getChapter(boolean iscache, String books_id) {
		List<ReuestKeyValues> values = new ArrayList<ReuestKeyValues>();
		values.add(new ReuestKeyValues("user_id",UserInfomation.getInstance().getInformation().userId));
		values.add(new ReuestKeyValues("book_id",books_id));
		postData(values, "chapter_list","https://www.bookapp.example/api/chapter/details_books_list",iscache,iscache,"努力加载中","");
	}

	public void getDetailBook(String book_id){
		List<ReuestKeyValues> values = new ArrayList<ReuestKeyValues>();
		// The user id is added only when someone is logged in, so details can be fetched without a
		// login.
		if(UserInfomation.getInstance().isLoging())values.add(new ReuestKeyValues("user_id", UserInfomation.getInstance().getInformation().userId));
		values.add(new ReuestKeyValues("books_id", book_id));
		postData(values, "books_details","https://www.bookapp.example/api/books/books_details",true,true,"努力加载中","");

	}

	@Override
	public void onSuccess(String data, String requestCode) {
		super.onSuccess(data, requestCode);
		// Codes are compared exactly, so any other request code is left to the base class alone.
		if(requestCode.equals("chapter_list")){
			if(listener!=null) listener.onChapterList(JsonAnalysisUtils.getInstance().getChapterModels(data));
		}else if(requestCode.equals("books_details")){
			JSONObject jObject = JSON.parseObject(data);
			JSONObject object = jObject.getJSONObject("data");
			BookItemMode model = object.toJavaObject(BookItemMode.class);
			if(listener!=null) listener.onBookDetail(model);
		}
	}
}
