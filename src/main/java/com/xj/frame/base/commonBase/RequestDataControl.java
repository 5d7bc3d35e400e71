/*
 * Starts GET and POST requests as HttpGetRequest or HttpPostRequest tasks on the AsyncTask thread
 * pool, passing this instance to each as its RequestCallBack. While requests run, it shows either
 * a modal dialog or a loading view inside an optional ViewGroup. Each started request is kept in
 * addRequest, keyed by its code. onSuccess and onFail remove that entry, close the dialog once the
 * list is empty, and forward the result to the RequestListener. The most recent request is kept in
 * requestModel so Refuresh can resend it, and onDestory sets isfinish, which silences all later
 * callbacks, dialogs and toasts.
 */
package com.xj.frame.base.commonBase;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;

import com.xj.frame.R;
import com.xj.frame.addView.AlertDialog;
import com.xj.frame.addView.AlertFail;
import com.xj.frame.addView.AlertNoNetwork;
import com.xj.frame.addView.AlertUnknown;
import com.xj.frame.addView.OnclickRefuresh;
import com.xj.frame.base.commonBase.model.RequestModel;
import com.xj.frame.model.AsynctaskTack;
import com.xj.frame.request.DialogUtil;
import com.xj.frame.request.HttpGetRequest;
import com.xj.frame.request.HttpPostRequest;
import com.xj.frame.request.RequestCallBack;
import com.xj.frame.request.ReuestKeyValues;
import com.xj.frame.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RequestDataControl implements RequestCallBack, OnclickRefuresh {
    /**
     * One entry per started request. hideDialog removes the first entry whose code matches, and
     * the modal dialog closes only when the list is empty.
     */
    public ArrayList<AsynctaskTack> addRequest = new ArrayList<AsynctaskTack>();
    private Context context;
    private Dialog dialog;
    private RequestModel requestModel;
    private ViewGroup viewGroup;
    /**
     * Once true, results, failure views, dialogs and toasts are all ignored; only onDestory sets
     * it here, though setIsfinish can change it.
     */
    private boolean isfinish = false;
    public RequestListener listener;

    /**
     * Without a ViewGroup, showFail is forced false, so failures show no in-layout view and
     * loading can only use the modal dialog.
     */
    public RequestDataControl(Context context) {
        this.context = context;
    }

    public RequestDataControl(Context context, ViewGroup viewGroup) {
        this.context = context;
        this.viewGroup = viewGroup;
    }

    public Context getContext() {
        return context;
    }

    public void setIsfinish(boolean isfinish) {
        this.isfinish = isfinish;
    }

    /**
     * get数据请求
     *
     * @param valuePairs
     * @param code
     * @param Url
     * @param show
     * @param showFail
     * @param hitn
     * @param asynctask
     */
    public void getData(List<ReuestKeyValues> valuePairs, String code, String Url, boolean show, boolean showFail, String hitn, String asynctask) {
        // A null or empty hint falls back to the data_loding string resource.
        if (hitn == null || hitn.equals("")) {
            hitn = context.getString(com.xj.frame.R.string.data_loding);
        }
        if (valuePairs == null) {
            valuePairs = new ArrayList<>();
        }
        // The in-layout views need a container, so showFail is cleared here; it also picks the
        // loading UI below: true uses showLayoutDialog, false uses the modal dialog.
        if (viewGroup == null) {
            showFail = false;
        }
        if (show) {
            if (showFail) {
                showLayoutDialog(hitn);
            } else {
                showDialog(hitn);
            }
        }
        // Overwritten on every call, so Refuresh can only resend the latest request; it stores
        // showFail after the forcing above. Type 1 marks GET.
        requestModel = new RequestModel(1, valuePairs, code, Url, show, showFail, hitn, asynctask);
        HttpGetRequest get = new HttpGetRequest(context, this, valuePairs, code, Url, showFail, show);
        // Recorded before the task starts, so the entry exists when the task's completion callback
        // looks it up by code.
        addRequest.add(new AsynctaskTack(get, code, asynctask, showFail));
        // The thread pool executor lets several requests run in parallel instead of one after
        // another on the default serial executor.
        get.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * post数据请求
     *
     * @param valuePairs
     * @param code
     * @param Url
     * @param show
     * @param showFail
     * @param hitn
     * @param asynctask
     */
    public void postData(List<ReuestKeyValues> valuePairs, String code, String Url, boolean show, boolean showFail, String hitn, String asynctask) {
        if (hitn == null || hitn.equals("")) {
            hitn = context.getString(com.xj.frame.R.string.data_loding);
        }
        if (valuePairs == null) {
            valuePairs = new ArrayList<>();
        }
        if (viewGroup == null) {
            showFail = false;
        }
        if (show) {
            if (showFail) {
                showLayoutDialog(hitn);
            } else {
                showDialog(hitn);
            }
        }
        // Type 0 marks POST, which dataget uses to choose postData.
        requestModel = new RequestModel(0, valuePairs, code, Url, show, showFail, hitn, asynctask);
        HttpPostRequest post = new HttpPostRequest(context, this, valuePairs, code, Url, showFail, show);
        addRequest.add(new AsynctaskTack(post, code, asynctask, showFail));
        post.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Replays a stored model through the public methods, so a new task and a new addRequest entry
     * are created; type 0 goes to postData, any other value to getData.
     */
    public void dataget(RequestModel requestModel) {
        if (requestModel.type == 0) {
            postData(requestModel.valuePairs, requestModel.code, requestModel.Url, requestModel.show, requestModel.showFail, requestModel.hitn, requestModel.asynctask);
        } else {
            getData(requestModel.valuePairs, requestModel.code, requestModel.Url, requestModel.show, requestModel.showFail, requestModel.hitn, requestModel.asynctask);
        }
    }

    /**
     * 请求成功
     *
     * @param result
     * @param code
     */
    @Override
    public void onSuccess(String result, String code) {
        if (!isfinish) {
            hideDialog(code);
            if (listener != null) {
                listener.isSucess(result, code);
            }
        }
    }

    @Override
    public void onFail(String code, boolean showFail, int failCode, String msg) {
        if (!isfinish) {
            hideDialog(code);
            // The failure view replaces whatever the container holds. failCode 0, 1 and 2 choose
            // the fail, unknown and no-network views, each given this as the refresh handler; any
            // other code leaves the container visible but empty.
            if (viewGroup != null && showFail) {
                if (viewGroup.getChildCount() != 0) {
                    viewGroup.removeAllViews();
                }
                viewGroup.setVisibility(View.VISIBLE);
                if (failCode == 0) {
                    AlertFail.startAlertFail(context, this, msg, viewGroup);
                } else if (failCode == 1) {
                    AlertUnknown.startAlertUnknown(context, this, msg, viewGroup);
                } else if (failCode == 2) {
                    AlertNoNetwork.starAlertNoNetwork(context, this, msg, viewGroup);
                }
            }
            // The listener is told of the failure whether or not a failure view was shown.
            if (listener != null) {
                listener.isFail(code);
            }
        }
    }

    @Override
    public void onHitn(String code, String hitn) {
        showToast(hitn);
    }

    /**
     * 显示提示信息框
     *
     * @param hitn
     */
    public void showToast(String hitn) {
        if (!isfinish) {
            ToastUtils.getInstance().showToastShort(hitn);
        }
    }

    @Override
    public void Refuresh() {
        // Does nothing after onDestory or before any request has been made.
        if (!isfinish) {
            if (requestModel != null) {
                dataget(requestModel);
            }
        }
    }

    /**
     * Requires a non-null viewGroup; getData and postData call it only when showFail survived the
     * null check.
     */
    public void showLayoutDialog(String hitn) {
        if (viewGroup.getChildCount() != 0) {
            viewGroup.removeAllViews();
        }
        viewGroup.setVisibility(View.VISIBLE);
        AlertDialog.startAlert(context, hitn, viewGroup);
    }

    public void showDialog(String content) {
        if (!isfinish) {
            dialog = DialogUtil.getDialog(context, content);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // A cancel aborts and removes every entry whose isDialog flag is set. Indexes
                    // are collected first, then each removal is offset by the count already
                    // removed, because each removal shifts later entries left. Example: flagged
                    // entries at 1 and 3: remove index 1, then 3 - 1 = 2, which is the old entry
                    // 3.
                    if (!isfinish) {
                        ArrayList<Integer> dialogIndexes = new ArrayList<Integer>();
                        int index = 0;
                        for (AsynctaskTack tack : addRequest) {
                            if (tack.isDialog) {
                                dialogIndexes.add(index);
                            }
                            index++;
                        }
                        int removed = 0;
                        for (int i : dialogIndexes) {
                            AsynctaskTack tack = addRequest.get(i - removed);
                            if (tack.isDialog) {
                                tack.clearAsync();
                            }
                            addRequest.remove(i - removed);
                            removed++;
                        }
                    }
                }
            });
        }
    }

    /**
     * Runs on every completion: it clears and hides the layout loader and removes one entry for
     * the code. With several requests in flight, the dialog stays up until the last one finishes;
     * with duplicate codes, each call removes only the first match.
     */
    public void hideDialog(String code) {
        int index = getTask(code);
        if (viewGroup != null && viewGroup.getChildCount() != 0) {
            viewGroup.removeAllViews();
            viewGroup.setVisibility(View.GONE);
        }
        if (index != -1) {
            addRequest.remove(index);
        }
        if (dialog != null && dialog.isShowing() && addRequest.size() == 0) {
            // cancel also fires the OnCancelListener, but the list is empty at this point, so
            // nothing is aborted.
            dialog.cancel();
            dialog = null;
        }
    }

    /**
     * Same view clearing as hideDialog, without touching addRequest or the dialog.
     */
    public void goneHitnView() {
        if (viewGroup != null && viewGroup.getChildCount() != 0) {
            viewGroup.removeAllViews();
            viewGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Linear search for the first entry with this code; returns -1 when there is none.
     */
    private int getTask(String code) {
        int index = 0;
        for (AsynctaskTack tack : addRequest) {
            if (tack.code.equals(code)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    public void onDestory() {
        // Set first, so the cancel listener triggered below and any late results see the finished
        // state and do nothing.
        isfinish = true;
        for (AsynctaskTack tack : addRequest) {
            tack.clearAsync();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
            dialog = null;
        }
    }

    public void setListener(RequestListener listener) {
        this.listener = listener;
    }

    /**
     * On success the raw result string and request code are passed; on failure, only the code.
     */
    public interface RequestListener {
        void isSucess(String result, String code);

        void isFail(String code);
    }
}
