/*
 * Loads the logged-in user's detail record, serving a cached copy when present and saving fresh
 * replies for an hour. getUserData posts when the cache lookup is empty or a refresh is asked for.
 * It then replays any cached value through onSuccess, which parses it and calls the
 * InformationListener.
 */
package com.dalveria.allpeopleloke.control.request;

import android.content.Context;

import com.dalveria.allpeopleloke.configer.JsonAnalysisUtils;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.model.UserInforDetail;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.request.ReuestKeyValues;
import com.xj.frame.utils.db.CacheDbUtils;

import java.util.ArrayList;
import java.util.List;

public class UserInformationControl extends RequestDataControl{
	private InformationListener informationListener;

	public void setInforListener(InformationListener informationListener) {
		this.informationListener = informationListener;
	}

	public UserInformationControl(Context context) {
		super(context);
	}

	public void getUserData(boolean isRefresh) {
		String value = CacheDbUtils.getInstance().getJsonData("user_data");
		// Example: with a cached copy and isRefresh false, no request is sent and only the cached
		// copy is delivered. With isRefresh true, the request is sent and the cached copy is
		// delivered as well, so the listener may be called twice.
		if(value.equals("")||isRefresh) {
			List<ReuestKeyValues> values = new ArrayList<ReuestKeyValues>();
			values.add(new ReuestKeyValues("user_id", UserInfomation.getInstance().getInformation().userId));
			postData(values, "user_data", "https://www.bookapp.example/api/user/user_data",isRefresh,false,"努力加载中","");
		}
		if(!value.equals("")){
			onSuccess(value,"user_data");
		}
	}

	@Override
	public void onSuccess(String data, String requestCode) {
		super.onSuccess(data, requestCode);
		if (requestCode.equals("user_data")) {
			// cached for one hour; the cached copy read back keeps its expiry
			if (!data.equals(CacheDbUtils.getInstance().getJsonData(requestCode))) CacheDbUtils.getInstance().saveData(requestCode,data,3600000L);
			// Cached and fresh data go through the same parser and listener.
			UserInforDetail model = JsonAnalysisUtils.getInstance().getUserInforDetail(data);
			if(informationListener!=null) informationListener.onInformation(model);
		}
	}

	public interface InformationListener{
		void onInformation(UserInforDetail model);
	}
}
