/*
 * Posts follow or unfollow requests for a cover id and reports the list position back once the
 * server accepts. setFollow builds the request code with the position appended, and onSuccess
 * splits it back out so the FollowListener set through setListener learns which row changed.
 */
package com.dalveria.allpeopleloke.control;

import android.content.Context;

import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.configer.APPLog;
import com.xj.frame.request.ReuestKeyValues;

import java.util.ArrayList;
import java.util.List;

public class RequestFollowControl extends RequestDataControl{
	private FollowListener listener;
	public RequestFollowControl(Context context) {
		super(context);
	}

	public void setFollow(String cover_id, int position, boolean isFollowThis) {
		APPLog.e("cover_id="+cover_id);
		List<ReuestKeyValues> values = new ArrayList<>();
		values.add(new ReuestKeyValues("cover_id",cover_id));
		values.add(new ReuestKeyValues("user_id", UserInfomation.getInstance().getInformation().userId));
		// same request code for follow and unfollow, the position follows the '&'
		String request_code_extra = "关注&"+ position;
		String url = "https://www.bookapp.example/api/follow/add_follow";
		// When the row is already followed the cancel endpoint is used instead, so the same method
		// toggles either way.
		if(isFollowThis){
			url = "https://www.bookapp.example/api/follow/cancel_follow";
		}
		postData(values,request_code_extra,url,true,true,"提交中","");
	}

	@Override
	public void onSuccess(String data, String requestCode) {
		super.onSuccess(data, requestCode);
		if(requestCode.contains("关注")){
			// Example: position 4 gives the code "关注&4", and splitting on '&' leaves "4" as the
			// second part.
			String[] pars = requestCode.split("&");
			int position = Integer.parseInt(pars[1]);
			if(listener!=null) listener.onFollowSucess(position);
		}
	}

	public void setListener(FollowListener listener) {
		this.listener = listener;
	}

	public interface FollowListener{
		void onFollowSucess(int position);
	}
}
