package com.xj.frame.request;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * post数据请求（表单）
 * 返回 {"status":1,"message":"...","data":...}，status为1时成功
 */
public class HttpPostRequest extends AsyncTask<Void, Void, String> {
    /**
     * Milliseconds, used for both connect and read: 15000 is 15 seconds each.
     */
    protected static final int TIME_OUT = 15000;
    private static final String NO_NETWORK = "网络连接失败，请检查网络";
    private static final String UNKNOWN = "未知错误";
    private Context context;
    private RequestCallBack callBack;
    private List<ReuestKeyValues> valuePairs;
    private String code;
    protected String url;
    private boolean showFail;
    private boolean show;
    /**
     * Set in doInBackground and read in onPostExecute. AsyncTask runs the two in that order.
     */
    private int failCode = 1;//0：服务器返回失败 1：未知错误 2：网络错误

    public HttpPostRequest(Context context, RequestCallBack callBack, List<ReuestKeyValues> valuePairs, String code,
                           String url, boolean showFail, boolean show) {
        this.context = context;
        this.callBack = callBack;
        this.valuePairs = valuePairs;
        this.code = code;
        this.url = url;
        this.showFail = showFail;
        this.show = show;
    }

    @Override
    protected String doInBackground(Void... params) {
        // With no network it fails as a network error without trying to connect.
        if (!NetUtil.checkNetworkInfo(context)) {
            failCode = 2;
            return null;
        }
        HttpURLConnection conn = null;
        try {
            conn = connect();
            // Any status other than 200, even another 2xx, counts as unknown error 1.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                failCode = 1;
                return null;
            }
            return read(conn.getInputStream());
        } catch (IOException e) {
            // Timeouts, refused connections and read errors all count as network error 2.
            failCode = 2;
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 打开连接并写入表单参数
     */
    protected HttpURLConnection connect() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIME_OUT);
        conn.setReadTimeout(TIME_OUT);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try {
            OutputStream out = conn.getOutputStream();
            try {
                out.write(getParams().getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // The caller never gets this connection when connect throws, so it is closed here
            // before the error is rethrown.
            conn.disconnect();
            throw e;
        }
        return conn;
    }

    /**
     * 参数拼接成 key=value&key=value
     */
    protected String getParams() throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        for (ReuestKeyValues keyValues : valuePairs) {
            // The separator goes only between pairs, and an empty list gives "". HttpGetRequest
            // relies on that.
            if (builder.length() > 0) {
                builder.append('&');
            }
            // key must not be null. A null value is sent as "key=", and a space is encoded as "+".
            builder.append(URLEncoder.encode(keyValues.key, "UTF-8")).append('=')
                    .append(URLEncoder.encode(keyValues.value == null ? "" : keyValues.value, "UTF-8"));
        }
        return builder.toString();
    }

    private String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        in.close();
        // The body is always decoded as UTF-8, whatever charset the response names.
        return out.toString("UTF-8");
    }

    @Override
    protected void onPostExecute(String result) {
        // null means doInBackground failed and already set failCode.
        if (result == null) {
            fail(failCode, failCode == 2 ? NO_NETWORK : UNKNOWN);
            return;
        }
        int status;
        String message;
        try {
            JSONObject object = new JSONObject(result);
            // Valid JSON without status counts as unknown error. getInt also accepts the string
            // "1", and a status that is not a number throws and ends up as unknown error too.
            if (!object.has("status")) {
                fail(1, UNKNOWN);
                return;
            }
            status = object.getInt("status");
            // A missing message gives "".
            message = object.optString("message");
        } catch (JSONException e) {
            fail(1, UNKNOWN);
            return;
        }
        if (status == 1) {
            // Passes the whole raw body, not just the data field.
            callBack.onSuccess(result, code);
        } else {
            fail(0, message);
        }
    }

    /**
     * 失败：没有失败界面时，服务器的提示总是弹出，网络/未知错误只在显示等待时弹出
     */
    private void fail(int failCode, String msg) {
        callBack.onFail(code, showFail, failCode, msg);
        // Example: with showFail false and show false, a server failure still shows its hint but a
        // network failure does not. With showFail true no hint is ever shown.
        if (!showFail && (show || failCode == 0)) {
            callBack.onHitn(code, msg);
        }
    }
}
