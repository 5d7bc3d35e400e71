/*
 * Holds the fields of one Alipay payment order, with defaults for the notify address, body,
 * subject and amount, and an order number built from the current time plus a random integer.
 * Callers either keep the defaults or pass values to a constructor; the three-argument form leaves
 * subject at its default.
 */
package com.xj.paymoney.alipay.model;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class AlipayModel implements Serializable {

    public String notify_url = "https://www.paynotify.example/index.php/Api/User/ali_return_vip";

    /**
     * Runs on every construction, before any constructor body, so the argument constructors
     * overwrite it with the caller's value.
     */
    public String out_trade_no = getOutTradeNo();

    public String body = "测试应用";

    public String subject = "1";

    public String total_amount = "0.01";



    public AlipayModel() {
    }

    public AlipayModel(String out_trade_no, String body, String subject, String total_amount) {
        this.out_trade_no = out_trade_no;
        this.body = body;
        this.subject = subject;
        this.total_amount = total_amount;
    }

    public AlipayModel(String out_trade_no, String body, String total_amount) {
        this.out_trade_no = out_trade_no;
        this.body = body;
        this.total_amount = total_amount;
    }

    /**
     * Formats month, day, hour, minute and second as ten digits, appends a random int (which may
     * carry a minus sign), and keeps the first fifteen characters; for example "0312140509" plus
     * "-123456789" gives "0312140509-1234".
     */
    private String getOutTradeNo() {
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss", Locale.getDefault());
        Date date = new Date();
        String key = format.format(date);

        Random r = new Random();
        key = key + r.nextInt();
        key = key.substring(0, 15);
        return key;
    }

    @Override
    public String toString() {
        return "AlipayModel{" +
                "notify_url='" + notify_url + '\'' +
                ", out_trade_no='" + out_trade_no + '\'' +
                ", body='" + body + '\'' +
                ", subject='" + subject + '\'' +
                ", total_amount='" + total_amount + '\'' +
                '}';
    }

}
