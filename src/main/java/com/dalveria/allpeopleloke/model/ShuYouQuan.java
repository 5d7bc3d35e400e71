/*
 * Holds one post with its author, counts and pictures, as mapped by fastjson. getIschoice reads
 * the choice flag, and addZhanNumber bumps the laud count, which is held as text.
 */
package com.dalveria.allpeopleloke.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ShuYouQuan {

    public String essay_user;
    @JSONField(name = "essay_id")
    public String id;
    @JSONField(name = "user_nickname")
    public String name;
    @JSONField(name = "user_cover")
    public String photo;
    @JSONField(name = "essay_title")
    public String title;
    @JSONField(name = "essay_content")
    public String content;
    @JSONField(name = "essay_commentnum")
    public String pinglunNumber;
    @JSONField(name = "essay_laudnum")
    public String zhanNumber;
    @JSONField(name = "essay_ischoice")
    public String isJingxuan;
    @JSONField(name = "pics")
    public List<PhotoModel> photos;
    @JSONField(name = "essay_addtime")
    public String time;
    @JSONField(name = "essay_bookname")
    public String bookName;
    public String essay_bookid;

    public boolean getIschoice(){
        // True only for "1"; a null isJingxuan throws NullPointerException.
        return isJingxuan.equals("1");
    }

    public void addZhanNumber() {
        // The count is a string, so it is parsed, incremented and written back. E.g. "7" becomes
        // "8"; a null or non-numeric value throws NumberFormatException.
        int num = Integer.parseInt(zhanNumber);
        zhanNumber = String.valueOf(num + 1);
    }
}
