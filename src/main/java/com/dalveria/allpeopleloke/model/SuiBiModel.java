/*
 * Holds one essay with its pictures, date, book and counts, as mapped by fastjson. addZhanNumber
 * raises the laud count, which is stored as text.
 */
package com.dalveria.allpeopleloke.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class SuiBiModel {

    @JSONField(name = "essay_id")
    public String id;

    @JSONField(name = "pics")
    public List<PhotoModel> photos;

    @JSONField(name = "essay_addtime")
    public String date;

    @JSONField(name = "essay_bookname")
    public String book;

    @JSONField(name = "essay_content")
    public String content;

    @JSONField(name = "essay_laudnum")
    public String zhanNumber;

    @JSONField(name = "essay_commentnum")
    public String pinglun;

    public String essay_user;

    public String essay_bookid;

    public void addZhanNumber(){
        // E.g. "3" becomes "4"; a null or non-numeric count throws NumberFormatException.
        int num = Integer.parseInt(zhanNumber);
        zhanNumber = String.valueOf(num + 1);
    }
}
