/*
 * Shows the user's share-promotion page in a web view and builds the content for the share dialog.
 * initActivity loads the share URL for the current user and starts a request for the app's base
 * data. When that data arrives, the listener stores it and builds a ShareModel. The share icon in
 * the title appears once the page has loaded at least 70 percent. Tapping it opens
 * ShareDialogActivity, or requests the base data again if it has not arrived yet.
 */
package com.dalveria.allpeopleloke.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.configer.Connector;
import com.dalveria.allpeopleloke.configer.UserBaseInformation;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.control.BaseDataControl;
import com.dalveria.allpeopleloke.dialog.activity.ShareDialogActivity;
import com.dalveria.allpeopleloke.model.BaseAppData;
import com.dalveria.allpeopleloke.umengBaseActivity.UMTransparencyActivity;
import com.xj.frame.base.commonBase.BaseWebviewControl;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.view.ProgressWebView;
import com.xj.triplesdklibs.ShareModel;

/**
 * 分享推广
 *
 */
public class ShareWebActivity extends UMTransparencyActivity implements BaseWebviewControl.WebLodingInterface {
    private ShareModel model;

    private BaseDataControl dataControl;
    private ProgressWebView webView;
    private String webUrl;
    private BaseWebviewControl webviewControl;
    private BaseAppData data;

    /**
     * The callback sets both data and model, so a non-null data field means the share model has
     * been built as well.
     */
    BaseDataControl.BaseDataListener baseDataListener = new BaseDataControl.BaseDataListener() {
        @Override
        public void onBaseData(BaseAppData data) {
            ShareWebActivity.this.data = data;
            UserBaseInformation information = UserInfomation.getInstance().getInformation();
            String path = StringUtils.getImagepath(information.photo);
            // The model's description is either the day-count text from getUserDays or, if that
            // cannot be computed, the server's basic_describe.
            model = new ShareModel(Connector.getInstance().getShareUrl(information.userId), information.nickName, getUserDays(information.addTime, data.basic_describe), path);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_sahre_web;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        // The page URL is the same user-specific share URL that later goes into the ShareModel.
        webUrl = Connector.getInstance().getShareUrl(UserInfomation.getInstance().getInformation().userId);
        titleView.setTitle("分享推广");
        webView = (ProgressWebView) findViewById(R.id.webView);
        webviewControl = new BaseWebviewControl();
        //设置webviewcontrol
        webviewControl.initViews(this, webView, webUrl, "分享推广");
        webviewControl.setLodingInterface(this);

        dataControl = new BaseDataControl(this);
        dataControl.setBaseDataListener(baseDataListener);
        dataControl.getBaseIbnfor();
        // Registering dataControl with the base activity lets it manage the base-data request
        // started on the line above.
        setRequestDataControl(dataControl);
    }

    @Override
    protected String[] getFlags() {
        return new String[0];
    }

    @Override
    public void onClickTitleRightTxt() {
    }

    @Override
    public void onClickTitleRightImg() {
        // If the base-data request failed or is still running, tapping share starts it again
        // instead of opening the dialog with a null model.
        if (data == null) {
            dataControl.getBaseIbnfor();
            showToast("重新获取应用基本信息");
        } else {
            ShareDialogActivity.StartShare(this, model);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webviewControl.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webviewControl.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webviewControl.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key-up events go to the web view control first, and only events it does not consume
        // reach the default handling.
        return webviewControl.onKeyDown(keyCode, event) ? true : super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // The web view control handles back first, so back navigates inside the page until it
        // reports that nothing was consumed.
        if (!webviewControl.onBackPressed()) {
            super.onBackPressed();
        }
    }

    //获取用户在盒宝典的使用时间
    private String getUserDays(String time, String des) {
        // time is read as epoch seconds, which is why the current time is divided by 1000. For
        // example, an addTime 259200 seconds ago gives 259200 / 86400 = 3 days. abs makes a future
        // time count up too. A non-numeric value is caught, and des comes back unchanged.
        if (!StringUtils.isNull(time)) {
            try {
                long timeLon = Long.parseLong(time);
                long cutTime = System.currentTimeMillis() / 1000;
                long days = Math.abs(cutTime - timeLon);
                int day = (int) (days / (long) (60 * 60 * 24));
                des = "我在六盒宝典一起阅读" + day + "天";
            } catch (Exception e) {
            }
        }
        return des;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        webviewControl.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLodingChanged(WebView view, int newProgress) {
        // Progress arrives in steps, so this can run several times and set the same icon again
        // each time.
        if (newProgress >= 70) {
            titleView.setRightButtonImg(R.mipmap.share_white);
        }
    }
}
