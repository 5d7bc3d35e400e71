/*
 * Loads the home page: a carousel under the code carousel_type0 and four book sections under the
 * codes mainpage0 to mainpage3. Cached JSON is replayed through onSuccess before the network
 * requests when asked. Every success is cached. A carousel success also fires all four section
 * requests, so calling addADPhoto loads the whole page. The listener receives the parsed carousel,
 * each section's items with their index, and carousel failures.
 */
package com.dalveria.allpeopleloke.control;

import android.content.Context;
import android.view.ViewGroup;

import com.dalveria.allpeopleloke.configer.Connector;
import com.dalveria.allpeopleloke.configer.JsonAnalysisUtils;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.model.ADPhotoModel;
import com.dalveria.allpeopleloke.model.BookItemMode;
import com.dalveria.allpeopleloke.model.LoveStyleModel;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.configer.APPLog;
import com.xj.frame.request.ReuestKeyValues;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.utils.db.CacheDbUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页数据请求
 * 
 */
public class MainRequestControl extends RequestDataControl
{
	private MainRequestListener listener;
	public MainRequestControl(Context context,ViewGroup viewGroup,MainRequestListener listener)
	{
		super(context,viewGroup);
		this.listener=listener;
	}
	/**
	 * On a cache hit the cached carousel is shown at once, and the flag is cleared, so the request
	 * that follows is posted with both flags false.
	 */
	public void addADPhoto(boolean isUseLocal){
		if(isUseLocal){
			String result = CacheDbUtils.getInstance().getJsonData(
					"carousel_type0");
			APPLog.e("addADPhoto=="+result);
          if(!StringUtils.isNull(result)){
        	  onSuccess(result, "carousel_type0");
              isUseLocal=false;
          }
		}
		List<ReuestKeyValues> valuePairs = new ArrayList<ReuestKeyValues>();
		valuePairs.add(new ReuestKeyValues("carousel_type","0"));
		postData(valuePairs, "carousel_type0", Connector.getInstance().carousel_type,
				isUseLocal, isUseLocal, "努力加载中", "");
	}
	public void getMainListRequest(boolean isUseLocal){
		// For each section, cached data is replayed when present, and the network request is sent
		// either way.
		for(int i=0;i<4;i++){
			String code="mainpage"+i;
			if(isUseLocal){
				String result = CacheDbUtils.getInstance().getJsonData(
						code);
				if(!StringUtils.isNull(result)){
					//有数据用数据

					onSuccess(result, code);
				}
			}
			commonBooks(i);
		}
	}


	public void commonBooks(int type)
	{
		List<ReuestKeyValues> valuePairs = new ArrayList<ReuestKeyValues>();
		// Maps the section index to the server type: 0 becomes 1, 1 becomes 3, 2 becomes 2, and 3
		// becomes 4. Any other index adds no type.
		switch (type)
		{
		case 0:
			valuePairs.add(new ReuestKeyValues("type","1"));
			break;
		case 3:
			valuePairs.add(new ReuestKeyValues("type","4"));
			break;
		case 1:
			valuePairs.add(new ReuestKeyValues("type","3"));
			break;
		case 2:
			valuePairs.add(new ReuestKeyValues("type","2"));
			// Section 2 is the only section that adds user_id, and it does so only when a user is
			// logged in.
			if(UserInfomation.getInstance().isLoging()){
				valuePairs.add(new ReuestKeyValues("user_id",UserInfomation.getInstance().getInformation().userId));
			}

			break;
		}
		valuePairs.add(new ReuestKeyValues("pagesize","6"));
		List<LoveStyleModel> models=UserInfomation.getInstance().getLoveStyle();
		// Only section 2 sends the saved styles, joined as comma-separated ids; for example, ids 5
		// and 8 give "5,8". A null or empty list adds nothing.
		if(models!=null&&models.size()>0&&type==2){
			StringBuilder builder=new StringBuilder();
			for(int i=0;i<models.size();i++){
				builder.append(models.get(i).id);
				if(i!=models.size()-1){
					builder.append(",");
				}
			}
			valuePairs.add(new ReuestKeyValues("books_booktype",builder.toString()));
		}

		String code="mainpage"+String.valueOf(type);
		postData(valuePairs, code, Connector.getInstance().index_boook_list,
				false, false, "努力加载中", "");
	}
	
	@Override
	public void onSuccess(String json, String code)
	{
		super.onSuccess(json, code);
		if(code.equals("carousel_type0")){
			listener.onAdback(JsonAnalysisUtils.getInstance().getAdPhotoItems(json));
			CacheDbUtils.getInstance().saveData(code, json);
			// A carousel result, whether from the cache or the network, starts the four section
			// requests without replaying the cache. A cache hit followed by a network success
			// therefore requests the sections twice.
			getMainListRequest(false);
		}else{
			CacheDbUtils.getInstance().saveData(code, json);
			// Any other code is treated as mainpageN, and removing the prefix gives N; for
			// example, mainpage3 gives 3. That number tells the listener which section to fill.
			int type=Integer.parseInt(code.replace("mainpage", ""));
			listener.onItems(JsonAnalysisUtils.getInstance().getBookItems(json),type);
		}
	}
	
	@Override
	public void onFail(String code, boolean showFail, int failCode, String msg)
	{
		super.onFail(code, showFail, failCode, msg);
		// Only a carousel failure is passed to the listener, and section failures stop at the base
		// class.
		if(code.equals("carousel_type0")){
			listener.onFail();
		}
	}
	
	
	public interface MainRequestListener{
		public void onAdback(List<ADPhotoModel> models);
		public void onItems(List<BookItemMode> items,int type);
		public void onFail();
	}
}
