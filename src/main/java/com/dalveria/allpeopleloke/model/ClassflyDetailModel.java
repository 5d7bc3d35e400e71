/*
 * Serializable detail for one book and its lecturer. The lecturer_ fields describe the person and
 * the books_ fields the book, while the booleans hold the pay, vip and collected flags. Field
 * names equal the server keys, so fastjson maps them without annotations.
 */
package com.dalveria.allpeopleloke.model;

import java.io.Serializable;

public class ClassflyDetailModel implements Serializable {
    public String lecturer_id;
    public String lecturer_cover;
    //姓名
    public String lecturer_name;
    //性别
    public String lecturer_sex;
    //年龄
    public String lecturer_age;
    //职位
    public String lecturer_title;
    public String lecturer_profile;

    //图书Id
    public String books_id;
    public String books_author;
    //图书所属专家
    public String books_lecturer;
    //图书适用人群
    public String books_intended;
    //图书名称
    public String books_name;
    public String books_cover;
    public String books_attr;
    public String books_price;
    public String books_addtime;
    public String books_refresh;
    public String books_booktype;
    public String books_courses;
    public String books_videourl;
    public String books_video_open;
    public String books_videocover;
    public String books_lastrefresh;

    public boolean is_pay;
    public boolean is_vip;

    //用户是否收藏图书
    public boolean is_collect;
}
