package com.xj.paymoney;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xj.frame.configer.NotificationWhat;
import com.xj.paymoney.weixin.Constants;
import com.xj.paymoney.weixin.WXPayModel;

/**
 * 微信支付:把下单结果里的data发给微信,微信返回的支付结果成功时发送支付广播
 */
public class WXPayActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    /**
     * @param result 后台下单接口返回的json,data里是微信支付参数
     */
    public static void StartWxPay(Activity activity, String result) {
        Intent intent = new Intent(activity, WXPayActivity.class);
        intent.putExtra("result", result);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        // handleIntent is true when this screen is reached with WeChat's result, which it passes
        // to onResp. Otherwise the intent is the one from StartWxPay, and payment starts.
        if (!api.handleIntent(getIntent(), this)) {
            startPay(getIntent().getStringExtra("result"));
        }
    }

    private void startPay(String result) {
        // result must be JSON whose data object has WXPayModel's keys, including package.
        WXPayModel wxPayModel = JSON.parseObject(result).getObject("data", WXPayModel.class);
        PayReq request = new PayReq();
        request.appId = wxPayModel.appid;
        request.partnerId = wxPayModel.partnerid;
        request.prepayId = wxPayModel.prepayid;
        request.nonceStr = wxPayModel.noncestr;
        request.timeStamp = wxPayModel.timestamp;
        request.packageValue = wxPayModel.packageValue;
        request.sign = wxPayModel.sign;
        request.extData = "app data";
        // 没有安装微信时发送失败,即未支付
        if (!api.sendReq(request)) {
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        }
        // The screen closes right after sending. A send that fails has already shown its toast.
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only a pay response with ERR_OK counts as paid. A cancel, an error, or any other
        // response type shows the failure toast.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            sendBroadcast(new Intent(NotificationWhat.getInstance().pay));
        } else {
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
