package com.xj.frame.base.commonBase;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.xj.frame.view.ProgressWebView;

/**
 * 网页控制：设置 ProgressWebView，处理返回键、生命周期和网页选择文件
 */
public class BaseWebviewControl {
    /**
     * The host activity must pass onActivityResult on, and none of its own request codes may be
     * 1001.
     */
    private static final int FILE_CHOOSER_CODE = 1001;
    private Activity activity;
    private ProgressWebView webView;
    private WebLodingInterface lodingInterface;
    private ValueCallback<Uri[]> filePathCallback;

    public BaseWebviewControl() {
    }

    /**
     * 初始化网页并加载 url
     *
     * @param activity
     * @param webView
     * @param url
     * @param title    页面名称
     */
    public void initViews(Activity activity, ProgressWebView webView, String url, String title) {
        this.activity = activity;
        this.webView = webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport with overview mode makes pages use their viewport meta tag and fit the
        // screen width when they load.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100 and drives the view's own progress bar first.
                BaseWebviewControl.this.webView.showProgress(newProgress);
                if (lodingInterface != null) {
                    lodingInterface.onLodingChanged(view, newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // Only one chooser can be pending. An older callback is answered with null first,
                // because WebView opens no new chooser until each callback is answered.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
                filePathCallback = callback;
                try {
                    BaseWebviewControl.this.activity.startActivityForResult(params.createIntent(), FILE_CHOOSER_CODE);
                } catch (ActivityNotFoundException e) {
                    // If no app can handle the chooser intent, the page is answered with null at
                    // once instead of waiting forever.
                    filePathCallback = null;
                    callback.onReceiveValue(null);
                }
                // Returning true means this class owns the callback and must always answer it.
                return true;
            }
        });
        webView.loadUrl(url);
    }

    public void setLodingInterface(WebLodingInterface lodingInterface) {
        this.lodingInterface = lodingInterface;
    }

    public void onResume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    public void onDestroy() {
        if (webView != null) {
            // The view is taken out of its parent before destroy() so it is not destroyed while
            // still in the window.
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            // With the view null, later lifecycle and back calls do nothing.
            webView = null;
        }
    }

    /**
     * 返回键：网页能后退时后退
     *
     * @return 是否已处理
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled. Every other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return onBackPressed();
        }
        return false;
    }

    /**
     * @return 是否已处理（网页后退了一页）
     */
    public boolean onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILE_CHOOSER_CODE && filePathCallback != null) {
            // parseResult gives null when the user cancels, and the page treats that as no file
            // chosen.
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            filePathCallback = null;
        }
    }

    public interface WebLodingInterface {
        void onLodingChanged(WebView view, int newProgress);
    }
}
