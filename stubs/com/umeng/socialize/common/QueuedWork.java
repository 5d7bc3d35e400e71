// Stand-in for the Umeng share SDK's QueuedWork (com.umeng.socialize.common), an outside service not served by any
// registry. Written from the app's callers: only the switch the app sets.
package com.umeng.socialize.common;

public class QueuedWork {

    public static boolean isUseThreadPool = true;
}
