// Stand-in for the Umeng share SDK's Config (com.umeng.socialize), an outside service not served by any registry.
// Written from the app's callers: only the debug switch the app sets.
package com.umeng.socialize;

public class Config {

    public static boolean DEBUG = false;
}
