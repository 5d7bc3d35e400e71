// Stand-in for the Umeng share SDK's SHARE_MEDIA (com.umeng.socialize.bean), an outside service not served by any
// registry. Written from the app's callers: the platforms the app shares to or signs in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only these five platforms exist here; Umeng's SHARE_MEDIA lists many more.
     */
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, SINA
}
