/*
 * Sends favourite ("collect") requests and turns the add and check replies into a boolean
 * callback. startCollect and isCollect post the item id, the type and the logged-in user's id.
 * onSuccess reads the reply's boolean "data" field for either of those request codes and hands it
 * to the one CollectListener. collectList takes the user id from its caller instead, and its
 * reply, coded "collect_list", has no branch here, so only the base class handles it.
 */
package com.dalveria.allpeopleloke.control;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.request.ReuestKeyValues;

import java.util.ArrayList;
import java.util.List;

public class RequestCollectControl extends RequestDataControl {
    private CollectListener collectListener;

    public void setCollectListener(CollectListener collectListener) {
        this.collectListener = collectListener;
    }

    public RequestCollectControl(Context content, ViewGroup vgViewGroup) {
        super(content,vgViewGroup);
    }

    public RequestCollectControl(Context content) {
        super(content);
    }
    /**
     * Adds the item to the logged-in user's favourites; the reply comes back through onSuccess
     * under "add_collect".
     */
    public void startCollect(String id,String type){
        List<ReuestKeyValues> values = new ArrayList<ReuestKeyValues>();
        values.add(new ReuestKeyValues("collect_collid",id));
        values.add(new ReuestKeyValues("collect_type",type));
        values.add(new ReuestKeyValues("user_id", UserInfomation.getInstance().getInformation().userId));
        postData(values, "add_collect", "https://www.bookapp.example/api/collect/add_collect",true,false,"收藏中","");
    }

    public void isCollect(String id,String type){
        List<ReuestKeyValues> values = new ArrayList<ReuestKeyValues>();
        values.add(new ReuestKeyValues("collect_collid",id));
        values.add(new ReuestKeyValues("collect_type",type));
        values.add(new ReuestKeyValues("user_id", UserInfomation.getInstance().getInformation().userId));
        postData(values, "is_collect", "https://www.bookapp.example/api/collect/is_collect",true,false,"数据获取中","");
    }
    /**
     * The isCache flag is passed as both boolean arguments of postData, so a cached call and an
     * uncached call differ in both.
     */
    public void collectList(String type,boolean isCache,String userId){
        List<ReuestKeyValues> values = new ArrayList<ReuestKeyValues>();
        values.add(new ReuestKeyValues("collect_type",type));
        values.add(new ReuestKeyValues("user_id", userId));
        postData(values, "collect_list", "https://www.bookapp.example/api/collect/collect_list",isCache,isCache,"数据获取中","");
    }

    @Override
    public void onSuccess(String data, String requestCode) {
        super.onSuccess(data, requestCode);
        // Both codes share one callback, so the listener cannot tell an add from a check; it only
        // receives the reply's boolean.
        if (requestCode.equals("add_collect") || requestCode.equals("is_collect")) {
            // The listener check comes first, so the reply is not parsed when nobody listens.
            if(collectListener!=null) {
                boolean isSelect = JSON.parseObject(data).getBoolean("data");
                collectListener.onCollctSucess(isSelect);
            }
        }
    }

    public interface CollectListener{
        void onCollctSucess(boolean isCollect);
    }


}
