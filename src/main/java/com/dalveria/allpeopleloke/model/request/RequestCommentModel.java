/*
 * Gathers the fields of a comment post and turns the set ones into request pairs. The article,
 * target user, parent id and type come in through the constructor, and content is assigned
 * afterwards. user_id is read from the UserInfomation singleton when the object is built.
 */
package com.dalveria.allpeopleloke.model.request;

import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.xj.frame.request.ReuestKeyValues;
import com.xj.frame.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RequestCommentModel implements Serializable {
    public String articleid;   // 说悦圈id
    public String type;
    public String content;  // 评论的内容
    public String pid;   // 父评论id
    /**
     * Read once, at construction, so this instance keeps that id even if the stored information
     * changes later. A null getInformation() result throws NullPointerException here.
     */
    public String user_id = UserInfomation.getInstance().getInformation().userId; // 发表评论的个人id
    public String passive_userid;   // 被评论人的userid

    public RequestCommentModel(String articleid, String passive_userid, String pid, String type) {
        this.articleid = articleid;
        this.passive_userid = passive_userid;
        this.pid = pid;
        this.type = type;
    }

    public List<ReuestKeyValues> getValuePairs() {
        // Fields that StringUtils.isNull rejects are skipped, so a comment with no parent id sends
        // no pid key. Content must be set before this call or it is left out.
        List<ReuestKeyValues> valuePairs = new ArrayList<>();
        if (!StringUtils.isNull(articleid)) {
            valuePairs.add(new ReuestKeyValues("articleid", articleid));
        }
        if (!StringUtils.isNull(content)) {
            valuePairs.add(new ReuestKeyValues("content", content));
        }
        if (!StringUtils.isNull(passive_userid)) {
            valuePairs.add(new ReuestKeyValues("passive_userid", passive_userid));
        }
        if (!StringUtils.isNull(pid)) {
            valuePairs.add(new ReuestKeyValues("pid", pid));
        }
        if (!StringUtils.isNull(type)) {
            valuePairs.add(new ReuestKeyValues("type", type));
        }
        if (!StringUtils.isNull(user_id)) {
            valuePairs.add(new ReuestKeyValues("user_id", user_id));
        }
        return valuePairs;
    }
}
