// Stand-in for Umeng analytics' MobclickAgent (com.umeng.analytics), an outside service not served by any registry.
// Written from the app's callers: sign-in reports go nowhere.
package com.umeng.analytics;

public class MobclickAgent {

    public static void onProfileSignIn(String userId) {
    }

    public static void onProfileSignIn(String provider, String userId) {
    }
}
