// Stand-in for OkGo 3.x's Callback (com.lzy.okgo.callback), which no registry serves. Written from the app's callers:
// convertResponse turns the HTTP answer into T on the network thread; onSuccess / onError come on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public interface Callback<T> {

    /** Turns the raw answer into the body given to onSuccess; a throw ends in onError. */
    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}
