/*
 * Essay record with author cover and nickname. JSONField maps comment_count and laud_count onto
 * essay_commentnum and essay_laudnum, and the plain comment_count and laud_count fields name the
 * same keys again.
 */
package com.dalveria.allpeopleloke.model;

import com.alibaba.fastjson.annotation.JSONField;

public class DiscussAndNoteModel {
    public String user_cover;
    public String user_nickname;

    public String essay_id;
    public String essay_addtime;
    public String essay_title;
    public String essay_isdelete;
    public String essay_user;
    public String essay_content;
    public String essay_type;
    public String essay_bookid;
    public String essay_bookname;
    public String essay_chapterid;
    public String essay_ischoice;


    @JSONField(name = "comment_count")
    public String essay_commentnum;
    @JSONField(name = "laud_count")
    public String essay_laudnum;
    public String essay_readnum;
    public String comment_count;
    public String laud_count;

    /**
     * Parses essay_laudnum, adds one and stores the text back, so "3" becomes "4"; laud_count is
     * left unchanged, and null or non-numeric text makes parseInt throw.
     */
    public void addZhanNumber() {
        int num = Integer.parseInt(essay_laudnum);
        num = num + 1;
        essay_laudnum = String.valueOf(num);
    }
}
