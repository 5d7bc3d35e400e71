package com.dalveria.allpeopleloke.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;
import com.xj.frame.utils.ToastUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * OkGo回调:后台返回{status,message,data},status为1时把data转成T交给onSuccess,否则提示message
 */
public abstract class JsonCallback<T> implements Callback<T> {

    /**
     * The body is read once here. A non-JSON body makes parseObject throw, and that surfaces in
     * onError as a network failure.
     */
    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        JSONObject json = JSON.parseObject(response.body().string());
        // A missing status reads as 0, so it is treated as a server failure.
        if (json.getIntValue("status") != 1) {
            throw new ServerFailException(json.getString("message"));
        }
        // T is read from the generic superclass, so the callback must be a direct subclass with a
        // concrete type, such as new JsonCallback<Foo>(){}. Otherwise the ParameterizedType cast
        // fails.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return json.getObject("data", type);
    }

    @Override
    public void onError(Response<T> response) {
        // Only server failures show the backend message; every other exception shows the generic
        // network text.
        if (response.getException() instanceof ServerFailException) {
            ToastUtils.getInstance().showToastShort(response.getException().getMessage());
        } else {
            ToastUtils.getInstance().showToastShort("网络连接失败");
        }
    }

    /**
     * 后台返回的失败(status不为1)
     */
    static class ServerFailException extends Exception {
        ServerFailException(String message) {
            super(message);
        }
    }
}
