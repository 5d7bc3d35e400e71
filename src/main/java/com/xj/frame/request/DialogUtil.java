package com.xj.frame.request;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.xj.frame.R;

/**
 * 网络请求等待框
 */
public class DialogUtil {
    /**
     * 显示等待框，返回键可取消
     */
    public static Dialog getDialog(Context context, String hitn) {
        ProgressDialog dialog = new ProgressDialog(context, R.style.request_dialog);
        dialog.setMessage(hitn);
        // Back cancels the dialog but a touch outside it does not, so a stray tap can't close it.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }
}
