package com.xj.frame.base.activity.work;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.xj.frame.R;
import com.xj.frame.base.commonBase.BaseWebviewControl;
import com.xj.frame.base.commonBase.view.TitleView;
import com.xj.frame.view.ProgressWebView;

/**
 * 显示一个网页（用户协议、推送链接、自测问答等）
 */
public class WebActivity extends Activity implements TitleView.TitleListener {
    private BaseWebviewControl webviewControl;

    /**
     * 打开网页
     *
     * @param context
     * @param url     网页地址
     * @param title   标题
     */
    public static void StartWeb(Context context, String url, String title) {
        // Carries url and title as extras for onCreate to read back under the same keys.
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // A context that is not an Activity has no task to start into, so NEW_TASK is required
        // there. Started from an Activity, the page stays in the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_activity_web);
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        TitleView titleView = new TitleView(findViewById(R.id.title_view));
        // A missing title extra shows an empty title instead of passing null to the title view.
        titleView.setTitle(title == null ? "" : title);
        titleView.setListener(this);
        ProgressWebView webView = (ProgressWebView) findViewById(R.id.webView);
        webviewControl = new BaseWebviewControl();
        webviewControl.initViews(this, webView, url, title);
    }

    @Override
    public void onClickTitleLeft() {
        onBackPressed();
    }

    @Override
    public void onClickTitleRightImg() {
    }

    @Override
    public void onClickTitleRightTxt() {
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
        // Back is handled on key up. If the page can go back, it steps back one page and the event
        // is consumed. Otherwise the normal key handling runs.
        return webviewControl.onKeyDown(keyCode, event) ? true : super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // The activity only closes once the web history is used up.
        if (!webviewControl.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result so a pending web file chooser gets the picked file.
        webviewControl.onActivityResult(requestCode, resultCode, data);
    }
}
