/*
 * Holds one comment as fastjson maps it from comment_* and user_* keys; comment_pid and
 * comment_type keep their server names.
 */
package com.dalveria.allpeopleloke.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PingLunList implements Serializable {

    @JSONField(name = "comment_id")
    public String id;

    @JSONField(name = "user_nickname")
    public String name;

    @JSONField(name = "user_cover")
    public String photo;


    @JSONField(name = "comment_content")
    public String pinglun;

    @JSONField(name = "comment_commenttime")
    public String time;

    /**
     * Separate from pinglun, which carries comment_content.
     */
    @JSONField(name = "content")
    public String content;

    public String comment_pid;
    public String comment_type;
}
