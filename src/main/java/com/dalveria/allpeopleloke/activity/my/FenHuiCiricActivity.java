/*
 * Shows the branch-circle screen: an ad carousel plus three titled grids of branches, each item
 * opening a branch album. Loading is a two-step chain through one RequestDataControl. initActivity
 * posts "fowedact", whose success fills the carousel and then posts "barnch_list". That second
 * request's success fills listData and the three grids. requestListener tells responses apart only
 * by their tag string. When an opened album returns RESULT_OK on request code 10, onActivityResult
 * sets a flag, and onResume reruns the chain with show set to false.
 */
package com.dalveria.allpeopleloke.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.adapter.FenHuiCicriyAdapter;
import com.dalveria.allpeopleloke.configer.JsonAnalysisUtils;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.model.ADPhotoModel;
import com.dalveria.allpeopleloke.model.FenHuiCicryMainModel;
import com.dalveria.allpeopleloke.model.FenHuiCicryModel;
import com.dalveria.allpeopleloke.model.OfflineMoveMainModel;
import com.dalveria.allpeopleloke.umengBaseActivity.UmTitleActivity;
import com.dalveria.allpeopleloke.view.ADLayoutViewPager;
import com.xj.frame.Xjinterface.ClickItemListener;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.request.ReuestKeyValues;
import com.xj.frame.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分会圈子
 */
public class FenHuiCiricActivity extends UmTitleActivity implements ClickItemListener {
    @Bind(R.id.hitn_request)
    AlertBase hitn_request;
    @Bind(R.id.scrool_view)
    ScrollView scrool_view;
    @Bind(R.id.ad_view)
    ADLayoutViewPager ad_view;
    @Bind(R.id.addview)
    LinearLayout addview;
    @Bind(R.id.group1)
    TextView group1;
    @Bind(R.id.list_grid1)
    NoScrollGridView list_grid1;
    @Bind(R.id.group2)
    TextView group2;
    @Bind(R.id.list_grid2)
    NoScrollGridView list_grid2;
    @Bind(R.id.group3)
    TextView group3;
    @Bind(R.id.list_grid3)
    NoScrollGridView list_grid3;
    /**
     * Created in initActivity. It must exist before addfowedact or addbarnch_list run, and it
     * delivers every response to requestListener.
     */
    private RequestDataControl dataControl;
    /**
     * Holds one entry per group from the last "barnch_list" response; only the first three entries
     * are shown.
     */
    private List<FenHuiCicryMainModel> listData = new ArrayList<FenHuiCicryMainModel>();
    private List<ADPhotoModel> images = new ArrayList<ADPhotoModel>();
    private FenHuiCicriyAdapter adapter1;
    private FenHuiCicriyAdapter adapter2;
    private FenHuiCicriyAdapter adapter3;
    /**
     * Set by onActivityResult and cleared by the next onResume, which runs after the result is
     * delivered. Several results before one resume still give a single reload.
     */
    private boolean isRefuresh = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fen_hui_ciric;
    }

    @Override
    protected String[] getFlags() {
        return new String[0];
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        titleView.setHeaderLineVisible(true);
        titleView.setTitle("分会圈子");
        dataControl = new RequestDataControl(this, hitn_request);
        dataControl.setListener(requestListener);
        addfowedact(true);
    }

    /**
     * Posts the current user's id under tag "fowedact". show goes to both boolean flags: true for
     * the first load, false for the reload from onResume.
     */
    public void addfowedact(boolean show) {
        List<ReuestKeyValues> list = new ArrayList<ReuestKeyValues>();
        list.add(new ReuestKeyValues("user_id", UserInfomation.getInstance().getInformation().userId));  //用户id
        dataControl.postData(list, "fowedact", "https://www.app-server.example/api/branch/follow_branch", show, show, "努力加载中", "");
    }

    RequestDataControl.RequestListener requestListener = new RequestDataControl.RequestListener() {
        @Override
        public void isSucess(String msg, String tag) {
            // The "fowedact" response holds the ad items. An empty list hides ad_view; otherwise
            // the carousel is initialised with them. The scroll view is shown and the group list
            // requested only after this succeeds, so while this request fails the group list is
            // never asked for.
            if (tag.equals("fowedact")) {
                listData.clear();
                List<OfflineMoveMainModel> listADs = JsonAnalysisUtils.getInstance().getOfflineMoveMainModels(msg);
                if (listADs.size() == 0) {
                    ad_view.setVisibility(View.GONE);
                } else {
                    ad_view.setVisibility(View.VISIBLE);
                    ad_view.setinitlize(listADs, true, null);
                }

                scrool_view.setVisibility(View.VISIBLE);
                addbarnch_list();
            } else if (tag.equals("barnch_list")) {
                listData.clear();
                listData.addAll(JsonAnalysisUtils.getInstance().getFenHuiCicryMainModels(msg));
                setAddview();
            }
        }

        @Override
        public void isFail(String msg) {

        }

    };

    public void addbarnch_list() {
        List<ReuestKeyValues> list = new ArrayList<ReuestKeyValues>();
        // Sends an empty parameter list, and both boolean flags are false whatever show was for
        // the first step.
        dataControl.postData(list, "barnch_list", "https://www.app-server.example/api/branch/barnch_list", false, false, "努力加载中", "");
    }

    private void setAddview() {
        // Fills three fixed slots from listData entries 0, 1 and 2: style becomes the heading and
        // list feeds the grid. With fewer than three groups nothing is updated and the views keep
        // their previous contents; groups beyond the third are ignored. Adapters are created on
        // the first fill, and on later reloads they receive the new list via setList and are
        // notified.
        if (listData.size() >= 3) {
            group1.setText(listData.get(0).style);
            group2.setText(listData.get(1).style);
            group3.setText(listData.get(2).style);
            if (adapter1 == null) {
                adapter1 = new FenHuiCicriyAdapter(this, listData.get(0).list, this);
                list_grid1.setAdapter(adapter1);
            } else {
                adapter1.setList(listData.get(0).list);
                adapter1.notifyDataSetChanged();
            }
            if (adapter2 == null) {
                adapter2 = new FenHuiCicriyAdapter(this, listData.get(1).list, this);
                list_grid2.setAdapter(adapter2);
            } else {
                adapter2.setList(listData.get(1).list);
                adapter2.notifyDataSetChanged();
            }
            if (adapter3 == null) {
                adapter3 = new FenHuiCicriyAdapter(this, listData.get(2).list, this);
                list_grid3.setAdapter(adapter3);
            } else {
                adapter3.setList(listData.get(2).list);
                adapter3.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClickTitleRightTxt() {

    }

    @Override
    public void onClickTitleRightImg() {

    }

    @Override
    public void clickItem(Object mode) {
        // The cast expects a FenHuiCicryModel from the grid adapters. Its id opens the album with
        // request code 10, the code onActivityResult watches.
        FenHuiCicryModel model = (FenHuiCicryModel) mode;
        FenHuiPhotosActivity.StartFenHui(this, model.id);
    }

    @Override
    protected void onDestroy() {
        addview.removeAllViews();
        listData.clear();
        ad_view.destoryAD();
        super.onDestroy();
        dataControl.onDestory();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRefuresh) {
            addfowedact(false);
            isRefuresh = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both RESULT_OK and code 10 are required, and 10 is the code StartFenHui uses. setResult
        // passes the change on to whatever opened this screen.
        if (resultCode == RESULT_OK && requestCode == 10) {
            isRefuresh = true;
            setResult(RESULT_OK);
        }
    }
}
