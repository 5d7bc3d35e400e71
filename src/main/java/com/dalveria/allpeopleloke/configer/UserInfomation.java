/*
 * Keeps the app's session state in the shared APP preferences: a logged-in flag, the stored
 * credentials, the sign-in provider type, the login time, the remembered accounts, and preference
 * data serialized with fastjson. It owns one UserBaseInformation, reached through the lazily
 * created singleton. saveRegister copies the profile into it and marks the session; quitRegister
 * clears the flag, credentials, profile and login time and deletes a cached entry. clearSaveInfor
 * ends a session once the stored login time is old enough. The version helpers compare the
 * installed versionName with stored or given values.
 */
package com.dalveria.allpeopleloke.configer;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.dalveria.allpeopleloke.model.LoveStyleModel;
import com.umeng.analytics.MobclickAgent;
import com.xj.downloadlibs.DownloadModel;
import com.xj.frame.APP;
import com.xj.frame.utils.db.CacheDbUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UserInfomation {
    private static UserInfomation instatnce = null;

    private UserBaseInformation information;

    public UserInfomation(){
        information = new UserBaseInformation();
    }
    /**
     * Key of the CacheDbUtils entry that quitRegister deletes.
     */
    public final String LOGING_CODE = "loging_code";

    /**
     * Double-checked creation means only the first caller builds the instance, but the constructor
     * is public, so other code can still make separate instances with their own profile object.
     */
    public static UserInfomation getInstance(){
        if(instatnce == null){
            synchronized (UserInfomation.class) {
                if(instatnce == null) {
                    instatnce = new UserInfomation();
                }
            }
        }

        return instatnce;
    }

    public boolean isLoging(){
        return APP.preferences.getBoolean("loging",false);
    }

    public void setLoging(boolean isLoging){
        SharedPreferences.Editor editor = APP.editor;
        editor.putBoolean("loging",isLoging);
        editor.commit();
    }

    //根据偏好设置自己悦听的风格
    public void setLoveStyle(List<LoveStyleModel> models) {
        String json = JSON.toJSONString(models);
        SharedPreferences.Editor editor = APP.editor;
        editor.putString("loveStyle",json);
        editor.commit();
    }

    public void setLastPlayMusic(DownloadModel model) {
        String json = JSON.toJSONString(model);
        SharedPreferences.Editor editor = APP.editor;
        editor.putString("lastPlayMusic",json);
        editor.commit();
    }

    /**
     * Parses the stored JSON array; if the parse yields null, callers still get an empty mutable
     * list.
     */
    public List<LoveStyleModel> getLoveStyle(){
        String data = APP.preferences.getString("loveStyle","");
        List<LoveStyleModel> models = JSON.parseArray(data,LoveStyleModel.class);
        if(models == null){
            models = new ArrayList<>();
        }
        return models;
    }

    public DownloadModel getLastPlayMusic(){
        String data = APP.preferences.getString("lastPlayMusic","");
        return JSON.parseObject(data,DownloadModel.class);
    }
    //0 = QQ登录  1 微信登录 2微博
    public int getType() {
        // Returns -1 when no type was stored, which getLogingTypeStr maps to "loging".
        return APP.preferences.getInt("type",-1);
    }

    public void setType(int type) {
        SharedPreferences.Editor editor = APP.editor;
        editor.putInt("type",type);
        editor.commit();
    }

    //前2次返回true以显示悦听选择，并累计次数
    public boolean showSelectAdverting(){
        // The counter grows only while it is below 2, so it stops there: the first two calls
        // return true and every later call returns false.
        int count = APP.preferences.getInt("SelectAdverting",0);
        boolean result = count < 2;
        if(result){
            count += 1;
            SharedPreferences.Editor editor = APP.editor;
            editor.putInt("SelectAdverting",count);
            editor.commit();
        }
        return result;
    }

    /**
     * saveRegister passes this label to analytics, so setType has to run before that call for the
     * label to match.
     */
    public String getLogingTypeStr(){
        int type = getType();
        switch (type){
            case 0:
                return "QQ";
            case 1:
                return "weiXin";
            case 2:
                return "weiBo";
            default:
                return "loging";
        }
    }

    public long getLastTime(){
        return APP.preferences.getLong("lastTime",0);
    }

    public void setLastTime(long time){
        SharedPreferences.Editor editor = APP.editor;
        editor.putLong("lastTime",time);
        editor.commit();
    }

    /**
     * Both entries are null when never saved or after quitRegister.
     */
    public String[] getNameAndPassword(){
        String name = APP.preferences.getString("DengLuName",null);
        String password = APP.preferences.getString("DengLuPassword",null);
        return new String[]{name,password};
    }

    public void setNameAndPassword(String name,String password){
        SharedPreferences.Editor editor = APP.editor;
        editor.putString("DengLuName",name);
        editor.putString("DengLuPassword",password);
        editor.commit();
        // A null name, as quitRegister passes, adds nothing, so remembered accounts survive
        // sign-out.
        if(name != null){
            setAllAccount(name);
        }
    }

    /**
     * Resets the flag, credentials, profile fields and login time, then removes the LOGING_CODE
     * cache entry; the remembered-accounts set is kept.
     */
    public void quitRegister(){
        setLoging(false);
        setNameAndPassword(null,null);
        information.quitLoging();
        setLastTime(0);
        CacheDbUtils.getInstance().deleteData(LOGING_CODE);
    }

    private void setAllAccount(String account){
        SharedPreferences.Editor editor = APP.editor;
        // copy, since the set returned by SharedPreferences must not be modified
        Set<String> allAccounts = new HashSet<>(getAllAccount());
        allAccounts.add(account);
        editor.putStringSet("accounts",allAccounts);
        editor.commit();
    }

    public Set<String> getAllAccount(){
        return APP.preferences.getStringSet("accounts",new HashSet<String>());
    }

    /**
     * A null password records a plain analytics sign-in by user id; otherwise the sign-in is
     * tagged with the provider from getType. The login time is stamped first, then the profile is
     * copied and persisted, the flag is set, and the credentials are stored, which also adds name
     * to the account set.
     */
    public void saveRegister(String name,String password, UserBaseInformation information){
        if(password == null){
            MobclickAgent.onProfileSignIn(information.userId);
        }else {
            MobclickAgent.onProfileSignIn(getLogingTypeStr(), information.userId);
        }
        setLastTime(System.currentTimeMillis());
        this.information.initData(information);
        setLoging(true);
        setNameAndPassword(name,password);
    }

    /**
     * Unlike the overload above, records no analytics sign-in and leaves the stored login time as
     * it was, which clearSaveInfor later compares against.
     */
    public void saveRegister(String uid, UserBaseInformation information){
        this.information.initData(information);
        setLoging(true);
        setNameAndPassword(uid,null);
    }

    /**
     * Returns the installed versionName, or "" if the lookup throws.
     */
    public String getCurrentVersion(Context context){
        String info = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo packageInfo = manager.getPackageInfo(context.getPackageName(),0);
            info = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            info = "";
        }
        return info;
    }

    public void clearSaveInfor(){
        if(isLoging()){
            long time = System.currentTimeMillis();
            // Integer division counts whole days. A gap of 1.5 days (129,600,000 ms) gives 1,
            // which is not over 1, so the session stays; 2 days gives 2 and signs out. Math.abs
            // also ends sessions whose stored time lies far in the future.
            if(Math.abs(time - getLastTime()) / 86400000L > 1){
                quitRegister();
            }
        }
    }

    /**
     * True whenever the strings differ, including when the lookup failed and returned "".
     */
    public boolean judgeUpdata(Context context,String newVersion){
        String oldVersion = getCurrentVersion(context);
        return !oldVersion.equals(newVersion);
    }

    //判断是否为当前版本第一次开启本程序
    public boolean getFirstLogin(Context context){
        // Stores the current version on a mismatch, so only the first call for each version
        // returns true.
        String version = getCurrentVersion(context);
        String oldVersion = APP.preferences.getString("version",null);
        if(oldVersion == null || !oldVersion.equals(version)){
            SharedPreferences.Editor editor = APP.editor;
            editor.putString("version",version);
            editor.commit();
            return true;
        }
        return false;
    }

    public UserBaseInformation getInformation() {
        // information is set in the constructor; a null userId (a new instance or after
        // quitLoging) triggers a reload from preferences, after which userId is at least "" and no
        // further reload happens.
        if(information == null || information.userId == null){
            information.initData();
        }
        return information;
    }
}
