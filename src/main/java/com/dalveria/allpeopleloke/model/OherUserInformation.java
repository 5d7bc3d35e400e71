/*
 * Holds another user's profile and counters as flat string fields named after the server keys,
 * plus an is_follow flag.
 */
package com.dalveria.allpeopleloke.model;

public class OherUserInformation {
    public String user_id;
    public String user_nickname;
    public String user_cover;//个人头像
    public String user_password;//用户密码
    public String user_sex;//性別 1男  2女
    public String user_phone;//手机号码
    public String user_address;
    public String user_longitude;//经度
    public String user_latitude;
    public String user_autograph;//个人签名
    public String user_lasttime;//最后一次登陆时间

    public String count_fans;
    public String count_follow;//个人关注数量
    public String count_essay;//说悦圈数量
    public String count_buy_books;
    public String count_read_books;
    public String count_think_books;
    public String count_collect_bl;
    public boolean is_follow;

    /**
     * True only for sex code "1"; a null user_sex throws NullPointerException.
     */
    public boolean isSex() {
        return user_sex.equals("1");
    }
}
