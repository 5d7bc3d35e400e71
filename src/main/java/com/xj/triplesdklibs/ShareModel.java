/*
 * Carries the content for one social share: a web link, title, description, thumbnail path and,
 * optionally, a music path. ShareUtils sets share_media before sharing and uses musicPath to
 * choose between a music card and a web card.
 */
package com.xj.triplesdklibs;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;



public class ShareModel implements Serializable{

    public String htmlWed;
    public String title;
    public String describe;
    public String photoPath;
    public String txt;
    public String musicPath;
    /**
     * Left unset by both constructors; each ShareUtils start method assigns it.
     */
    public SHARE_MEDIA share_media;


    public ShareModel(String htmlWed, String title, String describe, String photoPath) {
        this.htmlWed = htmlWed;
        this.title = title;
        this.describe = describe;
        this.photoPath = photoPath;
    }

    public ShareModel(String htmlWed, String title, String describe, String photoPath,String musicPath) {
        this.htmlWed = htmlWed;
        this.title = title;
        this.describe = describe;
        this.photoPath = photoPath;
        this.musicPath = musicPath;
    }


}
