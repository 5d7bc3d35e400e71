package com.xj.downloadlibs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.xj.downloadlibs.db.DbConfiger;
import com.xj.downloadlibs.db.DownloadDbUtils;
import com.xj.downloadlibs.utils.FilePathUtils;
import com.xj.downloadlibs.utils.Logg;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载管理：启动并绑定DownloadService，读取下载记录
 */
public class DownloadManager {
    private DownlInterface downlInterface;
    private Context context;
    private DownloadCallback downloadCallback;
    private DownloadConnectListener downloadConnectListener;
    private boolean isfinish = false;

    /**
     * Binding starts in the constructor. The callback is registered and the listener fires only in
     * onServiceConnected, which runs after the constructor has returned.
     */
    public DownloadManager(Context context, String packname, DownloadCallback downloadCallback, DownloadConnectListener downloadConnectListener) {
        this.context = context;
        this.downloadCallback = downloadCallback;
        this.downloadConnectListener = downloadConnectListener;
        initDwnloadService(context, packname);
    }

    public interface DownloadConnectListener {
        void onDownConComplete();
    }

    /**
     * isfinish stops a connection that completes after onDestory from registering the callback or
     * queuing a download.
     */
    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downlInterface = DownlInterface.Stub.asInterface(service);
            if (downloadCallback != null && !isfinish) {
                try {
                    downlInterface.registerCallback(downloadCallback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            if (downloadConnectListener != null && !isfinish) {
                downloadConnectListener.onDownConComplete();
            }
            Logg.d("onServiceConnected");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            downlInterface = null;
            Logg.d("onServiceDisconnected");
        }
    };

    private void initDwnloadService(Context context, String packname) {
        Intent intent = new Intent();
        // The service is addressed by explicit component in packname, so packname must be the
        // package that declares DownloadService.
        intent.setComponent(new ComponentName(packname, "com.xj.downloadlibs.DownloadService"));
        // startService before bindService keeps the service running after the last unbind, so
        // downloads go on when the screen closes.
        context.startService(intent);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public void onDestory() {
        // Set first so that a late onServiceConnected does nothing. unbindService is called
        // unconditionally, so call this once per instance.
        isfinish = true;
        if (downlInterface != null && downloadCallback != null) {
            try {
                downlInterface.unregisterCallback(downloadCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        context.unbindService(serviceConnection);
    }

    /**
     * 加入下载队列（已有记录时重新置为等待下载）
     */
    public void addDownload(DownloadModel model) {
        // The record is saved as waiting before the service is told, so an existing row for the
        // same model is reset to waiting. The service must already be connected: downlInterface is
        // null before onServiceConnected and after a disconnect.
        model.status = DbConfiger.download_wait;
        DownloadDbUtils.getInstance(context).saveMode(model);
        try {
            downlInterface.onAdd(model);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除一个分类的下载文件和记录
     */
    public void deleteFiles(Context context, String categoryId) {
        // Files are deleted before the category rows, because the paths are read from those rows.
        for (String downloadPath : DownloadDbUtils.getInstance(context).getItemTypeDownloads(categoryId)) {
            FilePathUtils.deleteFile(downloadPath);
        }
        DownloadDbUtils.getInstance(context).deleteCategary(categoryId);
    }

    public List<DownloadModel> getDownMainTypes(Context context) {
        return DownloadDbUtils.getInstance(context).getDownMainTypes();
    }

    public List<DownloadModel> getItemTypes(Context context, String categoryId) {
        return DownloadDbUtils.getInstance(context).getItemTypes(categoryId);
    }

    /**
     * 一个分类下已保存到本地的文件路径
     */
    public List<String> getItemTypesSavePath(Context context, String categoryId) {
        List<String> paths = new ArrayList<>();
        for (String downloadPath : DownloadDbUtils.getInstance(context).getItemTypeDownloads(categoryId)) {
            File file = new File(FilePathUtils.getDownlaodPath(downloadPath));
            if (file.exists()) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }

    /**
     * True only when the record says downloaded and the file is still on disk. A file removed by
     * hand counts as not downloaded.
     */
    public boolean isDownloaded(Context context, String downloadPath) {
        return DownloadDbUtils.getInstance(context).judgeFileDownload(downloadPath)
                && new File(FilePathUtils.getDownlaodPath(downloadPath)).exists();
    }
}
