/*
 * Serializable comment record; fastjson maps comment_ and user_ keys onto shorter names, and the
 * like count is kept as a string.
 */
package com.dalveria.allpeopleloke.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ChapterDiscussModel implements Serializable {
    @JSONField(name = "comment_id")
    public String id;
    @JSONField(name = "comment_commenttime")
    public String time;
    @JSONField(name = "comment_content")
    public String content;
    @JSONField(name = "user_nickname")
    public String title;
    @JSONField(name = "user_cover")
    public String photo;
    @JSONField(name = "comment_articleid")
    public String articleid;

    //点赞人数
    @JSONField(name = "laud_num")
    public String zhanNumber;
    @JSONField(name = "comment_readnum")
    public String readnum;
    @JSONField(name = "comment_type")
    public String type;
    //评论人数
    @JSONField(name = "comment_num")
    public String PingLunNumber;
    //评论人Id
    public String comment_userid;

    /**
     * Parses zhanNumber as a decimal int, adds one and stores the result back as text, so "7"
     * becomes "8"; a null or non-numeric value makes Integer.parseInt throw NumberFormatException.
     */
    public void addZhanNumber() {
        int num = Integer.parseInt(zhanNumber);
        num = num + 1;
        zhanNumber = String.valueOf(num);
    }
}
