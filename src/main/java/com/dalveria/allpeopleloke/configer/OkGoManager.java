/*
 * Sends OkGo form POSTs through one lazily created shared manager. Each request is tagged with
 * that manager, so requests can be cancelled together by tag.
 */
package com.dalveria.allpeopleloke.configer;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;

public class OkGoManager<T> {

    public static OkGoManager okGoManager;

    public static OkGoManager getOkManager() {
        if (okGoManager == null) {
            okGoManager = new OkGoManager();
        }
        return okGoManager;
    }

    public void postData(String url, HashMap<String, String> map, final Callback<T> callback) {

        PostRequest q = OkGo.post(url);
        q.tag(this).params(map).execute(callback);

    }

}
