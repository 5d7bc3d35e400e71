/*
 * Holds one user's profile as strings that fastjson fills from JSON keys such as user_id, and
 * mirrors every field into the app's SharedPreferences under the plain Java field name. Bulk
 * writes go through the argument forms of initData, which end in saveData: it stages all sixteen
 * keys and commits once. quitLoging nulls every field and saves the same way. The no-argument
 * initData goes the other way, reloading every field from preferences with "" as the default.
 * Single setters update one field and commit only its key, while SexN, VIPStatus and isVip derive
 * display values from sex and vipExpire.
 */
package com.dalveria.allpeopleloke.configer;

import android.content.SharedPreferences;

import com.alibaba.fastjson.annotation.JSONField;
import com.xj.frame.APP;

 public class UserBaseInformation {
    /**
     * The JSONField names are the keys fastjson reads and writes, while saveData and initData()
     * use the Java field names as preference keys, so renaming a field changes its preference key
     * but not its JSON key.
     */
    @JSONField(name  ="user_address")   public String address;              //用户地址
    @JSONField(name  ="user_addtime")   public String addTime;              //注册时间
    @JSONField(name  ="user_autograph") public String signatrue;            //简介
    @JSONField(name  ="user_cover")     public String photo;                //头像路径
    @JSONField(name  ="user_id")        public String userId;               //用户id
    @JSONField(name  ="user_integral")  public String integral;             //积分
    @JSONField(name  ="user_lasttime")  public String lasttime;             //最后登录时间
    @JSONField(name  ="user_latitude")  public String latitute;             //纬度
    @JSONField(name  ="user_longitude") public String longitude;            //经度
    @JSONField(name  ="user_nickname")  public String nickName;             //昵称
    @JSONField(name  ="user_phone")     public String phone;                //手机号码
    @JSONField(name  ="user_qq_openid") public String qqOpenId;             //qq
    @JSONField(name  ="user_sex")       public String sex;                  //0 = 女 1 = 男n
    @JSONField(name  ="user_sina_openid")public String sinaOpenId;           //新浪
    /**
     * Kept as text but read as an integer by VIPStatus and isVip, so it has to be null, empty or a
     * decimal number.
     */
    @JSONField(name  ="user_vipexpire") public String vipExpire;            //VIP等级
    @JSONField(name  ="user_wechat_openid")public String weixinOpenId;          //微信

    /**
     * The public no-argument constructor lets fastjson create instances while parsing; every field
     * starts as null.
     */
    public UserBaseInformation(){

    }

    /**
     * Nulls every field and then persists; putString with a null value removes that key, so a
     * later initData() reads "" for each field.
     */
    public void quitLoging(){
        address = null;             //用户地址
        addTime = null;             //注册时间
        signatrue = null;           //简介
        photo = null;               //头像路径
        userId = null;              //用户id
        integral = null;            //积分
        lasttime = null;            //最后登录时间
        latitute = null;            //纬度
        longitude = null;           //经度
        nickName = null;            //昵称
        phone = null;               //手机号码
        qqOpenId = null;            //qq
        sex = null;                 //0 = 女 1 = 男n
        sinaOpenId = null;          //新浪
        vipExpire = null;           //VIP等级
        weixinOpenId = null;        //微信
        saveData();
    }
    /**
     * Argument order matches field declaration order; swapping two strings still compiles but
     * stores the values under the wrong keys. Everything is persisted at the end through saveData.
     */
    public void initData(String address, String addTime, String signatrue, String photo, String userId, String integral, String lasttime, String latitute, String longitude, String nickName, String phone, String qqOpenId, String sex, String sinaOpenId, String vipExpire, String weixinOpenId) {
        this.address = address;
        this.addTime = addTime;
        this.signatrue = signatrue;
        this.photo = photo;
        this.userId = userId;
        this.integral = integral;
        this.lasttime = lasttime;
        this.latitute = latitute;
        this.longitude = longitude;
        this.nickName = nickName;
        this.phone = phone;
        this.qqOpenId = qqOpenId;
        this.sex = sex;
        this.sinaOpenId = sinaOpenId;
        this.vipExpire = vipExpire;
        this.weixinOpenId = weixinOpenId;
        saveData();
    }

    /**
     * Stages all sixteen keys on the shared APP.editor and commits synchronously; any other
     * changes staged on that same editor are committed along with them.
     */
    private void saveData(){
        SharedPreferences.Editor editor = APP.editor;
        editor.putString("address", address);
        editor.putString("addTime", addTime);
        editor.putString("signatrue", signatrue);
        editor.putString("photo", photo);
        editor.putString("userId", userId);
        editor.putString("integral", integral);
        editor.putString("lasttime", lasttime);
        editor.putString("latitute", latitute);
        editor.putString("longitude", longitude);
        editor.putString("nickName", nickName);
        editor.putString("phone", phone);
        editor.putString("qqOpenId", qqOpenId);
        editor.putString("sex", sex);
        editor.putString("sinaOpenId", sinaOpenId);
        editor.putString("vipExpire", vipExpire);
        editor.putString("weixinOpenId", weixinOpenId);
        editor.commit();
    }

    /**
     * Missing keys become "" rather than null, which is what lets UserInfomation.getInformation
     * stop reloading once userId has been read.
     */
    public void initData(){
        address = APP.preferences.getString("address","");             //用户地址
        addTime = APP.preferences.getString("addTime","");             //注册时间
        signatrue = APP.preferences.getString("signatrue","");           //简介
        photo = APP.preferences.getString("photo","");               //头像路径
        userId = APP.preferences.getString("userId","");              //用户id
        integral = APP.preferences.getString("integral","");            //积分
        lasttime = APP.preferences.getString("lasttime","");            //最后登录时间
        latitute = APP.preferences.getString("latitute","");            //纬度
        longitude = APP.preferences.getString("longitude","");           //经度
        nickName = APP.preferences.getString("nickName","");            //昵称
        phone = APP.preferences.getString("phone","");               //手机号码
        qqOpenId = APP.preferences.getString("qqOpenId","");            //qq
        sex = APP.preferences.getString("sex","");                 //0 = 女 1 = 男n
        sinaOpenId = APP.preferences.getString("sinaOpenId","");          //新浪
        vipExpire = APP.preferences.getString("vipExpire","");           //VIP等级
        weixinOpenId = APP.preferences.getString("weixinOpenId","");        //微信
    }

    /**
     * Copies through the sixteen-argument overload, so the source's values are also persisted;
     * user must be non-null.
     */
    public void initData(UserBaseInformation user) {
        initData(user.address,user.addTime,user.signatrue,user.photo,user.userId,user.integral,user.lasttime,user.latitute,user.longitude,user.nickName,user.phone,user.qqOpenId,user.sex,user.sinaOpenId,user.vipExpire,user.weixinOpenId);
    }

    /**
     * Each setter from here on follows this pattern: assign the field, put only its key, then
     * commit; a null argument removes the key from preferences.
     */
    public void setAddress(String address) {
        this.address = address;
        SharedPreferences.Editor editor = APP.editor;
        editor.putString("address", address);
        editor.commit();
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
        SharedPreferences.Editor editor = APP.editor;
        editor.putString("addTime", addTime);
        editor.commit();
    }

    public void setSignatrue(String signatrue) {
        this.signatrue = signatrue;
        SharedPreferences.Editor editor = APP.editor;
        editor.putString("signatrue", signatrue);
        editor.commit();
    }

    public void setPhoto(String photo) {
        this.photo = photo;
        SharedPreferences.Editor editor = APP.editor;
        editor.putString("photo", photo);
        editor.commit();
    }

    public void setUserId(String userId) {
        this.userId = userId;
        SharedPreferences.Editor editor = APP.editor;
        editor.putString("userId", userId);
        editor.commit();
    }

    public void setIntegral(String integral) {
        this.integral = integral;
        SharedPreferences.Editor editor = APP.editor;
        editor.putString("integral", integral);
        editor.commit();
    }

    public void setLasttime(String lasttime) {
        this.lasttime = lasttime;
        SharedPreferences.Editor editor = APP.editor;
        editor.putString("lasttime", lasttime);
        editor.commit();
    }

    public void setLatitute(String latitute) {
        this.latitute = latitute;
        SharedPreferences.Editor editor = APP.editor;
        editor.putString("latitute", latitute);
        editor.commit();
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
        SharedPreferences.Editor editor = APP.editor;
        editor.putString("longitude", longitude);
        editor.commit();
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        SharedPreferences.Editor editor = APP.editor;
        editor.putString("nickName", nickName);
        editor.commit();
    }

    public void setPhone(String phone) {
        this.phone = phone;
        SharedPreferences.Editor editor = APP.editor;
        editor.putString("phone", phone);
        editor.commit();
    }

    public void setQqOpenId(String qqOpenId) {
        this.qqOpenId = qqOpenId;
        SharedPreferences.Editor editor = APP.editor;
        editor.putString("qqOpenId", qqOpenId);
        editor.commit();
    }

    public void setSex(String sex) {
        this.sex = sex;
        SharedPreferences.Editor editor = APP.editor;
        editor.putString("sex", sex);
        editor.commit();
    }

    public void setSinaOpenId(String sinaOpenId) {
        this.sinaOpenId = sinaOpenId;
        SharedPreferences.Editor editor = APP.editor;
        editor.putString("sinaOpenId", sinaOpenId);
        editor.commit();
    }

    public void setVipExpire(String vipExpire) {
        this.vipExpire = vipExpire;
        SharedPreferences.Editor editor = APP.editor;
        editor.putString("vipExpire", vipExpire);
        editor.commit();
    }

    public void setWeixinOpenId(String weixinOpenId) {
        this.weixinOpenId = weixinOpenId;
        SharedPreferences.Editor editor = APP.editor;
        editor.putString("weixinOpenId", weixinOpenId);
        editor.commit();
    }

    /**
     * True only when sex is exactly "1" (male per the field comment); "0", "" or other text give
     * false, and a null sex throws NullPointerException, so call it after initData() or a parse
     * that set the field.
     */
    public boolean SexN(){
        return sex.equals("1");
    }

    /**
     * Null, "" or a parsed value below 10 count as non-member: "5" gives 非会员, while "10" or "12"
     * gives VIP会员. Non-numeric text makes Integer.parseInt throw NumberFormatException.
     */
    public String VIPStatus(){
        boolean isNomal = vipExpire == null || vipExpire.equals("") || Integer.parseInt(vipExpire) < 10;
        return isNomal ? "非会员"  : "VIP会员";
    }

    /**
     * Repeats the VIPStatus test, so both agree only while their conditions and the threshold 10
     * are kept identical.
     */
    public boolean isVip(){
        boolean isNomal =  vipExpire == null || vipExpire.equals("") || Integer.parseInt(vipExpire) < 10;
        return !isNomal;
    }

    @Override
    public String toString() {
        return "UserBaseInformation{" +
                "address='" + address + '\'' +
                ", addTime='" + addTime + '\'' +
                ", signatrue='" + signatrue + '\'' +
                ", photo='" + photo + '\'' +
                ", userId='" + userId + '\'' +
                ", integral='" + integral + '\'' +
                ", lasttime='" + lasttime + '\'' +
                ", latitute='" + latitute + '\'' +
                ", longitude='" + longitude + '\'' +
                ", nickName='" + nickName + '\'' +
                ", phone='" + phone + '\'' +
                ", qqOpenId='" + qqOpenId + '\'' +
                ", sex='" + sex + '\'' +
                ", sinaOpenId='" + sinaOpenId + '\'' +
                ", vipExpire='" + vipExpire + '\'' +
                ", weixinOpenId='" + weixinOpenId + '\'' +
                '}';
    }
}
