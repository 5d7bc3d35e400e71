package com.xj.downloadlibs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.xj.frame.R;

/**
 * 下载一个音频：交给DownloadService下载，显示进度
 */
public class DownloadFileActivity extends Activity {
    private DownloadModel model;
    private DownloadManager downloadManager;
    private ProgressBar pd;
    private TextView tvNum;

    /**
     * Starts the download screen for one model. A context that is not an Activity has no task to
     * launch into, so FLAG_ACTIVITY_NEW_TASK is added only in that case.
     */
    public static void startDownloadActivity(Context context, DownloadModel model) {
        Intent intent = new Intent(context, DownloadFileActivity.class);
        intent.putExtra("model", model);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_activity_file);
        model = getIntent().getParcelableExtra("model");
        pd = (ProgressBar) findViewById(R.id.download_file_progress);
        tvNum = (TextView) findViewById(R.id.download_file_text);
        ((TextView) findViewById(R.id.download_file_title)).setText(model.discribe);
        tvNum.setText("等待下载");
        // The download is queued only after the service is bound, because addDownload calls
        // through the bound interface.
        downloadManager = new DownloadManager(this, getPackageName(), callback, new DownloadManager.DownloadConnectListener() {
            @Override
            public void onDownConComplete() {
                downloadManager.addDownload(model);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters the callback and unbinds before the activity goes away, so the service stops
        // calling into a finished activity.
        downloadManager.onDestory();
        super.onDestroy();
    }

    /**
     * These callbacks may arrive off the main thread, so every view update is posted with
     * runOnUiThread. Events for other downloads reach this same callback and are ignored by
     * comparing downloadPath.
     */
    private DownloadCallback callback = new DownloadCallback.Stub() {
        @Override
        public void onStartDownload(String downloadPath, long totalSize) throws RemoteException {
        }

        @Override
        public void onProgress(final String downloadPath, final int progress) throws RemoteException {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (downloadPath.equals(model.downloadPath)) {
                        pd.setProgress(progress);
                        tvNum.setText("下载进度：" + progress + "%");
                    }
                }
            });
        }

        @Override
        public void onSuccess(final String downloadPath) throws RemoteException {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (downloadPath.equals(model.downloadPath)) {
                        Toast.makeText(DownloadFileActivity.this, "下载完成", Toast.LENGTH_SHORT).show();
                        // Success and failure both close the screen, but only for this screen's
                        // own download.
                        finish();
                    }
                }
            });
        }

        @Override
        public void onFailed(final String downloadPath) throws RemoteException {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (downloadPath.equals(model.downloadPath)) {
                        Toast.makeText(DownloadFileActivity.this, "下载错误，请重试！", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            });
        }

        @Override
        public void onPaused(String downloadPath) throws RemoteException {
        }

        @Override
        public void onRefureh() throws RemoteException {
        }
    };
}
