/*
 * Shows the stored user's photo, nickname and status, and loads a plan list and the user's points
 * info. The user picks a plan, a payment method and whether to apply points, then submits a
 * purchase. All requests go through one RequestDataControl, and replies return to isSucess or
 * isFail keyed by the tags getVipList, get_user_intergal and userBuyVip. A purchase reply either
 * completes at once or hands off to AlipayPayActivity or WXPayActivity. Completion then arrives as
 * a pay broadcast or as an activity result with request code 10. Each completion path ends in
 * setGetVip, which updates the stored expiry, broadcasts the Logging action, returns RESULT_OK and
 * finishes.
 */
package com.dalveria.allpeopleloke.activity.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalveria.allpeopleloke.MyApp;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.adapter.TaoCanAdapter;
import com.dalveria.allpeopleloke.configer.Connector;
import com.dalveria.allpeopleloke.configer.JsonAnalysisUtils;
import com.dalveria.allpeopleloke.configer.UserBaseInformation;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.model.MyIntergralModel;
import com.dalveria.allpeopleloke.model.TaoCanModel;
import com.dalveria.allpeopleloke.umengBaseActivity.UmTitleActivity;
import com.xj.frame.Xjinterface.ClickItemListener;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.base.commonBase.BaseBroadCastControl;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.configer.NotificationWhat;
import com.xj.frame.request.ReuestKeyValues;
import com.xj.frame.utils.PakegeUtils;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.utils.ToastUtils;
import com.xj.frame.view.NoListView;
import com.xj.frame.view.WiperSwitch;
import com.xj.frame.widget.AlphaTextview;
import com.xj.paymoney.WXPayActivity;
import com.xj.paymoney.alipay.AlipayPayActivity;
import com.xj.paymoney.alipay.model.AlipayModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Module description： 支付宝或者微信支付会员的模块
 */
public class GetVipActivity extends UmTitleActivity implements RequestDataControl.RequestListener, ClickItemListener {

    // 判断是否是使用支付宝支付
    private boolean isPayZhifubao = true;
    /**
     * Single request channel for all three calls; its listener is this activity, so every reply
     * arrives in isSucess or isFail with the tag passed to postData.
     */
    private RequestDataControl dataControl;
    @Bind(R.id.hitn_request)    AlertBase hitn_request;
    @Bind(R.id.pay_main_layout)   ScrollView pay_main_layout;
    @Bind(R.id.people_photo)        ImageView people_photo;
    @Bind(R.id.name)        TextView name;
    @Bind(R.id.huiyuan_style)             TextView huiyuan_style;
    @Bind(R.id.list_view)    NoListView list_view;
    @Bind(R.id.zhifubao_layout)   LinearLayout zhifubao_layout;
    @Bind(R.id.select_zhifubao)         ImageView select_zhifubao;
    @Bind(R.id.weixin_layout)         LinearLayout weixin_layout;
    @Bind(R.id.select_weixin)        ImageView select_weixin;
    @Bind(R.id.click_intergral_layout)     LinearLayout click_intergral_layout;
    @Bind(R.id.jifen_describe)          TextView jifen_describe;
    @Bind(R.id.switch_jifen)        WiperSwitch   switch_jifen;
    @Bind(R.id.submit)               AlphaTextview   submit; // 立即开通

    /**
     * Plans parsed from the getVipList reply; null until that reply arrives.
     */
    private List<TaoCanModel> listData;
    /**
     * Created only on getVipList success; submit and setGetVip read the selected plan through
     * getModel, which is why the submit button stays hidden until then.
     */
    private TaoCanAdapter  adapter;
    // 获取到整个模块的监听广播
    private BaseBroadCastControl broadCastControl;
    // 用户积分信息
    private MyIntergralModel model;

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_vip;
    }

    /**
     * Wires click listeners, creates the request and broadcast controls, fills the header from the
     * stored user info, then starts both loads; the plan and points replies may return in either
     * order.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        setStateColor(Color.WHITE);
        titleView.setTitle("会员状态");
        titleView.setHeaderLineVisible(true);
        zhifubao_layout.setOnClickListener(this);
        weixin_layout.setOnClickListener(this);
        submit.setOnClickListener(this);
        dataControl = new RequestDataControl(this, hitn_request);
        dataControl.setListener(this);
        click_intergral_layout.setOnClickListener(this);
        // Registers only for the pay action; the listener field at the end of the class turns that
        // broadcast into setGetVip.
        broadCastControl = new BaseBroadCastControl(this, new String[]{NotificationWhat.getInstance().pay});
        broadCastControl.setListener(listener);

        UserBaseInformation information = UserInfomation.getInstance().getInformation();
        ImageLoader.getInstance().displayImage(StringUtils.getImagepath(information.photo), people_photo,MyApp.optionsRound);

        name.setText(information.nickName);
        huiyuan_style.setText(information.VIPStatus());
        getTaoCan();
        getIntergal();

        // Button text depends on whether the stored user is already a member.
        submit.setText(information.isVip() ? "您已是会员，点击续费" : "立即开通");
    }


    @Override
    protected String[] getFlags() {
        return new String[0];
    }

    @Override
    public void onClickTitleRightTxt() {

    }

    @Override
    public void onClickTitleRightImg() {

    }

    /**
     * super.onClick runs first, then ids are dispatched; the two payment rows act as a radio pair,
     * changing isPayZhifubao and both check images only when the choice actually changes, so the
     * flag and images stay in step.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            // Reached only after a failed points load, since isFail is the one place that makes
            // this row clickable again.
            case R.id.click_intergral_layout:
                getIntergal();
                break;
            case R.id.submit:
                submit();
                break;
            case R.id.weixin_layout:
                if (isPayZhifubao) {
                    isPayZhifubao = false;
                    select_zhifubao.setImageResource(R.mipmap.pay_no_select);
                    select_weixin.setImageResource(R.mipmap.pay_selected);
                }
                break;
            case R.id.zhifubao_layout:
                if (!isPayZhifubao) {
                    isPayZhifubao = true;
                    select_zhifubao.setImageResource(R.mipmap.pay_selected);
                    select_weixin.setImageResource(R.mipmap.pay_no_select);
                }
                break;
        }
    }

    // 获取用户积分信息
    private void getIntergal(){
        // Puts the points area into a loading state: the switch is hidden and the row is not
        // clickable until a reply, so a second tap cannot start a duplicate request.
        switch_jifen.setVisibility(View.GONE);
        click_intergral_layout.setClickable(false);
        jifen_describe.setText("积分信息加载中...");

        List<ReuestKeyValues> valuePairs = new ArrayList<>();
        valuePairs.add(new ReuestKeyValues("user_id", UserInfomation.getInstance().getInformation().userId));
        // The get_user_intergal tag routes the reply to the points branches of isSucess and
        // isFail.
        dataControl.postData(valuePairs, "get_user_intergal", Connector.getInstance().get_user_intergal,false,false,"支付提交中","");
    }


    // 获取所有的套餐信息
    private void getTaoCan(){
        // Hides the page and the submit button until the plan list arrives, so submit cannot run
        // while adapter is still null.
        pay_main_layout.setVisibility(View.INVISIBLE);
        submit.setVisibility(View.INVISIBLE);

        List<ReuestKeyValues> valuePairs = new ArrayList<>();
        dataControl.postData(valuePairs, "getVipList", Connector.getInstance().getVipList,true,true,"努力加载中","");
    }
    // 提交支付
    private void submit(){

        // Selected plan from the adapter; its vip_price also feeds the points calculation below.
        TaoCanModel model = adapter.getModel();

        List<ReuestKeyValues> valuePairs = new ArrayList<>();
        // buy_method is 1 when isPayZhifubao is set and 0 otherwise; the same flag later picks
        // which pay activity handles the reply.
        valuePairs.add(new ReuestKeyValues("buy_method", isPayZhifubao ? "1" : "0"));
        valuePairs.add(new ReuestKeyValues("vip_continued",model.vip_continued));
        valuePairs.add(new ReuestKeyValues("vip_id",model.vip_id));
        valuePairs.add(new ReuestKeyValues("vip_price",model.vip_price));
        valuePairs.add(new ReuestKeyValues("buy_isreduce","1"));


        // 使用积分时附带 integral 参数
        if(switch_jifen.getChecked()){
            // With the switch on but no points model yet, nothing is sent: a fresh points load
            // starts and the user must tap submit again.
            if(this.model == null){
                showToast("积分信息获取中");
                getIntergal();
                return;
            }
            // Points to spend come from the points model for the selected plan's price.
            valuePairs.add(new ReuestKeyValues("integral", this.model.getUseIntergal(model.vip_price)));
        }
        valuePairs.add(new ReuestKeyValues("user_id",UserInfomation.getInstance().getInformation().userId));
        dataControl.postData(valuePairs,"userBuyVip", Connector.getInstance().userBuyVip,true,false,"支付提交中","");
    }


    @Override
    public void isSucess(String result, String code) {
            // Plan reply: shows the page, builds the adapter with this activity as item listener,
            // then tries to fill the points text in case the points reply came first.
            if ("getVipList".equals(code)) {
                pay_main_layout.setVisibility(View.VISIBLE);
                submit.setVisibility(View.VISIBLE);
                listData = JsonAnalysisUtils.getInstance().getTaoCanModels(result);
                adapter = new TaoCanAdapter(this, listData, this);
                list_view.setAdapter(adapter);
                setDeiscribe();
            }

            if ("userBuyVip".equals(code)) {
                JSONObject data = JSON.parseObject(result).getJSONObject("data");
                boolean is_pay = false;
                // If is_pay is absent or unreadable, the exception is swallowed and is_pay stays
                // false, which leads to the external payment path.
                try {
                    is_pay = data.getBoolean("is_pay");
                } catch (Exception e) {
                }
                // is_pay 为真时不用调用支付的activity
                if (is_pay) {
                    setGetVip();
                } else {
                    // The AlipayPayActivity path gets a model parsed from the reply, while
                    // WXPayActivity receives the raw reply string.
                    if (isPayZhifubao) {
                        AlipayModel model = JsonAnalysisUtils.getInstance().getAlipayModel(result);
                        AlipayPayActivity.StartAlipay(this, model);
                    } else {
                        // When isAppInstalled returns false, nothing further happens and the user
                        // stays on this screen.
                        if(PakegeUtils.isAppInstalled(this,0)){
                            WXPayActivity.StartWxPay(this, result);
                        }
                    }
                }
            }

          // Points reply: shows the switch, keeps the row non-clickable since the load succeeded,
          // and parses the data object into model.
          if(code.equals("get_user_intergal")){
              switch_jifen.setVisibility(View.VISIBLE);
              click_intergral_layout.setClickable(false);
              JSONObject data = JSON.parseObject(result).getJSONObject("data");
              model = JSON.parseObject(data.toString(),MyIntergralModel.class);
              setDeiscribe();
          }
    }

    /**
     * Fills the points text only when the points model, the adapter and a selected plan all exist;
     * called after both replies and on item clicks, so whichever comes last updates it, otherwise
     * it does nothing.
     */
    private void setDeiscribe(){
        if(model != null && adapter != null && adapter.getModel() != null)
        jifen_describe.setText(model.getDescibe(adapter.getModel().vip_price));
    }

    @Override
    public void isFail(String code) {
          // Only the points request has failure handling here: the row becomes clickable, and
          // tapping it reruns getIntergal.
          if(code.equals("get_user_intergal")){
              click_intergral_layout.setClickable(true);
              jifen_describe.setText("加载失败点击重试");
          }
    }


    /**
     * Shared ending for every completed purchase: the immediate is_pay reply, request code 10 in
     * onActivityResult, and the pay broadcast.
     */
    private void setGetVip() {
        ToastUtils.getInstance().showToastShort("购买成功");
        int number = Integer.parseInt(adapter.getModel().vip_continued);
        // Counts thirty-day months in seconds: for a vip_continued of 3, 60*60*24*30*3 = 7776000,
        // which is stored as the expiry string.
        long time = 60 * 60 * 24 * 30 * number;

        UserInfomation.getInstance().getInformation().setVipExpire(String.valueOf(time));
        // 发送登录广播
        sendBroadcast(new Intent(NotificationWhat.getInstance().Logging));
        // RESULT_OK tells the caller the purchase completed before finish closes the screen.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases both controls created in initActivity, so initActivity must have run before
        // this.
        super.onDestroy();
        dataControl.onDestory();
        broadCastControl.onDestory();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 10 counts as success; any other result leaves the
        // screen open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10:
                    setGetVip();
                    break;
            }
        }
    }

    @Override
    public void clickItem(Object index) {
        setDeiscribe();
    }

    /**
     * Only onBradcastOther reacts: a pay action ends the purchase via setGetVip, while the network
     * and login callbacks do nothing.
     */
    BaseBroadCastControl.BaseBrodCastListener listener = new BaseBroadCastControl.BaseBrodCastListener() {
        @Override
        public void onBradcastNetLink(boolean isStatus, int status) {

        }

        @Override
        public void onBradcastLoging() {

        }

        @Override
        public void onBradcastOther(Context context, Intent intent) {
            if(intent.getAction().equals(NotificationWhat.getInstance().pay)){
                setGetVip();
            }
        }
    };
}
