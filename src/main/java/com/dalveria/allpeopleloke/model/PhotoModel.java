/*
 * Holds one essay picture record, with fields named after the server keys.
 */
package com.dalveria.allpeopleloke.model;

public class PhotoModel {
    public String ep_id;
    public String ep_essayid;
    public String ep_pictureurl;
    public String ep_addtime;
}
