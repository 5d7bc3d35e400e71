package com.xj.paymoney.alipay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.alipay.standin.AlipayBilling;
import com.xj.frame.configer.NotificationWhat;
import com.xj.paymoney.alipay.model.AlipayModel;

/**
 * 支付宝支付,支付成功后发送支付广播
 */
public class AlipayPayActivity extends Activity {

    public static void StartAlipay(Activity activity, AlipayModel model) {
        Intent intent = new Intent(activity, AlipayPayActivity.class);
        intent.putExtra("model", model);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model is the serializable extra that StartAlipay puts in.
        final AlipayModel model = (AlipayModel) getIntent().getSerializableExtra("model");
        // 支付需要联网,不能在主线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isPaid;
                try {
                    isPaid = AlipayBilling.pay(model.notify_url, model.out_trade_no, model.subject, model.total_amount);
                } catch (Exception e) {
                    // Any exception from the pay call counts as unpaid, so the screen still
                    // reports and closes.
                    isPaid = false;
                }
                final boolean result = isPaid;
                // The broadcast, the toast and finish all run back on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        payResult(result);
                    }
                });
            }
        }).start();
    }

    private void payResult(boolean isPaid) {
        if (isPaid) {
            sendBroadcast(new Intent(NotificationWhat.getInstance().pay));
        } else {
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
