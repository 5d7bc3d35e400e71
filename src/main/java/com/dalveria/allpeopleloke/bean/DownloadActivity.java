package com.dalveria.allpeopleloke.bean;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.utils.AppUtils;
import com.dalveria.allpeopleloke.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * Downloads the file named by the "url" extra into the public Downloads folder and shows percent
 * progress. It then opens the file with a viewer picked by MIME type, and after that viewer
 * returns it asks to uninstall this app.
 */
public class DownloadActivity extends Activity {

    private ProgressBar pd;
    private TextView tvNum;
    private int downNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        String downloadUrl = getIntent().getStringExtra("url");
        String fileName = URLUtil.guessFileName(downloadUrl, "", getMIMEType(downloadUrl));
        String downloadPath = Environment.getExternalStoragePublicDirectory
                (Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + fileName;
        // Progress updates are posted to the main thread, so they run only after onCreate has
        // assigned pd and tvNum below.
        new DownloadTask().execute(downloadUrl, downloadPath);
        pd = (ProgressBar) findViewById(R.id.pb_download);
        tvNum = (TextView) findViewById(R.id.tv_download);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("XHB", "requestCode = " + requestCode + " resultsCode = " + resultCode);
        // 100 is the request code used in onPostExecute. Any result code, including a cancel,
        // leads to the uninstall prompt.
        if (requestCode == 100) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_DELETE);
            intent.setData(Uri.parse("package:" + AppUtils.getAppPackageName(this)));
            startActivity(intent);
            finish();
        }
    }

    /**
     * Expects params[0] as the URL and params[1] as the destination path. Both are kept in fields
     * for onPostExecute.
     */
    private class DownloadTask extends AsyncTask<String, Void, Void> {

        private String url;
        private String destPath;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(String... params) {
            url = params[0];
            destPath = params[1];
            HttpURLConnection con = null;
            OutputStream os = null;
            try {
                SSLContext sslContext = null;
                try {
                    sslContext = SSLContext.getInstance("TLS");
                    try {
                        sslContext.init(null, null, null);
                    } catch (KeyManagementException e) {
                        e.printStackTrace();
                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
                SSLSocketFactory tls12Factory = new Tls12SocketFactory(sslContext.getSocketFactory());
                // The factory is installed process-wide, so it also applies to HTTPS connections
                // opened elsewhere after this point.
                HttpsURLConnection.setDefaultSSLSocketFactory(tls12Factory);
                URL httpUrl = new URL(params[0]);
                if (httpUrl.getProtocol() == "https") {
                    con = (HttpsURLConnection) httpUrl.openConnection();
                } else {
                    con = (HttpURLConnection) httpUrl.openConnection();
                }
                con.setConnectTimeout(15000);
                con.setReadTimeout(15000);
                InputStream is = con.getInputStream();
                // This is -1 when the server sends no length. Progress is then negative and never
                // reported, and the bar jumps to 100% only at the end.
                int length = con.getContentLength();
                os = new FileOutputStream(params[1]);
                byte[] buffer = new byte[5120];
                // A double, so the division below is not integer division.
                double unreported = 0;
                int len;
                while ((len = is.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                    unreported += len;
                    // Progress moves in whole-percent steps. With length 1,000,000 and 5120-byte
                    // reads, one read gives 0.512 (0). Two reads give 1.024 (1), which is reported
                    // and reset, dropping the 0.024.
                    int progress = (int) (unreported / length * 100);
                    if (progress > 0) {
                        setDownProgress(progress);
                        unreported = 0;
                    }
                }
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                showTips("下载错误，请重试！");
                closeDownProgress();
                // A cancelled task skips onPostExecute, so no viewer is opened for a failed file.
                cancel(false);
            } finally {
                if (con != null) {
                    con.disconnect();
                }
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        showTips("下载错误，请重试！");
                        closeDownProgress();
                        cancel(false);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Sets 100% regardless of the summed increments, which can fall short after dropped
            // fractions.
            closeDownProgress();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String type = getMIMEType(url);
            Uri uri = Uri.fromFile(new File(destPath));
            intent.setDataAndType(uri, type);
            startActivityForResult(intent, 100);
        }
    }

    /**
     * Posts to the main thread because it is called from doInBackground.
     */
    private void showTips(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(DownloadActivity.this, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * num is a delta added to the running total, not an absolute percentage.
     */
    private void setDownProgress(final int num) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pd.incrementProgressBy(num);
                downNum += num;
                tvNum.setText("下载进度：" + downNum + "%");
            }
        });
    }

    private void closeDownProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                downNum = 100;
                pd.setProgress(downNum);
                tvNum.setText("下载进度：" + downNum + "%");
            }
        });
    }

    /**
     * 根据url的扩展名获取MIME类型
     *
     * @param url
     */
    private String getMIMEType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        // type stays null when the URL has no extension or the extension has no known mapping.
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }
}
