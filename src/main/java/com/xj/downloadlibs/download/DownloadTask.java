package com.xj.downloadlibs.download;

import android.os.AsyncTask;

import com.xj.downloadlibs.listener.DownloadListener;
import com.xj.downloadlibs.utils.FilePathUtils;
import com.xj.downloadlibs.utils.Logg;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载一个文件到FilePathUtils给出的路径；先写入.temp文件，完成后改名，
 * 暂停后再次下载时用Range续传，已下载完成的文件不再下载
 */
public class DownloadTask extends AsyncTask<String, Long, Integer> {
    /**
     * Result codes are returned by doInBackground and dispatched in onPostExecute.
     */
    private static final int TYPE_SUCCESS = 0;
    private static final int TYPE_FAILED = 1;
    private static final int TYPE_PAUSED = 2;
    private static final int TYPE_CANCELED = 3;
    /**
     * The first value of each publishProgress call tags its kind. START carries totalLength;
     * PROGRESS carries percent and bytes written.
     */
    private static final long PUBLISH_START = 0;
    private static final long PUBLISH_PROGRESS = 1;

    private DownloadListener listener;
    private String downloadPath;
    /**
     * volatile because pause and cancel are set from another thread while doInBackground reads
     * them in its loop.
     */
    private volatile boolean isPaused = false;
    private volatile boolean isCanceled = false;
    private boolean isStop = false;
    private int lastProgress = -1;

    public DownloadTask(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(String... params) {
        downloadPath = params[0];
        File file = new File(FilePathUtils.getDownlaodPath(downloadPath));
        // An existing final file counts as success without a request. Bytes therefore go to .temp
        // first, so a partial file never sits under the final name.
        if (file.exists()) {
            Logg.e("file exists " + file.getAbsolutePath());
            return TYPE_SUCCESS;
        }
        File tempFile = new File(file.getAbsolutePath() + ".temp");
        // The resume point is the temp file's length. For example, 300000 bytes on disk requests
        // "bytes=300000-".
        long downloadedLength = tempFile.exists() ? tempFile.length() : 0;
        HttpURLConnection con = null;
        InputStream is = null;
        RandomAccessFile savedFile = null;
        try {
            con = (HttpURLConnection) new URL(downloadPath).openConnection();
            con.setConnectTimeout(15000);
            con.setReadTimeout(15000);
            if (downloadedLength > 0) {
                con.setRequestProperty("Range", "bytes=" + downloadedLength + "-");
            }
            int code = con.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                //服务器不支持续传，从头开始
                downloadedLength = 0;
            } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                Logg.e("download failed code=" + code + " " + downloadPath);
                return TYPE_FAILED;
            }
            long contentLength = con.getContentLength();
            // For a 206 reply, Content-Length is the remaining bytes only, so total = 300000 +
            // 700000 = 1000000. The total is -1 when the server sends no length.
            long totalLength = contentLength < 0 ? -1 : downloadedLength + contentLength;
            publishProgress(PUBLISH_START, totalLength);
            is = con.getInputStream();
            savedFile = new RandomAccessFile(tempFile, "rw");
            // Truncates the temp file when a 200 reply forces a restart from 0, so no stale bytes
            // stay beyond the new data.
            savedFile.setLength(downloadedLength);
            savedFile.seek(downloadedLength);
            byte[] buffer = new byte[5120];
            int len;
            while ((len = is.read(buffer)) != -1) {
                // Checked once per read, after it returns and before writing. A pause keeps the
                // temp file for a later Range resume.
                if (isCanceled) {
                    return TYPE_CANCELED;
                } else if (isPaused) {
                    return TYPE_PAUSED;
                }
                savedFile.write(buffer, 0, len);
                downloadedLength += len;
                // Multiplying before dividing in long keeps precision: 500000 * 100 / 1000000 =
                // 50. With an unknown length it stays 0, so only one progress event is sent.
                int progress = totalLength > 0 ? (int) (downloadedLength * 100 / totalLength) : 0;
                // Publishes only when the percent rises, so at most 101 updates (0 to 100).
                if (progress > lastProgress) {
                    lastProgress = progress;
                    publishProgress(PUBLISH_PROGRESS, (long) progress, downloadedLength);
                }
            }
            // The file is closed before renameTo; nulling it keeps finally from closing it twice.
            savedFile.close();
            savedFile = null;
            if (!tempFile.renameTo(file)) {
                return TYPE_FAILED;
            }
            return TYPE_SUCCESS;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (savedFile != null) {
                    savedFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (con != null) {
                con.disconnect();
            }
            // Cancel deletes the partial file whichever way the method exits. Pause and
            // IOException keep it for resuming.
            if (isCanceled) {
                tempFile.delete();
            }
        }
        return TYPE_FAILED;
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        if (values[0] == PUBLISH_START) {
            listener.onstartDownload(downloadPath, values[1]);
        } else {
            listener.onProgress(downloadPath, values[1].intValue(), values[2]);
        }
    }

    @Override
    protected void onPostExecute(Integer status) {
        isStop = true;
        switch (status) {
            case TYPE_SUCCESS:
                listener.onSuccess(downloadPath);
                break;
            case TYPE_FAILED:
                listener.onFailed(downloadPath);
                break;
            case TYPE_PAUSED:
                listener.onPaused(downloadPath);
                break;
            case TYPE_CANCELED:
                listener.onCanceled(downloadPath);
                break;
        }
    }

    public boolean isStop() {
        return isStop;
    }

    /**
     * isStop becomes true at once, before doInBackground notices, so it does not mean the download
     * thread has exited.
     */
    public void pauseDownload() {
        isPaused = true;
        isStop = true;
    }

    public void cancelDownload() {
        isCanceled = true;
        isStop = true;
    }
}
