/*
 * Launches a WeChat payment. The constructor creates an API bound to the shared app ID. startPay
 * copies the order fields from a WXPayModel into a PayReq and sends it to the WeChat client.
 */
package com.xj.paymoney.weixin;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayUtils {

    private IWXAPI api;


    public WXPayUtils(Context context) {

        api = WXAPIFactory.createWXAPI(context, Constants.APP_ID);
    }

    public void startPay(WXPayModel wxPayModel){

        PayReq request = new PayReq();
        request.appId = wxPayModel.appid;
        request.partnerId = wxPayModel.partnerid;
        request.prepayId = wxPayModel.prepayid;
        request.nonceStr = wxPayModel.noncestr;
        request.timeStamp = wxPayModel.timestamp;

        request.packageValue = wxPayModel.packageValue;
        request.sign = wxPayModel.sign;

        // The same fixed extra data is attached to every request, whatever the order.
        request.extData	= "app data";

        api.sendReq(request);


    }
}
