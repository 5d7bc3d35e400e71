/*
 * Runs the course-purchase screen: it takes the course id, name and price, optionally applies the
 * user's points, and pays through Alipay or WeChat. initActivity shows the course and calls
 * getIntergal to load the points. Submit posts a buy_cours order. isSucess and isFail tell the two
 * requests apart by their code string. A purchase completes when the server reports is_pay, when a
 * pay broadcast arrives, or when request 10 returns RESULT_OK. In each case setGetVip returns
 * RESULT_OK to the caller and closes the screen.
 */
package com.dalveria.allpeopleloke.activity.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.configer.Connector;
import com.dalveria.allpeopleloke.configer.JsonAnalysisUtils;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.model.MyIntergralModel;
import com.dalveria.allpeopleloke.umengBaseActivity.UmTitleActivity;
import com.xj.frame.base.commonBase.BaseBroadCastControl;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.configer.NotificationWhat;
import com.xj.frame.request.ReuestKeyValues;
import com.xj.frame.utils.PakegeUtils;
import com.xj.frame.view.WiperSwitch;
import com.xj.frame.widget.AlphaTextview;
import com.xj.paymoney.WXPayActivity;
import com.xj.paymoney.alipay.AlipayPayActivity;
import com.xj.paymoney.alipay.model.AlipayModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付
 */
public class GetClassActivity extends UmTitleActivity implements RequestDataControl.RequestListener {

    @Bind(R.id.class_name)
    TextView class_name;
    @Bind(R.id.money_number)
    TextView money_number;
    @Bind(R.id.zhifubao_layout)
    LinearLayout zhifubao_layout;
    @Bind(R.id.select_zhifubao)
    ImageView select_zhifubao;
    @Bind(R.id.weixin_layout)
    LinearLayout weixin_layout;
    @Bind(R.id.select_weixin)
    ImageView select_weixin;
    @Bind(R.id.click_intergral_layout)
    LinearLayout click_intergral_layout;
    @Bind(R.id.jifen_describe)
    TextView jifen_describe;
    @Bind(R.id.switch_jifen)
    WiperSwitch switch_jifen;
    @Bind(R.id.submit)
    AlphaTextview submit;

    private RequestDataControl dataControl;
    private String id;
    private String className;
    private String money;

    /**
     * Alipay is chosen by default. This flag also sets the order's method field: 1 for Alipay, 0
     * for WeChat.
     */
    private boolean isPayZhifubao = true;
    /**
     * Stays null until the points request succeeds. Submit checks it before it will deduct points.
     */
    private MyIntergralModel model;
    private BaseBroadCastControl broadCastControl;
    //启动购买课程界面
    public static void StartPay(Activity context, String id, String className, String money) {
        Intent intent = new Intent(context, GetClassActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("className", className);
        bundle.putString("money", money);
        intent.putExtras(bundle);
        // The caller gets this result with request code 11. setGetVip sets RESULT_OK there on
        // success.
        context.startActivityForResult(intent, 11);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_class;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match those put in by StartPay, so initActivity reads either source the same
        // way.
        outState.putString("id", id);
        outState.putString("className", className);
        outState.putString("money", money);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        //获取保存的数据
        if (getBundle(savedInstanceState) != null) {
            id = getBundle(savedInstanceState).getString("id");
            className = getBundle(savedInstanceState).getString("className");
            money = getBundle(savedInstanceState).getString("money");
        }
        //设置状态栏颜色
        setStateColor(0xffffffff);
        titleView.setTitle("购买课程");
        titleView.setHeaderLineVisible(true);
        //点击事件控制
        zhifubao_layout.setOnClickListener(this);
        weixin_layout.setOnClickListener(this);
        submit.setOnClickListener(this);
        click_intergral_layout.setOnClickListener(this);
        //联网控制
        dataControl = new RequestDataControl(this);
        dataControl.setListener(this);
        //显示商品信息
        class_name.setText(className);
        money_number.setText(money);
        //广播控制
        broadCastControl = new BaseBroadCastControl(this, new String[]{NotificationWhat.getInstance().pay});
        broadCastControl.setListener(listener);
        //设置联网控制
        setRequestDataControl(dataControl);
        // The points request starts at once, so the points switch is hidden until it finishes.
        getIntergal();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.click_intergral_layout://重新获取积分信息
                getIntergal();
                break;
            case R.id.submit://确定支付
                Submit();
                break;
            case R.id.weixin_layout://选择微信支付
                // Each branch runs only when the choice actually changes, so it swaps the two tick
                // images just once.
                if (isPayZhifubao) {
                    isPayZhifubao = false;
                    select_zhifubao.setImageResource(R.mipmap.pay_no_select);
                    select_weixin.setImageResource(R.mipmap.pay_selected);
                }
                break;
            case R.id.zhifubao_layout://选择支付宝支付
                if (!isPayZhifubao) {
                    isPayZhifubao = true;
                    select_zhifubao.setImageResource(R.mipmap.pay_selected);
                    select_weixin.setImageResource(R.mipmap.pay_no_select);
                }
                break;
            default:
                break;
        }
    }

    //提交购买订单,去支付
    private void Submit() {
        List<ReuestKeyValues> valuePairs = new ArrayList<>();
        //是否使用积分
        if (switch_jifen.getChecked()) {
            if (model != null) {
                // How many points to use comes from MyIntergralModel for this price.
                valuePairs.add(new ReuestKeyValues("integral", model.getUseIntergal(money)));
            } else {
                showToast("积分信息获取中");
                getIntergal();
                return;
            }
        }
        // is_reduce follows the switch: 1 when points are used, 0 otherwise.
        valuePairs.add(new ReuestKeyValues("is_reduce", switch_jifen.getChecked() ? "1" : "0"));
        //支付方式
        valuePairs.add(new ReuestKeyValues("method", isPayZhifubao ? "1" : "0"));
        valuePairs.add(new ReuestKeyValues("money", money));
        valuePairs.add(new ReuestKeyValues("object_id", id));
        valuePairs.add(new ReuestKeyValues("user_id", UserInfomation.getInstance().getInformation().userId));

        // The request tag buy_cours is the code that isSucess uses to pick the purchase branch.
        dataControl.postData(valuePairs, "buy_cours", Connector.getInstance().buy_cours, true, false, "支付提交中", "");
    }

    //获取积分信息
    private void getIntergal() {
        // The retry row stays unclickable while loading. Only isFail makes it clickable again.
        switch_jifen.setVisibility(View.GONE);
        click_intergral_layout.setClickable(false);
        jifen_describe.setText("积分信息加载中...");
        List<ReuestKeyValues> valuePairs = new ArrayList<>();
        valuePairs.add(new ReuestKeyValues("user_id", UserInfomation.getInstance().getInformation().userId));
        // Sent under the tag get_user_intergal, which isSucess and isFail match on.
        dataControl.postData(valuePairs, "get_user_intergal", Connector.getInstance().get_user_intergal, false, false, "支付提交中", "");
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

    @Override
    public void isSucess(String result, String code) {
        if (code.equals("buy_cours")) {
            JSONObject data = JSON.parseObject(result).getJSONObject("data");
            boolean is_pay = false;
            try {
                // If reading is_pay fails, it stays false and the order goes on to external
                // payment.
                is_pay = data.getBoolean("is_pay");
            } catch (Exception e) {
            }
            // A true is_pay means no external payment is needed, so the purchase finishes here.
            if (is_pay) {
                setGetVip();
            } else {
                if (isPayZhifubao) {
                    //获取支付model
                    AlipayModel model = JsonAnalysisUtils.getInstance().getAlipayModel(result);
                    //启动支付宝支付窗口
                    AlipayPayActivity.StartAlipay(this, model);
                } else {
                    // The WeChat window opens only if PakegeUtils.isAppInstalled(this, 0) returns
                    // true. Otherwise this branch does nothing.
                    if (PakegeUtils.isAppInstalled(this, 0)) {
                        //启动微信支付窗口
                        WXPayActivity.StartWxPay(this, result);
                    }
                }
            }
        } else if (code.equals("get_user_intergal")) {
            // Once points load, the switch appears, but the retry row stays unclickable.
            switch_jifen.setVisibility(View.VISIBLE);
            click_intergral_layout.setClickable(false);
            JSONObject data = JSON.parseObject(result).getJSONObject("data");
            model = JSON.parseObject(data.toString(), MyIntergralModel.class);
            // The description shown depends on the course price as well as on the user's points.
            jifen_describe.setText(model.getDescibe(money));
        }
    }

    @Override
    public void isFail(String code) {
        // A failed purchase request shows nothing here. Only a failed points request enables
        // tapping the row to retry.
        if (code.equals("get_user_intergal")) {
            click_intergral_layout.setClickable(true);
            jifen_describe.setText("加载失败点击重试");
        }
    }
    //支付成功
    private void setGetVip() {
        showToast("购买成功");
        // RESULT_OK goes back to the activity that started this screen through StartPay.
        setResult(RESULT_OK);
        finish();
    }

    BaseBroadCastControl.BaseBrodCastListener listener = new BaseBroadCastControl.BaseBrodCastListener() {
        @Override
        public void onBradcastLoging() {
        }

        @Override
        public void onBradcastNetLink(boolean isStatus, int status) {

        }

        @Override
        public void onBradcastOther(Context context, Intent intent) {
            // A pay broadcast counts as a completed purchase, whichever payment window finished.
            if (intent.getAction().equals(NotificationWhat.getInstance().pay)) {
                setGetVip();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both controls are released so that no response or broadcast reaches the closed activity.
        dataControl.onDestory();
        broadCastControl.onDestory();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 with RESULT_OK counts as success. Other results, including code 11,
        // are ignored.
        if (resultCode == RESULT_OK && requestCode == 10) {
            //支付成功
            setGetVip();
        }
    }
}
