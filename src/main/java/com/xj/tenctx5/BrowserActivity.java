package com.xj.tenctx5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.xj.frame.R;
import com.xj.frame.base.commonBase.BaseWebviewControl;
import com.xj.frame.view.ProgressWebView;

/**
 * 网页浏览
 */
public class BrowserActivity extends Activity {
    private BaseWebviewControl webviewControl;

    public static void startBrowser(Context context, String url, String title) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tenctx5_activity_browser);
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.browser_title)).setText(title);
        findViewById(R.id.browser_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        webviewControl = new BaseWebviewControl();
        webviewControl.initViews(this, (ProgressWebView) findViewById(R.id.browser_web), url, title);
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
    public void onBackPressed() {
        if (!webviewControl.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        webviewControl.onActivityResult(requestCode, resultCode, data);
    }
}
