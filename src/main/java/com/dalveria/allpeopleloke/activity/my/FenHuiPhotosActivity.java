/*
 * Shows one branch's album: a pull-to-refresh list of posts under a header built from the branch's
 * cover, name, address and other fields, with a follow toggle. The branch id arrives in the intent
 * from StartFenHui and is kept across state saves. refureshData posts "bacontent"; its success
 * stores the branch model, fills listControl.listData, adds the header once and attaches or
 * refreshes the adapter. Tapping click_check posts "fowingact", whose success flips the follow
 * state and sets RESULT_OK so the opener reloads.
 */
package com.dalveria.allpeopleloke.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.adapter.FenHuiPhotosAdapter;
import com.dalveria.allpeopleloke.addview.FenHuiPhotosAddview;
import com.dalveria.allpeopleloke.configer.JsonAnalysisUtils;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.model.OfflineMoveItemModel;
import com.dalveria.allpeopleloke.model.OfflineMoveMainModel;
import com.dalveria.allpeopleloke.umengBaseActivity.UmTitleActivity;
import com.xj.frame.Xjinterface.ClickItemListener;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.base.commonBase.BaseListControl;
import com.xj.frame.base.commonBase.BaseListener.ListListener;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.request.ReuestKeyValues;

import java.util.ArrayList;
import java.util.List;

/**
 * 分会相册
 */
public class FenHuiPhotosActivity extends UmTitleActivity implements ListListener, ClickItemListener {
    @Bind(R.id.show_list)
    PullToRefreshListView show_list;
    @Bind(R.id.hitn_request)
    AlertBase hitn_request;
    private RequestDataControl dataControl;
    public String id;
    private BaseListControl listControl;
    private FenHuiPhotosAdapter adapter;
    private FenHuiPhotosAddview addView;
    /**
     * Set by each successful "bacontent" response. The follow toggle reads and flips its
     * is_follow, so a follow request needs a prior successful load.
     */
    private OfflineMoveMainModel model;
    /**
     * Guards addHeard so the header view is added only once. Later loads do not rebuild it, so the
     * header keeps the branch fields from the first response.
     */
    public boolean isFirst = true;

    /**
     * Uses request code 10, which FenHuiCiricActivity checks in onActivityResult before reloading;
     * the caller must be an Activity for startActivityForResult.
     */
    public static void StartFenHui(Activity context, String id) {
        Intent intent = new Intent(context, FenHuiPhotosActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, 10);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fen_hui_photos;
    }

    @Override
    protected String[] getFlags() {
        return new String[0];
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under "id", the key initActivity reads back through getBundle, so the branch
        // survives recreation.
        outState.putSerializable("id", id);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        id = getBundle(savedInstanceState).getString("id");
        titleView.setHeaderLineVisible(true);
        titleView.setTitle("分会相册");
        dataControl = new RequestDataControl(this, hitn_request);
        dataControl.setListener(requestListener);
        listControl = new BaseListControl(this, this);
        listControl.setListView(show_list);
        listControl.listData = new ArrayList<>();
        setRequestDataControl(dataControl);
        refureshData();
    }

    private void addHeard() {
        if (isFirst) {
            isFirst = false;
            ListView view = show_list.getRefreshableView();
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            addView = new FenHuiPhotosAddview(this);
            addView.setInit(model.branch_cover, model.name, model.branch_wechat, model.branch_address, this);
            addView.setclick_check(model.is_follow);
            addView.setLayoutParams(params);
            view.addHeaderView(addView);
        }
    }

    RequestDataControl.RequestListener requestListener = new RequestDataControl.RequestListener() {
        @Override
        public void isSucess(String msg, String tag) {
            if (tag.equals("bacontent")) {
                listControl.refreshComplete();
                model = JsonAnalysisUtils.getInstance().getOfflineMoveMainModel(msg);
                // Page 1 replaces the list's contents; any other page appends to them.
                if (listControl.page == 1)
                    listControl.listData.clear();
                listControl.listData.addAll(model.getList());
                listControl.setNoData(true);
                addHeard();
                initAdapter();
            } else if (tag.equals("fowingact")) {
                // The new state is the negation of the local flag, and msg is not read. setResult
                // marks the opener for reload, and the header check is then redrawn from the flag.
                model.is_follow = model.is_follow ? false : true;
                setResult(RESULT_OK);
                addView.setclick_check(model.is_follow);
            }
        }

        @Override
        public void isFail(String tag) {
            // Only the list load has a refresh indicator to stop; a failed follow request changes
            // nothing here.
            if (tag.equals("bacontent")) {
                listControl.refreshComplete();
            }
        }
    };

    private void initAdapter() {
        // The adapter is given listControl.listData itself, so later loads only notify it rather
        // than passing a new list.
        if (adapter == null) {
            adapter = new FenHuiPhotosAdapter(this, listControl.listData, this);
            show_list.setAdapter(adapter);
        } else
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.click_check:
                List<ReuestKeyValues> list = new ArrayList<ReuestKeyValues>();
                list.add(new ReuestKeyValues("branch_id", id));  //分会id
                list.add(new ReuestKeyValues("user_id", UserInfomation.getInstance().getInformation().userId));  //用户id
                dataControl.postData(list, "fowingact", "https://www.app-server.example/api/branch/fowingact", true, false, "努力加载中", "");
                break;
        }
    }

    @Override
    public void onClickTitleRightTxt() {

    }

    @Override
    public void onClickTitleRightImg() {

    }

    @Override
    public void refureshData() {
        // The request flags are true only while the list is empty. For example, 0 items gives true
        // for the first load, while 12 items gives false for a pull refresh.
        boolean isResquest = false;
        if (listControl.listData.size() == 0)
            isResquest = true;
        List<ReuestKeyValues> list = new ArrayList<ReuestKeyValues>();
        list.add(new ReuestKeyValues("branch_id", id));  //分会id
        list.add(new ReuestKeyValues("user_id", UserInfomation.getInstance().getInformation().userId));  //用户id
        dataControl.postData(list, "bacontent", "https://www.app-server.example/api/branch/bacontent", isResquest, isResquest, "努力加载中", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        listControl.onDestory();
        dataControl.onDestory();
    }

    @Override
    public void clickItem(Object mode) {
        // Rows hand back an OfflineMoveItemModel, and its id opens the activity detail screen.
        OfflineMoveItemModel model = (OfflineMoveItemModel) mode;
        ActivityDetailActivity.StartFenHuiDetail(this, model.id);
    }
}
