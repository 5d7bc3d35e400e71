package com.dalveria.allpeopleloke.umengBaseActivity;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * 透明状态栏、带标题栏的Activity基类
 */
public abstract class UMTransparencyActivity extends UmTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is added before super.onCreate sets the content view. On KitKat and above,
        // content draws under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Redeclared abstract so each subclass must list its own fragment tags instead of inheriting
     * the empty array.
     */
    @Override
    protected abstract String[] getFlags();

    /**
     * titleView exists only after initActivity has run in onCreate.
     */
    public void setMTitle(String title) {
        titleView.setTitle(title);
    }
}
