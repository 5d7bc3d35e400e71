// Stand-in for Alipay's payment service (the Alipay SDK, the Alipay app and Alipay's servers), which is not rebuilt here.
// Every payment answers "not paid", unless a test's own call has set setPaid(true). A paid order is then reported the way the
// payment service reports it: a form POST of the trade to the order's notify URL, which the merchant's server (the stub server)
// answers by granting what was bought.
package com.alipay.standin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class AlipayBilling {

    private static volatile boolean paid = false;

    /** Only tests call this: true makes the following payments succeed. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /**
     * Pays an order; blocks on the network, so call it off the main thread.
     * @return true when the order is paid and its notify URL has taken the notice (HTTP 200)
     */
    public static boolean pay(String notifyUrl, String outTradeNo, String subject, String totalAmount) throws IOException {
        if (!paid) {
            return false;
        }
        String form = "out_trade_no=" + URLEncoder.encode(outTradeNo, "UTF-8")
                + "&subject=" + URLEncoder.encode(subject == null ? "" : subject, "UTF-8")
                + "&total_amount=" + URLEncoder.encode(totalAmount, "UTF-8")
                + "&trade_status=TRADE_SUCCESS";
        HttpURLConnection conn = (HttpURLConnection) new URL(notifyUrl).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
            return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
        } finally {
            conn.disconnect();
        }
    }
}
