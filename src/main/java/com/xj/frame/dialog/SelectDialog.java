package com.xj.frame.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

/**
 * 列表选择框
 */
public class SelectDialog {

    /**
     * 显示选择框
     *
     * @param context
     * @param items    可选项
     * @param listener 选中某一项的回调
     * @return 已显示的 Dialog
     */
    public static Dialog getdialog(Context context, final List<String> items, final SelectClickItems listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setItems(items.toArray(new String[items.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.ClickItems(which, items.get(which));
                        }
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }

    public interface SelectClickItems {
        void ClickItems(int position, String item);
    }
}
