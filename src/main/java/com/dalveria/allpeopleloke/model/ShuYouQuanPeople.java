/*
 * Holds one user entry in a people list. getId takes user_id, or essay_user when
 * StringUtils.isNull(id) holds, and a follow flag kept as "0"/"1" text is read by isFollow and
 * flipped by changeFollow.
 */
package com.dalveria.allpeopleloke.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.xj.frame.utils.StringUtils;

public class ShuYouQuanPeople {
    @JSONField(name = "user_id")
    public String id;
    public String essay_user;
    @JSONField(name = "user_cover")
    public String photo;//个人头像
    @JSONField(name = "user_nickname")
    public String name;//昵称
    @JSONField(name = "user_sex")
    public String sex;//性別 1男  2女
    @JSONField(name = "follow")
    public String follow;
    @JSONField(name = "user_autograph")
    public String title;

    public String getId() {
        // Posts carry the author under essay_user while people lists use user_id, so either source
        // yields an id.
        return StringUtils.isNull(id) ? essay_user : id;
    }

    public boolean isFollow() {
        // A missing follow value counts as followed, as does "1"; any other value is not followed.
        return follow == null || follow.equals("1");
    }

    public void changeFollow() {
        // Goes through isFollow, so a null follow becomes "0".
        follow = isFollow() ? "0" : "1";
    }

    public boolean isMan() {
        // True only for "1"; a null sex throws NullPointerException.
        return sex.equals("1");
    }

    @Override
    public String toString() {
        return "ShuYouQuanPeople{" +
                "id='" + id + '\'' +
                ", essay_user='" + essay_user + '\'' +
                ", photo='" + photo + '\'' +
                ", name='" + name + '\'' +
                ", sex='" + sex + '\'' +
                ", follow='" + follow + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
