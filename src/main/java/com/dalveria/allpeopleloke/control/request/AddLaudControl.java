/*
 * Sends a like ("laud") for an object and reports which list position it belongs to when it
 * succeeds. startAddLaud posts only for a logged-in user and carries the position inside the
 * request code, which onSuccess parses back before calling the AddLaudListener. The one-argument
 * constructor leaves the listener null, so success goes unreported.
 */
package com.dalveria.allpeopleloke.control.request;

import android.content.Context;

import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.request.ReuestKeyValues;
import com.xj.frame.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AddLaudControl extends RequestDataControl{
    private AddLaudListener listener;


    public AddLaudControl(Context context) {
        super(context);
    }

    public AddLaudControl(Context context, AddLaudListener listener) {
        super(context);
        this.listener = listener;
    }

    public void startAddLaud(String obj_id, String othreid, String type, int position){
        String userId = UserInfomation.getInstance().getInformation().userId;
        // With no user id nothing is sent and no callback follows.
        if(!StringUtils.isNull(userId)) {
            List<ReuestKeyValues> values = new ArrayList<>();
            values.add(new ReuestKeyValues("obj_id", obj_id));
            // The passive user id is sent only when one is given.
            if(!StringUtils.isNull(othreid))values.add(new ReuestKeyValues("passive_userid", othreid));
            values.add(new ReuestKeyValues("type", type));
            values.add(new ReuestKeyValues("user_id", userId));
            String request = "add_laud&"+ position;
            String url = "https://www.bookapp.example/api/Essay/add_laud";
            postData(values,request,url,true,false,"点赞","");
        }
    }

    @Override
    public void onSuccess(String data, String requestCode) {
        super.onSuccess(data, requestCode);
        if(requestCode.contains("add_laud")){
            try{
                // For position 2 the code is "add_laud&2" and this yields 2; a parse failure is
                // swallowed and the listener is not called.
                int position = Integer.parseInt(requestCode.split("&")[1]);
                if(listener!=null)listener.onAddSucess(position);
            }catch (Exception e){}
        }
    }

    public interface AddLaudListener{
        void onAddSucess(int position);
    }
}
