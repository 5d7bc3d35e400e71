// Stand-in for the Umeng share SDK's UMImage (com.umeng.socialize.media), an outside service not served by any
// registry. Written from the app's callers: a share thumbnail, by URL or by drawable resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private String url;
    private int resId;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
