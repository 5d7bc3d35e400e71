package com.dalveria.allpeopleloke.umengBaseActivity;

import android.app.Dialog;
import android.os.Bundle;

import com.dalveria.allpeopleloke.R;
import com.xj.frame.base.commonBase.view.TitleView;

/**
 * 带标题栏的Activity基类
 */
public abstract class UmTitleActivity extends UMBaseActivity implements TitleView.TitleListener {
    public TitleView titleView;
    public Dialog myDialog;

    /**
     * The layout must contain R.id.title_view. Subclasses that override initActivity must call
     * super, or titleView stays null.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        titleView = new TitleView(findViewById(R.id.title_view));
        titleView.setListener(this);
    }

    @Override
    protected String[] getFlags() {
        return new String[0];
    }

    @Override
    public void onClickTitleLeft() {
        onBackPressed();
    }

    /**
     * The dialog is dismissed before super.onDestroy so its window does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        if (myDialog != null && myDialog.isShowing()) {
            myDialog.dismiss();
            myDialog = null;
        }
        super.onDestroy();
    }
}
