/*
 * Turns a money string into cents and caps the points the user may spend at what covers those
 * cents, with basic_arrived read as points per cent. getUseMoney and getDescibe both build on
 * getUseIntergal.
 */
package com.dalveria.allpeopleloke.model;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MyIntergralModel {
    public String user_integral;
    public String basic_arrived;

    public String getUseIntergal(String money) {
        BigDecimal b = new BigDecimal(money);
        BigDecimal c = new BigDecimal(Double.toString(100));
        int mon = (int) b.multiply(c).doubleValue();
        int arrived = Integer.parseInt(basic_arrived);
        int intergal = Integer.parseInt(user_integral);
        // E.g. money 12.34, basic_arrived 10, points 5000: mon is 1234 and useMoney is 500, so
        // 5000 points are used, worth 5.00. An arrived of 0 throws ArithmeticException here.
        int useMoney = intergal / arrived;
        return mon <= useMoney ? String.valueOf(mon * arrived) : String.valueOf(useMoney * arrived);
    }

    public String getUseMoney(String money) {
        String intergal = getUseIntergal(money);
        int in = Integer.parseInt(intergal);
        int arrived = Integer.parseInt(basic_arrived);
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(in / (arrived * 100.0F));
    }

    public String getDescibe(String money) {
        return "当前积分总数：" + user_integral + "\t可用积分：" + getUseIntergal(money) + "\t可抵扣金额：" + getUseMoney(money) + "元";
    }
}
