/*
 * Holds one laud record together with a user's cover and nickname.
 */
package com.dalveria.allpeopleloke.model;

public class CommentPeopleModel {
    public String laud_id;
    public String laud_userid;
    public String laud_commentid;
    public String laud_passive_userid;

    public String user_cover;
    public String user_nickname;
}
