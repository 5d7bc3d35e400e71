/*
 * Loads one activity's details from the server by its id and fills a scrolling page with a cover
 * image, text fields, a formatted start time and an HTML body in a web view. StartFenHuiDetail
 * launches the screen with the id in an "id" extra. initActivity reads that id back, configures
 * the web view and posts a request tagged "getact". requestListener parses the reply into a
 * FenHuiHuoDongDetailModel and fills the views; it also stores the phone number on baoming, and
 * onClick later reads it from there to place a call.
 */
package com.dalveria.allpeopleloke.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalveria.allpeopleloke.MyApp;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.configer.JsonAnalysisUtils;
import com.dalveria.allpeopleloke.dialog.activity.CallPhoneActivity;
import com.dalveria.allpeopleloke.model.FenHuiHuoDongDetailModel;
import com.dalveria.allpeopleloke.umengBaseActivity.UmTitleActivity;
import com.dalveria.allpeopleloke.utils.WebUtils;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.request.ReuestKeyValues;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.utils.TimeUtils;
import com.xj.frame.view.NoscrollProgressWebview;
import com.xj.frame.widget.AlphaTextview;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动详情
 */
public class ActivityDetailActivity extends UmTitleActivity {
    @Bind(R.id.scrool_view)
    ScrollView scrool_view;
    @Bind(R.id.hitn_request)
    AlertBase hitn_request;

    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.zhubanfang)
    TextView zhubanfang;
    @Bind(R.id.zhanzhushang)
    TextView zhanzhushang;
    @Bind(R.id.shijian)
    TextView shijian;
    @Bind(R.id.didian)
    TextView didian;
    @Bind(R.id.web_view)
    NoscrollProgressWebview webView;

    @Bind(R.id.baoming)
    AlphaTextview baoming;
    /**
     * 活动 id
     */
    public String id;

    /**
     * 需要传递的参数：只要一个id就够
     *
     * @param mContext
     * @param ba_id
     */
    public static void StartFenHuiDetail(Context mContext, String ba_id) {
        // The id is the only extra passed in; everything else on the page is fetched after launch.
        Intent intent = new Intent(mContext, ActivityDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", ba_id);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_activity_detail;
    }

    @Override

    protected String[] getFlags() {
        return new String[0];
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same "id" key as the launch bundle, so the key matches what
        // initActivity reads when the activity is recreated.
        outState.putSerializable("id", id);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        id = getBundle(savedInstanceState).getString("id");
        titleView.setHeaderLineVisible(true);
        titleView.setTitle("活动详情");
        titleView.setRightButtonTxt("分会圈子");
        baoming.setOnClickListener(this);

        // The request control is given hitn_request, and the listener is attached before any
        // request is sent.
        dataControl = new RequestDataControl(this, hitn_request);
        dataControl.setListener(requestListener);

        // A wide viewport with overview mode fits the page to the screen width, and the
        // single-column layout reflows text. Zoom is declared as supported while the built-in zoom
        // controls stay off.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 启用JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 允许WebView使用File协议
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setRequestDataControl(dataControl);
        // The request is sent last, after the listener and web view are configured, because reply
        // handling writes into both.
        getData();
    }

    //获取数据
    private void getData() {
        // Sends ba_id set to the id read in initActivity. The tag "getact" must match the tag that
        // isSucess checks, or the reply is ignored.
        List<ReuestKeyValues> list = new ArrayList<>();
        list.add(new ReuestKeyValues("ba_id", id));
        dataControl.postData(list, "getact", "https://www.app-host.example/api/branch/getact", true, true, "努力加载中", "");
    }

    private RequestDataControl dataControl;
    RequestDataControl.RequestListener requestListener = new RequestDataControl.RequestListener() {
        // A reply with any tag other than "getact" is ignored.
        @Override
        public void isSucess(String result, String tag) {
            if (tag.equals("getact")) {
                // The scroll view is made visible here, once a successful reply exists.
                scrool_view.setVisibility(View.VISIBLE);
                FenHuiHuoDongDetailModel model = JsonAnalysisUtils.getInstance().getFenHuiHuoDongDetailModel(result);
                ImageLoader.getInstance().displayImage(StringUtils.getImagepath(model.ba_cover), image, MyApp.options);
                title.setText(model.ba_title);
                zhubanfang.setText(model.ba_sponsor);
                zhanzhushang.setText(model.ba_auspice);
                shijian.setText(TimeUtils.getTimeString(model.ba_starttime));
                didian.setText(model.ba_address);

                // When getoverime returns true the button is hidden; otherwise it is shown, and
                // the phone number is kept as its tag for onClick.
                baoming.setVisibility(model.getoverime() ? View.GONE : View.VISIBLE);
                baoming.setTag(model.ba_tel);
                // The body is wrapped by WebUtils.getHtmlStr and loaded as UTF-8 HTML with a null
                // base URL.
                webView.loadDataWithBaseURL(null, WebUtils.getHtmlStr(model.ba_content), "text/html", "utf-8", null);
            }
        }

        // A failed request does nothing here, so the page stays as it was.
        @Override
        public void isFail(String tag) {

        }
    };

    //拨打电话
    @Override
    public void onClick(View v) {
        // The number passed to CallPhoneActivity is the ba_tel value that isSucess stored as
        // baoming's tag.
        super.onClick(v);
        if (v == baoming) {
            CallPhoneActivity.startCall(this, v.getTag().toString());
        }
    }

    //分会圈子
    @Override
    public void onClickTitleRightTxt() {
        // Opens FenHuiCiricActivity with no extras.
        startActivity(new Intent(this, FenHuiCiricActivity.class));
    }

    @Override
    public void onClickTitleRightImg() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The request control is shut down after the base class has run its own teardown.
        dataControl.onDestory();
    }


}
