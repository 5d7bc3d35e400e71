/*
 * Shows an advert page in a web view and lets a logged-in user share it. StartWeb packs the URL,
 * title, image URL and class id into intent extras, and initActivity reads the same four keys back
 * through getBundle. Page lifecycle, key, back and activity-result events are forwarded to one
 * BaseWebviewControl that initActivity creates. A broadcast receiver for the Adverting action
 * closes the page. The title's right image opens the share dialog.
 */
package com.dalveria.allpeopleloke;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.dalveria.allpeopleloke.dialog.activity.ShareDialogActivity;
import com.xj.frame.base.commonBase.BaseBroadCastControl;
import com.xj.frame.base.commonBase.BaseWebviewControl;
import com.xj.frame.configer.NotificationWhat;
import com.xj.frame.view.ProgressWebView;
import com.xj.triplesdklibs.ShareModel;

/**
 * 广告显示页面
 */
public class AdvertingWebActivity extends TitleLogingActivity {

    private BaseWebviewControl webviewControl;
    private String webUrl;
    private String title;
    private String imgUrl;
    private String classId;
    private ProgressWebView webView;
    private BaseBroadCastControl baseBroadCastControl;


    /**
     * The four extras keys must match the ones initActivity reads and onSaveInstanceState writes,
     * or the page opens with null values.
     */
    public static void StartWeb(Context context, String url, String title, String imgUrl, String classId) {
        Intent intent = new Intent(context, AdvertingWebActivity.class);
        Bundle data = new Bundle();
        data.putString("webUrl", url);
        data.putString("imgUrl", imgUrl);
        data.putString("title", title);
        data.putString("classId", classId);
        intent.putExtras(data);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_adverting_web;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the same keys as StartWeb, so initActivity can rebuild the page from either
        // bundle after the activity is recreated.
        outState.putString("webUrl", webUrl);
        outState.putString("title", title);
        outState.putString("imgUrl", imgUrl);
        outState.putString("classId", classId);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        webUrl = getBundle(savedInstanceState).getString("webUrl");
        title = getBundle(savedInstanceState).getString("title");
        imgUrl = getBundle(savedInstanceState).getString("imgUrl");
        classId = getBundle(savedInstanceState).getString("classId");
        titleView.setTitle(title);
        titleView.setRightButtonImg(R.mipmap.share_font_logo);

        // onResume, onPause, onDestroy and the key, back and result overrides use webviewControl
        // without null checks, so they rely on this setup having run first.
        webView = (ProgressWebView) findViewById(R.id.webView);
        webviewControl = new BaseWebviewControl();
        webviewControl.initViews(this, webView, webUrl, "广告");

        // AdvertisingActivity registers the same Adverting action, so one such broadcast closes
        // both ad screens.
        baseBroadCastControl = new BaseBroadCastControl(this, new String[]{NotificationWhat.getInstance().Adverting});
        baseBroadCastControl.setListener(new BaseBroadCastControl.BaseBrodCastListener() {
            @Override
            public void onBradcastLoging() {

            }

            @Override
            public void onBradcastNetLink(boolean islink, int code) {

            }

            @Override
            public void onBradcastOther(Context context, Intent intent) {
                // Only one action is registered, but the check keeps other deliveries to this
                // listener from closing the page.
                if (intent.getAction().equals(NotificationWhat.getInstance().Adverting)) {
                    finish();
                }
            }
        });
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
        // ShowLoging returns false and builds the login prompt when no user is logged in, so
        // sharing only happens for logged-in users. The share uses the loaded URL and image, and
        // the class id is passed through to the share dialog.
        if (ShowLoging()) {
            ShareModel shareModel = new ShareModel(webUrl, "六盒宝典", "六盒宝典分享有好礼", imgUrl);
            ShareDialogActivity.StartShare(this, shareModel, "2", classId);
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
        // Releases the receiver registered in initActivity, after the web view control is torn
        // down.
        baseBroadCastControl.onDestory();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key-up events are passed to the control's onKeyDown. If the control consumes the event
        // it stops here; otherwise the normal activity handling runs.
        boolean handled = webviewControl.onKeyDown(keyCode, event);
        if (handled) {
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {
        // The web view control gets the back press first, and the default back behaviour runs only
        // when it reports the event as not handled.
        boolean handled = webviewControl.onBackPressed();
        if (!handled) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result, so results for requests the web view control started
        // reach it.
        webviewControl.onActivityResult(requestCode, resultCode, data);
    }
}
