package com.dalveria.allpeopleloke.umengBaseActivity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.xj.frame.base.commonBase.BaseListControl;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity基类
 */
public abstract class UMBaseActivity extends FragmentActivity implements View.OnClickListener {
    public boolean isFinish = false;
    public FragmentManager fragmentManager;
    /**
     * MyHandler holds the activity weakly, so pending messages do not keep a destroyed activity in
     * memory.
     */
    private MyHandler handler = new MyHandler(this);
    private List<RequestDataControl> dataControls = new ArrayList<>();
    private List<BaseListControl> listControls = new ArrayList<>();

    public abstract int getLayoutId();

    public abstract void initActivity(Bundle savedInstanceState);

    /**
     * 界面中Fragment的tag,界面重建或销毁时移除
     */
    protected abstract String[] getFlags();

    /**
     * The order matters. The layout must be set before ButterKnife.bind finds views, and
     * initActivity runs last so subclasses see bound views and fragmentManager.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initActivity(savedInstanceState);
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Messages that arrive after the activity has been collected are dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<UMBaseActivity> reference;

        public MyHandler(UMBaseActivity activity) {
            reference = new WeakReference<UMBaseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            UMBaseActivity activity = reference.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    public void handleMessage(Message msg) {

    }

    /**
     * 界面重建时取保存的数据,否则取Intent传入的数据
     */
    public Bundle getBundle(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            return savedInstanceState;
        }
        return getIntent().getExtras();
    }

    /**
     * Returns null when there is no bundle or the key is absent.
     */
    public Object getBundle(Bundle savedInstanceState, String key) {
        Bundle bundle = getBundle(savedInstanceState);
        return bundle == null ? null : bundle.get(key);
    }

    /**
     * Each registered control gets onDestory in onDestroy. Registering the same control twice
     * calls it twice.
     */
    public void setRequestDataControl(RequestDataControl dataControl) {
        dataControls.add(dataControl);
    }

    public void setBaseListControl(BaseListControl listControl) {
        listControls.add(listControl);
    }

    /**
     * 设置状态栏颜色
     */
    public void setStateColor(int color) {
        // Below Lollipop this does nothing. The translucent flag is cleared because it would
        // otherwise override the color set here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(color);
        }
    }

    public void showToast(Object value) {
        ToastUtils.getInstance().showToastShort(value);
    }

    /**
     * 显示/隐藏键盘
     */
    public void showKeyboard(boolean show) {
        // Hiding uses the decor view's window token, so it works whatever view has focus.
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (show) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 移除getFlags()中的Fragment
     */
    public void destoryReload() {
        String[] flags = getFlags();
        if (flags == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (String flag : flags) {
            Fragment fragment = fragmentManager.findFragmentByTag(flag);
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }
        // commitAllowingStateLoss does not throw after onSaveInstanceState, but the removal can be
        // lost if state is restored.
        transaction.commitAllowingStateLoss();
    }

    public void requestLimit(final AcpListener acpListenter, final String... permissions) {
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(permissions).build(),
                acpListenter);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * isFinish is set before cleanup so code checking it stops early. Pending handler messages are
     * removed before the controls are destroyed.
     */
    @Override
    protected void onDestroy() {
        isFinish = true;
        handler.removeCallbacksAndMessages(null);
        for (RequestDataControl dataControl : dataControls) {
            dataControl.onDestory();
        }
        for (BaseListControl listControl : listControls) {
            listControl.onDestory();
        }
        super.onDestroy();
    }
}
