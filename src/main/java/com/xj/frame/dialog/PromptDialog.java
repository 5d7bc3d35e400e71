package com.xj.frame.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 确认提示框：确定 / 取消
 */
public class PromptDialog {

    /**
     * 显示提示框
     *
     * @param context
     * @param hitn     提示内容
     * @param listener 确定、取消的回调
     * @return 已显示的 Dialog
     */
    public static Dialog getdialog(Context context, String hitn, final InsureListener listener) {
        // Built and shown here, so the caller gets a dialog already on screen.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(hitn)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener may be null, and then both buttons only close the dialog.
                        // Closing with back or cancel calls neither insure nor quit.
                        dialog.dismiss();
                        if (listener != null) {
                            listener.insure();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.quit();
                        }
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }

    public interface InsureListener {
        void insure();

        void quit();
    }
}
