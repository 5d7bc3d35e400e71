/*
 * Holds a user summary: VIP flag, points, counters and the books listed in now_read_book.
 */
package com.dalveria.allpeopleloke.model;

import java.util.ArrayList;
import java.util.List;

public class UserInforDetail {

    public String user_nickname;
    public String user_cover;
    public boolean is_vip;
    public String user_integral;
    public String count_essay;
    public String sign_count;
    public String count_buy_books;
    public String count_read_books;
    public String count_think_books;
    public String count_collect_bl;
    /**
     * Starts empty, so readers can iterate it when the key is absent.
     */
    public List<BookItemMode> now_read_book = new ArrayList<>();

}
