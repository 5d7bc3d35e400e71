package com.xj.frame.request;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * get数据请求，参数拼在Url后面；结果的处理同post
 */
public class HttpGetRequest extends HttpPostRequest {

    public HttpGetRequest(Context context, RequestCallBack callBack, List<ReuestKeyValues> valuePairs, String code,
                          String url, boolean showFail, boolean show) {
        super(context, callBack, valuePairs, code, url, showFail, show);
    }

    @Override
    protected HttpURLConnection connect() throws IOException {
        String params = getParams();
        // Empty params leave the url unchanged. With an existing query the params are added with
        // &, so "a?x=1" and "y=2" give "a?x=1&y=2".
        String path = params.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + params;
        HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
        conn.setConnectTimeout(TIME_OUT);
        conn.setReadTimeout(TIME_OUT);
        conn.setRequestMethod("GET");
        // No body is written, so doOutput stays false and the GET is not turned into a POST.
        return conn;
    }
}
