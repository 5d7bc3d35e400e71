/*
 * Signs users in by phone and password, by stored credentials, or through a third-party login
 * screen, then saves the account and sets the push alias. Requests use three codes, and onSuccess
 * branches on them: stored logins re-save the saved pair, third-party logins save the uid with no
 * password, and a plain phone login saves nothing here. The third-party flow runs
 * StartThridLoging, then onActivityResult with code 10, then getThridLogingData, whose model field
 * onSuccess reads later.
 */
package com.dalveria.allpeopleloke.control.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalveria.allpeopleloke.configer.UserBaseInformation;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.push.PushAliasUtils;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.configer.APPLog;
import com.xj.frame.request.ReuestKeyValues;
import com.xj.frame.utils.StringUtils;
import com.xj.triplesdklibs.TripleLogingModel;
import com.xj.triplesdklibs.TriplesdLogingActivity;

import java.util.ArrayList;
import java.util.List;

public class LogingRequestControl extends RequestDataControl{
    public final String Loging = "loging";
    public final String otherLoging = "otherLoging";
    public final String defaultLoging = "defaultLoging";
    /**
     * Holds the last third-party result so onSuccess can save its uid and pass it to the listener;
     * a later third-party login replaces it.
     */
    private TripleLogingModel model;
    private LogingListener listener;
    private PushAliasUtils pushAliasUtils = new PushAliasUtils();

    public void setListener(LogingListener listener) {
        this.listener = listener;
    }

    public LogingRequestControl(Context context) {
        super(context);
    }

    public void commonLoging(String phone, String pass) {
        List<ReuestKeyValues> values = new ArrayList<ReuestKeyValues>();
        values.add(new ReuestKeyValues("phone", phone));
        values.add(new ReuestKeyValues("pass", pass));
        postData(values, Loging, "https://www.bookapp.example/api/Public/userLogin",true,false,"登录中","");
    }

    /**
     * Returns true only when a stored phone and password were sent. With no stored name nothing
     * happens. A name without a password marks a third-party account, so the saved login is
     * cleared and the third-party screen reopens with isgetData true.
     */
    public boolean defaultLoging(Activity activity) {
        boolean isRegister = false;
        String[] nameAndPassword = UserInfomation.getInstance().getNameAndPassword();
        if(nameAndPassword[0]!=null){
            if(nameAndPassword[1] == null){
                UserInfomation.getInstance().quitRegister();
                StartThridLoging(activity,UserInfomation.getInstance().getType(),true);
            }else{
                isRegister = true;
                List<ReuestKeyValues> values = new ArrayList<ReuestKeyValues>();
                values.add(new ReuestKeyValues("phone", nameAndPassword[0]));
                values.add(new ReuestKeyValues("pass", nameAndPassword[1]));
                postData(values, defaultLoging, "https://www.bookapp.example/api/Public/userLogin",false,false,"登录中","");
            }
        }
        return isRegister;
    }
    public void StartThridLoging(Activity activity,int type){
        StartThridLoging(activity,type,false);
    }
    public void StartThridLoging(Activity activity,int type,boolean isgetData){
        // The request code 10 passed here must match the check in onActivityResult.
        TriplesdLogingActivity.startLoing(activity,10,type,isgetData);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if(resultCode == Activity.RESULT_OK&&requestCode==10){
            TripleLogingModel model =(TripleLogingModel) data.getSerializableExtra("data");
            APPLog.e(model.toString());
            // An empty uid means the third-party login gave no account, so the listener is told it
            // failed.
            if(StringUtils.isNull(model.uid)){
                if(listener!=null)listener.thridLogingFail();
            }else{
                UserInfomation.getInstance().setType(model.type);
                //第三方登录
                getThridLogingData(model);
            }
        }
    }

    private void getThridLogingData(TripleLogingModel model) {
        this.model = model;
        List<ReuestKeyValues> values = new ArrayList<ReuestKeyValues>();
        values.add(new ReuestKeyValues("ucover", model.iconurl));
        values.add(new ReuestKeyValues("uid", model.uid));
        values.add(new ReuestKeyValues("uname", model.name));
        // The first postData flag is the inverse of isgetData, so the third-party re-login started
        // from defaultLoging passes false.
        postData(values, otherLoging, "https://www.bookapp.example/api/public/third_login",!model.isgetData,false,"登录中","");
    }

    @Override
    public void onSuccess(String data, String requestCode) {
        super.onSuccess(data, requestCode);
        if (Loging.equals(requestCode)||otherLoging.equals(requestCode)||defaultLoging.equals(requestCode)) {
            JSONObject jObject = JSON.parseObject(data);
            // Each accepted login code parses the reply's "data" object into the user record used
            // below.
            UserBaseInformation userinfo = jObject.getObject("data", UserBaseInformation.class);
            if(defaultLoging.equals(requestCode)){
                String[] nameAndPassword = UserInfomation.getInstance().getNameAndPassword();
                if(nameAndPassword[0] != null){
                    UserInfomation.getInstance().saveRegister(nameAndPassword[0],nameAndPassword[1], userinfo);
                }
            }else if(otherLoging.equals(requestCode)){
                // Saving the uid with a null password is what later makes defaultLoging treat this
                // account as third-party.
                UserInfomation.getInstance().saveRegister(model.uid,null, userinfo);
            }
            // The push alias is set for every login route, before the listener is called.
            pushAliasUtils.setAlias(userinfo.userId);
            if(listener!=null){
                if(Loging.equals(requestCode)||defaultLoging.equals(requestCode))listener.logingSucess(userinfo);
                else if(otherLoging.equals(requestCode))listener.logingSucess(userinfo,model);
            }

        }
    }

    public interface LogingListener{
        void logingSucess(UserBaseInformation baseInformation);
        void thridLogingFail();
        void logingSucess(UserBaseInformation userBaseInformation, TripleLogingModel model);
    }

}
