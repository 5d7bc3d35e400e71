/*
 * Settings screen with an about entry, image-cache clearing with a size hint, a logout button and
 * an update badge. initActivity wires the clicks, shows the cache size, shows quit only for a
 * logged-in user, and starts a BaseDataControl. That control's listener checks the server's
 * Android version with UpdateAPKManager and toggles the badge through initBaseData.
 */
package com.dalveria.allpeopleloke.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.control.BaseDataControl;
import com.dalveria.allpeopleloke.model.BaseAppData;
import com.dalveria.allpeopleloke.umengBaseActivity.UmTitleActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xj.downloadlibs.UpdateAPKManager;
import com.xj.frame.configer.NotificationWhat;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.utils.db.CacheDbUtils;
import com.xj.frame.widget.AlphaTextview;

public class SettingActivity extends UmTitleActivity {
    @Bind(R.id.item_layout)
    LinearLayout item_layout;
    @Bind(R.id.update_hitn)
    ImageView update_hitn;
    @Bind(R.id.item_clear)
    LinearLayout item_clear;
    @Bind(R.id.hitn_cache)
    TextView hitn_cache;
    @Bind(R.id.quit)
    AlphaTextview quit;
    private BaseDataControl dataControl;
    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected String[] getFlags() {
        return new String[0];
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        titleView.setHeaderLineVisible(true);
        titleView.setTitle("设置");
        item_layout.setOnClickListener(this);
        item_clear.setOnClickListener(this);
        quit.setOnClickListener(this);
        // The size hint is read from the image loader's files; it is read again after clearing.
        hitn_cache.setText(StringUtils.getImageloderFileSize());
        // The logout button appears only while a user is logged in.
        quit.setVisibility(UserInfomation.getInstance().isLoging()?View.VISIBLE:View.GONE);
        dataControl = new BaseDataControl(this);
        dataControl.setBaseDataListener(baseDataListener);
        // The listener is set before the request starts, so the reply reaches baseDataListener.
        dataControl.getBaseIbnfor();
        setRequestDataControl(dataControl);
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.item_layout:
                startActivity(new Intent(this,AboutAppActivity.class));
                break;
            case R.id.item_clear:
                // Only the disk cache is cleared, and the size hint is refreshed right after.
                ImageLoader.getInstance().clearDiskCache();
                hitn_cache.setText(StringUtils.getImageloderFileSize());
                break;
            case R.id.quit:
                // A type of -1 skips revoking the third-party authorization; any other type is
                // mapped through getShareMdeia.
                if (UserInfomation.getInstance().getType() != -1) {
                    UMShareAPI.get(this).deleteOauth(this, getShareMdeia(UserInfomation.getInstance().getType()), null);
                }
                // Logout runs in order: remove the cached "user_data", clear the in-memory login,
                // broadcast the Logging action, then close the screen.
                CacheDbUtils.getInstance().deleteData("user_data");
                UserInfomation.getInstance().quitRegister();
                sendBroadcast(new Intent(NotificationWhat.getInstance().Logging));
                onBackPressed();
                break;
        }
    }
    /**
     * 0 maps to QQ and 1 to WEIXIN; any other value, e.g. 2 or 5, falls to SINA.
     */
    private SHARE_MEDIA getShareMdeia(int type) {
        SHARE_MEDIA media;
        switch (type) {
            case 0:
                media = SHARE_MEDIA.QQ;
                break;

            case 1:
                media = SHARE_MEDIA.WEIXIN;
                break;

            default:
                media = SHARE_MEDIA.SINA;
                break;
        }
        return media;
    }

    @Override
    public void onClickTitleRightTxt() {

    }

    @Override
    public void onClickTitleRightImg() {

    }
    BaseDataControl.BaseDataListener baseDataListener = new BaseDataControl.BaseDataListener() {
        @Override
        public void onBaseData(final BaseAppData data) {
            UpdateAPKManager apkManager = new UpdateAPKManager(SettingActivity.this);
           // judgeUpdata compares against the server's basic_edition_android value, and its answer
           // decides whether the badge is shown.
           final boolean hasUpdate = apkManager.judgeUpdata(data.basic_edition_android);
            initBaseData(hasUpdate,data);
        }
    };
    private void initBaseData(final boolean hasUpdate, final BaseAppData data){
        // views may not be bound yet; retry shortly
        if (update_hitn == null){
            // Each attempt checks the field again after 200 ms, with the same hasUpdate and data.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initBaseData(hasUpdate,data);
                }
            },200);
        }else{
            // The badge is visible only when an update was found.
            update_hitn.setVisibility(hasUpdate?View.VISIBLE:View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The data control is released after the base teardown.
        dataControl.onDestory();
    }
}
