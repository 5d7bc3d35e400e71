/*
 * Runs one download at a time in a sticky bound service and reports its progress to remote
 * clients. Each client binder call becomes a Message, so the handler applies start, add, pause and
 * delete in order on the thread that created the service. The running DownloadTask reports back
 * through the DownloadListener methods, which write status and lengths through DownloadDbUtils,
 * broadcast to every registered DownloadCallback, and then call initNewTask to pick the next row.
 * The task and currentModel fields are the shared state, and task is set to null on each terminal
 * callback so that initNewTask sees the service as idle. A connectivity receiver restarts the
 * queue when the network comes back.
 */
package com.xj.downloadlibs;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.util.Log;

import com.xj.downloadlibs.db.DbConfiger;
import com.xj.downloadlibs.db.DownloadDbUtils;
import com.xj.downloadlibs.download.DownloadTask;
import com.xj.downloadlibs.listener.DownloadListener;
import com.xj.downloadlibs.utils.FilePathUtils;
import com.xj.downloadlibs.utils.Logg;
import com.xj.downloadlibs.utils.NetworkStatus;

import java.util.List;

public class DownloadService extends Service implements DownloadListener {
    private RemoteCallbackList<DownloadCallback> callbackList;
    private DownloadTask task;
    private DownloadModel currentModel;
    /**
     * The what codes are 0 start, 1 add, 2 pause and 3 delete, matching the binder stub methods
     * that send them.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://start
                    // Pauses the running task first so that the old download does not keep going
                    // while the new task for the given model starts.
                    if (task != null) {
                        task.pauseDownload();
                    }
                    currentModel = (DownloadModel) msg.obj;
                    initTask();
                    break;
                case 1://add
                    // An added item is not started directly; when idle, initNewTask takes
                    // whichever loading or waiting row getCurDownModel returns first.
                    if (task == null || task.isStop()) {
                        initNewTask();
                    }
                    break;
                case 2://pause
                    if (task != null && !task.isStop()) {
                        task.pauseDownload();
                    }
                    // initNewTask only starts something if the task already reports stopped (or is
                    // null), and then it takes the next loading or waiting row.
                    initNewTask();
                    break;
                case 3://delete

                    List<DownloadModel> models = (List<DownloadModel>) msg.obj;
                    // Rows are deleted before the loop, so a cancel that follows cannot find them,
                    // and each file is removed whether or not it was the one downloading.
                    DownloadDbUtils.getInstance(DownloadService.this).deleteDownloadModels(models);
                    for (DownloadModel model : models) {
                        if (currentModel != null) {
                            // Only the model whose path matches the current one, and only while
                            // its task is still running, gets cancelled.
                            if (model.downloadPath.equals(currentModel.downloadPath) && task != null && !task.isStop()) {
                                task.cancelDownload();
                            }
                        }
                        FilePathUtils.deleteFile(model.downloadPath);
                    }
                    try {
                        // refureh carries no data and tells every client to reload its list after
                        // the deletion.
                        refureh();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    if (task != null && task.isStop()) {
                        initNewTask();
                    }
                    break;
            }
        }
    };

    /**
     * Binder methods run on binder threads, so the control calls are posted to the handler instead
     * of touching task directly; registration goes straight to the RemoteCallbackList.
     */
    private IBinder iBinder = new DownlInterface.Stub() {
        @Override
        public void registerCallback(DownloadCallback callback) throws RemoteException {
            callbackList.register(callback);
        }

        @Override
        public void unregisterCallback(DownloadCallback callback) throws RemoteException {
            callbackList.unregister(callback);
        }

        @Override
        public void onStart(DownloadModel model) throws RemoteException {
            if (model != null) {
                Message message = new Message();
                message.what = 0;
                message.obj = model;
                handler.sendMessage(message);
            }
        }

        @Override
        public void onAdd(DownloadModel model) throws RemoteException {
            if (model != null) {
                // The model is saved only when no row with its downloadPath exists, so adding the
                // same path twice keeps the first row. The message is sent even for a null model,
                // because the add case ignores obj.
                if (!DownloadDbUtils.getInstance(DownloadService.this).isExits(model.downloadPath)) {
                    DownloadDbUtils.getInstance(DownloadService.this).saveMode(model);
                }
            }
            Message message = new Message();
            message.what = 1;
            message.obj = model;
            handler.sendMessage(message);
        }

        @Override
        public void onPaused() throws RemoteException {
            Message message = new Message();
            message.what = 2;
            handler.sendMessage(message);
        }

        @Override
        public void onCanceled(List<DownloadModel> models) throws RemoteException {
            Message message = new Message();
            message.what = 3;
            message.obj = models;
            handler.sendMessage(message);
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return iBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // callbackList must exist before any binder call arrives, since every broadcast helper and
        // register call uses it.
        callbackList = new RemoteCallbackList<>();
        DownloadDbUtils.getInstance(this);
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(network, intentFilter);
        // Resumes any loading or waiting rows left in the database, but only when some network is
        // connected.
        if (isNetworkAvailable(this)) {
            initNewTask();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // not read.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(network);
        if (task != null) {
            // Pausing lets the task report onPaused, so its row is stored as paused rather than
            // left as loading.
            task.pauseDownload();
        }
        // Drops queued control messages so the handler does not act on them after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    private void startDownload(String downloadPath, long totalSize) throws RemoteException {
        if (downloadPath != null) {
            // Every broadcast helper follows the same pattern: beginBroadcast returns the client
            // count and must be paired with finishBroadcast, and a RemoteException is caught per
            // client so that one dead client does not stop the rest. A null path skips the
            // broadcast.
            int num = callbackList.beginBroadcast();
            Logg.e("startDownload-num===>" + num);
            for (int i = 0; i < num; i++) {
                try {
                    callbackList.getBroadcastItem(i).onStartDownload(downloadPath, totalSize);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            callbackList.finishBroadcast();
        }
    }

    private void progress(String downloadPath, int progress) throws RemoteException {
        Log.e("progress", "downloadPath=" + downloadPath + "    progress=" + progress);
        if (downloadPath != null) {
            int num = callbackList.beginBroadcast();
            Logg.e("progress-num===>" + num);
            for (int i = 0; i < num; i++) {
                try {
                    callbackList.getBroadcastItem(i).onProgress(downloadPath, progress);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            callbackList.finishBroadcast();
        }
    }

    private void success(String downloadPath) throws RemoteException {
        if (downloadPath != null) {
            int num = callbackList.beginBroadcast();
            Logg.e("success-num===>" + num);
            for (int i = 0; i < num; i++) {
                try {
                    callbackList.getBroadcastItem(i).onSuccess(downloadPath);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            callbackList.finishBroadcast();
        }
    }

    private void failed(String downloadPath) throws RemoteException {
        if (downloadPath != null) {
            int num = callbackList.beginBroadcast();
            Logg.e("success-num===>" + num);
            for (int i = 0; i < num; i++) {
                try {
                    callbackList.getBroadcastItem(i).onFailed(downloadPath);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            callbackList.finishBroadcast();
        }
    }

    private void paused(String downloadPath) throws RemoteException {
        if (downloadPath != null) {
            int num = callbackList.beginBroadcast();
            Logg.e("success-num===>" + num);
            for (int i = 0; i < num; i++) {
                try {
                    callbackList.getBroadcastItem(i).onPaused(downloadPath);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            callbackList.finishBroadcast();
        }
    }

    private void refureh() throws RemoteException {
        int num = callbackList.beginBroadcast();
        Logg.e("success-num===>" + num);
        for (int i = 0; i < num; i++) {
            try {
                callbackList.getBroadcastItem(i).onRefureh();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbackList.finishBroadcast();
    }

    /**
     * Does nothing when currentModel is null, for example when getCurDownModel found no queued
     * row. The service is passed in as the task's listener.
     */
    private void initTask() {
        if (currentModel != null) {
            task = new DownloadTask(DownloadService.this);
            task.execute(currentModel.downloadPath);
        }
    }

    private void initNewTask() {
        // Guards against starting a second task while one is running, and against starting at all
        // with no network.
        if (task == null || task.isStop()) {
            if (isNetworkAvailable(this)) {
                currentModel = DownloadDbUtils.getInstance(this).getCurDownModel();
                initTask();
            }
        }
    }

    @Override
    public void onstartDownload(String downloadPath, long totalSize) {
        // A currentLengh of 0 is skipped by updatevalue, so this call writes only the total size
        // and status download_loding (1), leaving any stored progress unchanged.
        DownloadDbUtils.getInstance(this).updatevalue(downloadPath, 0, totalSize, DbConfiger.download_loding);
        try {
            startDownload(downloadPath, totalSize);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgress(String downloadPath, int progress, long currentSize) {
        Log.e("onProgress","progress="+progress+"   currentSize="+currentSize);
        // Keeps the row's currentLengh in step with each progress report.
        DownloadDbUtils.getInstance(DownloadService.this).updateCurrentLengh(downloadPath, currentSize);
        try {
            progress(downloadPath, progress);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String downloadPath) {
        // task is cleared before initNewTask so that the idle check passes and the next queued row
        // can start.
        task = null;
        DownloadDbUtils.getInstance(DownloadService.this).updateStatus(downloadPath, DbConfiger.download_success);
        try {
            success(downloadPath);
            initNewTask();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed(String downloadPath) {
        task = null;
        // With a connection, the row is marked failed and the queue moves on. Without one, it goes
        // back to download_wait (0), no failure is broadcast, and getCurDownModel picks it again
        // once the network receiver calls initNewTask.
        if (isNetworkAvailable(DownloadService.this)){
            DownloadDbUtils.getInstance(DownloadService.this).updateStatus(downloadPath, DbConfiger.download_faile);
            try {
                failed(downloadPath);
                initNewTask();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }else{
            DownloadDbUtils.getInstance(DownloadService.this).updateStatus(downloadPath, DbConfiger.download_wait);
        }
    }

    @Override
    public void onPaused(String downloadPath) {
        task = null;
        DownloadDbUtils.getInstance(DownloadService.this).updateStatus(downloadPath, DbConfiger.download_pause);
        try {
            paused(downloadPath);
            initNewTask();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCanceled(String downloadPath) {
        task = null;
        // The row is removed, and clients are told through the same onPaused callback that a pause
        // uses.
        DownloadDbUtils.getInstance(DownloadService.this).deleteModel(downloadPath);
        try {
            paused(downloadPath);
            initNewTask();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true as soon as any network reports CONNECTED, logging each state and type along the
     * way; it returns false when the manager or the info array is missing or empty.
     */
    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null && info.length>0) {
                for (int i = 0; i < info.length; i++) {
                    Logg.e(i + "===状态===" + info[i].getState());
                    Logg.e(i + "===类型===" + info[i].getTypeName());
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Registered in onCreate for CONNECTIVITY_ACTION. When the service is idle and the change
     * reports status true, it resumes the queue.
     */
    private NetworkStatus network=new NetworkStatus() {
        @Override
        protected void changeNetWork(int netWorkState,boolean status) {
            Logg.e("changeNetWork-"+netWorkState+" netStatus="+status);
            if (task== null || task.isStop()){
                if (status){
                    initNewTask();
                }
            }
        }
    };
}
