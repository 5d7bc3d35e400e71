/*
 * Holds final string constants used as keys, such as the PUSH_CODE cache key that
 * JsonAnalysisUtils sets, behind a lazily created shared instance. Every instance carries the same
 * values.
 */
package com.dalveria.allpeopleloke.configer;

public class RequestCode {

    public final String landing = "landing";

    public final String PUSH_CODE = "push_code";

    private static RequestCode instatnce = null;

    public RequestCode() {

    }

    public static RequestCode getInstance() {
        if (instatnce == null) {
            synchronized (RequestCode.class) {
                if (instatnce == null) {
                    instatnce = new RequestCode();
                }
            }
        }
        return instatnce;
    }


}
