// Stand-in for the Umeng share SDK's UMusic (com.umeng.socialize.media), an outside service not served by any
// registry. Written from the app's callers: a piece of music to share, with the page it links to.
package com.umeng.socialize.media;

public class UMusic {

    private String musicUrl;
    private String title;
    private String description;
    private String targetUrl;
    private UMImage thumb;

    public UMusic(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setmTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
