/*
 * Shows an offline-events screen made of a photo banner and a list of followed groups, each with
 * its items. initActivity wires a RequestDataControl to the hitn_request alert view and posts the
 * "fowedact" request. The shared requestListener tells replies apart by the code string passed to
 * postData. It refills listData, feeds every item photo to the banner and rebuilds the addview
 * container with one OfflineMoveAddview per group. Returning with RESULT_OK from the screen opened
 * with request code 10 sets a flag, and the next onResume reloads without the loading hint.
 */
package com.dalveria.allpeopleloke.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Bind;

import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.addview.OfflineMoveAddview;
import com.dalveria.allpeopleloke.addview.OfflineOneItemAddview;
import com.dalveria.allpeopleloke.configer.JsonAnalysisUtils;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.dialog.activity.CallPhoneActivity;
import com.dalveria.allpeopleloke.model.ADPhotoModel;
import com.dalveria.allpeopleloke.model.OfflineMoveItemModel;
import com.dalveria.allpeopleloke.model.OfflineMoveMainModel;
import com.dalveria.allpeopleloke.umengBaseActivity.UmTitleActivity;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.request.ReuestKeyValues;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.widget.ADViewpager;
import com.xj.frame.widget.AlphaTextview;

import java.util.ArrayList;
import java.util.List;

public class OfflineMoveActivity extends UmTitleActivity implements OfflineOneItemAddview.clickOfflineListener{
    @Bind(R.id.hitn_request)
    AlertBase hitn_request;
    @Bind(R.id.scrool_view)
    ScrollView scrool_view;
    @Bind(R.id.ad_view)
    ADViewpager ad_view;
    @Bind(R.id.add_fenhui)
    AlphaTextview add_fenhui;
    @Bind(R.id.addview)
    LinearLayout addview;
    private RequestDataControl dataControl;
    /**
     * Groups from the latest "fowedact" reply; it is cleared before each refill, so a reload
     * replaces the groups rather than adding to them.
     */
    private List<OfflineMoveMainModel> listData = new ArrayList<>();
    /**
     * Banner entries parsed from "carousel_type" replies; each such reply adds its entries to this
     * list.
     */
    private List<ADPhotoModel> images = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_offline_move;
    }
    @Override
    protected String[] getFlags() {
        return new String[0];
    }
    @Override
    public void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        titleView.setHeaderLineVisible(true);
        titleView.setTitle("线下活动");
        titleView.setRightButtonTxt("分会圈子");
        // The listener is set here before addfowedact posts its first request, so the first reply
        // already has a receiver.
        dataControl = new RequestDataControl(this,hitn_request);
        dataControl.setListener(requestListener);
        add_fenhui.setOnClickListener(this);
        addfowedact(true);
    }

    RequestDataControl.RequestListener requestListener = new RequestDataControl.RequestListener() {
        @Override
        public void isSucess(String result, String code) {
            // code is the tag passed as the second argument of postData, so it picks the request
            // this reply answers.
            if (code.equals("carousel_type")){
                images.addAll(JsonAnalysisUtils.getInstance().getAdPhotoItems(result));
                List<String> slist = new ArrayList<>();
                for (ADPhotoModel model:images){
                    slist.add(StringUtils.getImagepath(model.filePath));
                }
                // With no image paths the pager is hidden instead of being given an empty list.
                if (slist.size() == 0){
                    ad_view.setVisibility(View.GONE);
                }else{
                    ad_view.setVisibility(View.VISIBLE);
                    ad_view.setinitlize(slist,true,null);
                }
                // The scroll view becomes visible only once a reply of either kind has arrived.
                scrool_view.setVisibility(View.VISIBLE);
            }else if (code.equals("fowedact")){
                listData.clear();
                // The old pager pages are dropped before the new photo list is set.
                ad_view.removeViews();
                listData.addAll(JsonAnalysisUtils.getInstance().getOfflineMoveMainModels(result));
                List<String> slist = new ArrayList<>();
                // Flattens the groups in order, e.g. groups of 3 and 2 items give 5 banner paths,
                // the first group's photos first.
                for (int i = 0 ;i < listData.size() ; i++){
                    List<OfflineMoveItemModel> list = listData.get(i).getList();
                    for (int i1 = 0; i1 < list.size() ; i1++){
                        slist.add(StringUtils.getImagepath(list.get(i1).photo));
                    }
                }
                if (slist.size() == 0){
                    ad_view.setVisibility(View.GONE);
                }else{
                    ad_view.setVisibility(View.VISIBLE);
                    ad_view.setinitlize(slist,true,null);
                }
                scrool_view.setVisibility(View.VISIBLE);
                // The group views are rebuilt only after listData holds the new reply.
                setAddview();
            }
        }

        @Override
        public void isFail(String code) {

        }
    };
    public void addADPhoto(boolean show){
      List<ReuestKeyValues> valuePairs = new ArrayList<>();
      valuePairs.add(new ReuestKeyValues("carousel_type","2"));
       // show is passed for both display flags of postData, and the reply comes back under the
       // "carousel_type" tag.
       dataControl.postData(valuePairs,"carousel_type","https://www.app.example/api/index/carousel",show,show,"努力加载中","");

   }
    public void addfowedact(boolean show){
            List<ReuestKeyValues> valuePairs = new ArrayList<ReuestKeyValues>();
            valuePairs.add(new ReuestKeyValues("user_id", UserInfomation.getInstance().getInformation().userId));
            // Posts the logged-in user's id, and the reply comes back under the "fowedact" tag.
            dataControl.postData(valuePairs,"fowedact","https://www.app.example/api/branch/follow_branch",show,show,"努力加载中","");
    }
    private void setAddview(){
        // Old rows are removed first; each new row gets this activity as its item and point click
        // listener.
        addview.removeAllViews();
        for (int i = 0; i < listData.size() ; i++){
            OfflineMoveAddview add = new OfflineMoveAddview(this);
            add.setInit(listData.get(i),this);
            addview.addView(add);
        }
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.add_fenhui:
                // The add_fenhui button and the title's right text run the same action.
                onClickTitleRightTxt();
                break;
        }
    }
    @Override
    public void onClickTitleRightTxt() {
        // Request code 10 is the one onActivityResult checks before it marks the screen for a
        // refresh.
        startActivityForResult(new Intent(this,FenHuiCiricActivity.class),10);
    }

    @Override
    public void onClickTitleRightImg() {

    }

    @Override
    public void clickItem(OfflineMoveItemModel model) {
        ActivityDetailActivity.StartFenHuiDetail(this,model.id);
    }

    @Override
    public void clickPoint(OfflineMoveItemModel model) {
        // A status of "回顾" opens the detail, the same as a tap on the item; any other status dials
        // model.phone.
        if (model.getStatus().equals("回顾")){
            ActivityDetailActivity.StartFenHuiDetail(this,model.id);
        }else{
            CallPhoneActivity.startCall(this,model.phone);
        }
    }
    @Override
    protected void onDestroy() {
        // Pager views are removed before the base teardown, and the request control is released
        // last.
        ad_view.removeViews();
        super.onDestroy();
        dataControl.onDestory();
    }

    /**
     * Set in onActivityResult and cleared in onResume, so one return from the branch screen causes
     * one reload.
     */
    private boolean isRefuresh = false;
    @Override
    protected void onResume() {
        super.onResume();
        if (isRefuresh){
            // Reloads with show=false, so no loading hint is shown on return.
            addfowedact(false);
            isRefuresh = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 10 marks a refresh; a cancelled return leaves the current
        // data.
        if (resultCode == RESULT_OK && requestCode == 10){
            isRefuresh = true;
        }
    }
}
