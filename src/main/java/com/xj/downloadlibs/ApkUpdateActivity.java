package com.xj.downloadlibs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.xj.downloadlibs.download.DownloadTask;
import com.xj.downloadlibs.listener.DownloadListener;
import com.xj.downloadlibs.utils.FilePathUtils;
import com.xj.frame.R;

import java.io.File;

/**
 * 版本更新：显示更新内容，下载APK后安装
 */
public class ApkUpdateActivity extends Activity implements DownloadListener, View.OnClickListener {
    private String downloadUrl;
    private ProgressBar pd;
    private TextView tvNum;
    private Button btnUpdate;
    private DownloadTask task;

    /**
     * Starting an Activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startUpdateActivity(Context context, String downapkPath, String discribe) {
        Intent intent = new Intent(context, ApkUpdateActivity.class);
        intent.putExtra("url", downapkPath);
        intent.putExtra("discribe", discribe);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_activity_apk_update);
        downloadUrl = getIntent().getStringExtra("url");
        ((TextView) findViewById(R.id.apk_update_discribe)).setText(getIntent().getStringExtra("discribe"));
        pd = (ProgressBar) findViewById(R.id.apk_update_progress);
        tvNum = (TextView) findViewById(R.id.apk_update_text);
        btnUpdate = (Button) findViewById(R.id.apk_update_sure);
        btnUpdate.setOnClickListener(this);
        findViewById(R.id.apk_update_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.apk_update_sure) {
            // Disabled so a second task cannot start while one runs. onFailed enables it again.
            btnUpdate.setEnabled(false);
            tvNum.setText("下载进度：0%");
            task = new DownloadTask(this);
            task.execute(downloadUrl);
        } else if (v.getId() == R.id.apk_update_cancel) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // An unfinished download is paused when the screen is destroyed.
        if (task != null) {
            task.pauseDownload();
        }
        super.onDestroy();
    }

    /**
     * Not used. Progress is shown from onProgress.
     */
    @Override
    public void onstartDownload(String downloadPath, long totalSize) {
    }

    @Override
    public void onProgress(String downloadPath, int progress, long currentSize) {
        pd.setProgress(progress);
        tvNum.setText("下载进度：" + progress + "%");
    }

    @Override
    public void onSuccess(String downloadPath) {
        // Every terminal callback clears task, so onDestroy only pauses a download that is still
        // running.
        task = null;
        pd.setProgress(100);
        tvNum.setText("下载进度：100%");
        // Hands the downloaded APK to the package installer, then closes this screen.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(FilePathUtils.getDownlaodPath(downloadPath))),
                "application/vnd.android.package-archive");
        startActivity(intent);
        finish();
    }

    @Override
    public void onFailed(String downloadPath) {
        task = null;
        btnUpdate.setEnabled(true);
        tvNum.setText("");
        Toast.makeText(this, "下载错误，请重试！", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPaused(String downloadPath) {
        task = null;
    }

    @Override
    public void onCanceled(String downloadPath) {
        task = null;
    }
}
