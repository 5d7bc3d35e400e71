/*
 * Shows the installed app version and, once the server's base data arrives, whether a newer build
 * exists; it also lets the user start an update download. initActivity fills the version label,
 * creates the data control and the update manager, and then issues the base-info request. The
 * listener stores the reply in data, asks the update manager whether the server's version differs
 * from the installed one, and writes the result into version_hitn. A tap on update_layout hands
 * the stored reply's version, download URL and description to the update manager.
 */
package com.dalveria.allpeopleloke.activity.my;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.control.BaseDataControl;
import com.dalveria.allpeopleloke.model.BaseAppData;
import com.dalveria.allpeopleloke.umengBaseActivity.UmTitleActivity;
import com.xj.downloadlibs.UpdateAPKManager;
import com.xj.frame.configer.APPLog;
import com.xj.frame.utils.StringUtils;

public class AboutAppActivity extends UmTitleActivity {

    @Bind(R.id.current_version)
    TextView current_version;
    @Bind(R.id.update_layout)
    LinearLayout update_layout;
    @Bind(R.id.version_hitn)
    TextView version_hitn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_app;
    }

    @Override
    protected String[] getFlags() {
        // An empty array, so this screen passes no flags to its base class.
        return new String[0];
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        titleView.setHeaderLineVisible(true);
        titleView.setTitle("\u5173\u4e8e\u4f17\u5543");
        update_layout.setOnClickListener(this);
        // Filled from the package manager before any network data exists; it is blank if that
        // lookup failed.
        current_version.setText(getCurrentVersion());

        dataControl = new BaseDataControl(this);
        dataControl.setBaseDataListener(baseDataListener);
        // The update manager is built before the request goes out, so the listener can call
        // judgeUpdata on it when the reply arrives.
        apkManager = new UpdateAPKManager(this);
        dataControl.getBaseIbnfor();
        setRequestDataControl(dataControl);
    }

    /**
     * Reads this package's versionName through PackageManager; any exception is printed and the
     * empty default is returned, so the label shows nothing rather than failing.
     */
    private String getCurrentVersion() {
        String versionname = "";
        try {
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            versionname = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionname;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.update_layout:
                // data stays null until onBaseData has run, so a tap before the reply arrives is
                // ignored.
                if (data == null) break;
                if (!StringUtils.isNull(data.android_down_url)) {
                    // Only reached with a non-empty download URL; an empty one shows a toast
                    // instead of starting the update.
                    apkManager.initUpdateAPK(data.basic_edition_android, data.android_down_url, data.down_describe);
                } else {
                    showToast("下载地址为空");
                }
                break;
        }
    }

    @Override
    public void onClickTitleRightTxt() {

    }

    @Override
    public void onClickTitleRightImg() {

    }


    private UpdateAPKManager apkManager;
    private BaseDataControl dataControl;
    /**
     * Latest base-data reply; only the listener writes it, and onClick reads it.
     */
    private BaseAppData data;
    BaseDataControl.BaseDataListener baseDataListener = new BaseDataControl.BaseDataListener() {

        @Override
        public void onBaseData(BaseAppData data) {
            APPLog.e(data.toString());
            AboutAppActivity.this.data = data;
            boolean hasUpdate = apkManager.judgeUpdata(data.basic_edition_android);
            initBaseData(hasUpdate, data);
        }
    };

    /**
     * While version_hitn is still null, this method reschedules itself on the handler every 200 ms
     * until the field is bound, then shows the hint. With hasUpdate true and basic_edition_android
     * "2.1", the text is the label followed by "2.1"; otherwise it is a fixed already-latest
     * message.
     */
    private void initBaseData(final boolean hasUpdate, final BaseAppData data) {
        if (version_hitn == null) {
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initBaseData(hasUpdate, data);
                }
            }, 200);
        } else {
            version_hitn.setVisibility(View.VISIBLE);
            version_hitn.setText(hasUpdate ?
                    "最新版本:" + data.basic_edition_android : "已是最新版本");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The data control is shut down after the base class has run its own teardown.
        dataControl.onDestory();
    }
}
