/*
 * Abstract base dialog: subclasses supply a layout id and setup code, and onCreate sets the
 * layout, binds ButterKnife views, then calls initCreate. A Handler holding the dialog through a
 * WeakReference forwards messages to the overridable handleMessage. onStop drops pending messages
 * and unbinds views, and onStart binds again when the dialog is shown once more. It also offers a
 * short toast helper and a runtime permission request through Acp.
 */
package com.xj.frame.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.ButterKnife;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.xj.frame.utils.ToastUtils;

import java.lang.ref.WeakReference;

/**
 * dialog基类
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {
    /**
     * Time of the last accepted click; onClick only updates it, for subclasses to compare against.
     */
    private long time = 0;
    /**
     * A static nested class with a weak reference, so queued messages do not keep the dialog from
     * being collected.
     */
    private MyHandler handler = new MyHandler(this);
    public Context context;
    /**
     * True between onStop and the next onStart.
     */
    public boolean isFinish = false;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public Handler getHandler() {
        return handler;
    }

    private static class MyHandler extends Handler {
        private WeakReference<BaseDialog> reference;

        public MyHandler(BaseDialog dialog) {
            reference = new WeakReference<BaseDialog>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseDialog dialog = reference.get();
            // Messages that arrive after the dialog has been collected are dropped.
            if (dialog != null) {
                dialog.handleMessage(msg);
            }
        }
    }

    protected abstract int getDialogLayout();

    protected abstract void initCreate(Bundle savedInstanceState);

    /**
     * Does nothing by default; subclasses override it to receive messages posted to getHandler.
     */
    public void handleMessage(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getDialogLayout());
        // Binding must follow setContentView so the view ids exist, and initCreate runs last so
        // bound fields are ready.
        ButterKnife.bind(this);
        initCreate(savedInstanceState);
    }


    public void showToast(final Object value) {
        ToastUtils.getInstance().showToastShort(value);
    }

    @Override
    public void onClick(View v) {
        // Records the time only when at least 1000 ms have passed since the last recorded click.
        if (time == 0 || System.currentTimeMillis() - time >= 1000) {
            time = System.currentTimeMillis();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (isFinish) {     // shown again after onStop: onCreate does not run again
            isFinish = false;
            ButterKnife.bind(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isFinish = true;
        ButterKnife.unbind(this);
        // Passing null removes every pending callback and message, so none runs while the dialog
        // is stopped.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The permissions are requested through Acp with the context given to the constructor; the
     * outcome goes to acpListenter.
     */
    public void requestLimit(final AcpListener acpListenter, final String... permissions) {
        Acp.getInstance(context).request(new AcpOptions.Builder().setPermissions(permissions).build(),
                acpListenter);
    }
}
