/*
 * Lists the collected essays that the collect request returns for the type argument "0", as
 * ShuYouQuan rows in a pull-to-refresh list, with open, laud and comment actions for each row.
 * initFragment builds the collect, list and laud helpers, and refureshData requests the list using
 * the user id held by UserInfomation. requestListener handles replies marked "collect_list",
 * merges them into listControl.listData and creates or refreshes the adapter. A successful laud
 * returns its row position through addLaudListener to the adapter, and onDestroyView releases all
 * three helpers.
 */
package com.dalveria.allpeopleloke.fragment.collect;

import android.view.View;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.activity.shuyouquan.PingLunDetailActivity;
import com.dalveria.allpeopleloke.adapter.ShuYouQuanAdapter;
import com.dalveria.allpeopleloke.configer.JsonAnalysisUtils;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.control.RequestCollectControl;
import com.dalveria.allpeopleloke.control.request.AddLaudControl;
import com.dalveria.allpeopleloke.dialog.activity.CommentDialog;
import com.dalveria.allpeopleloke.model.ShuYouQuan;
import com.dalveria.allpeopleloke.model.request.RequestCommentModel;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.base.commonBase.BaseListControl;
import com.xj.frame.base.commonBase.BaseListener.ListListener;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.base.fragment.BaseFragment;
import com.xj.frame.configer.APPLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：随笔
 */
public class CollectSuiBiFragment extends BaseFragment implements ListListener, ShuYouQuanAdapter.ClickShuYouQuanListener {
    @Bind(R.id.show_list)
    PullToRefreshListView show_list;
    @Bind(R.id.hitn_request)
    AlertBase hitn_request;
    private BaseListControl listControl;
    private RequestCollectControl collectControl;
    private ShuYouQuanAdapter adapter;
    private AddLaudControl laudControl;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collect_suibi;
    }

    @Override
    protected void initFragment(View view) {
        collectControl = new RequestCollectControl(context, hitn_request);
        listControl = new BaseListControl(context, this);
        listControl.setListView(show_list);
        collectControl.setListener(requestListener);
        // The adapter and the listener share this one list, so rows are changed in place.
        listControl.listData = new ArrayList<ShuYouQuan>();
        // addLaudListener is a field initialized before this method runs, so it is already set
        // when it is passed here.
        laudControl = new AddLaudControl(context, addLaudListener);
    }

    private void initAdapter() {
        if (adapter == null) {
            // Passing this routes clickItem, clicZhan and clickComment from the rows to the
            // handlers below.
            adapter = new ShuYouQuanAdapter(context, listControl.listData, this);
            show_list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refureshInit() {
        super.refureshInit();
        refureshData();
    }

    @Override
    public void refureshData() {
        // The loading hint is requested only while no rows are shown.
        boolean loading = listControl.listData.size() == 0 ? true : false;
        // "0" is the only argument that differs from the sibling collect fragments' calls.
        collectControl.collectList("0", loading, UserInfomation.getInstance().getInformation().userId);
    }

    RequestDataControl.RequestListener requestListener = new RequestDataControl.RequestListener() {
        @Override
        public void isSucess(String result, String mark) {
            if (mark.equals("collect_list")) {
                listControl.refreshComplete();
                // Replies are parsed with getOtherShuYouQuans into the same type the adapter
                // renders.
                List<ShuYouQuan> quans = JsonAnalysisUtils.getInstance().getOtherShuYouQuans(result);
                // A first-page reply replaces the rows, and later pages append to them.
                if (listControl.page == 1)
                    listControl.listData.clear();
                listControl.listData.addAll(quans);
                // Under 1000 parsed items the list is marked as finished: 20 items gives
                // setNoData(true), and 1000 or more gives false.
                listControl.setNoData(quans.size() >= 1000 ? false : true);
                // The empty layout is shown only when the merged list has no rows.
                if (listControl.listData.size() == 0)
                    listControl.nonContentLayout(hitn_request, "暂无数据");
                initAdapter();
            }
        }

        @Override
        public void isFail(String mark) {
            if (mark.equals("collect_list"))
                listControl.refreshComplete();
        }
    };
    AddLaudControl.AddLaudListener addLaudListener = new AddLaudControl.AddLaudListener() {
        @Override
        public void onAddSucess(int position) {
            APPLog.e("onAddSucess=" + position);
            // The position is the one given to startAddLaud in clicZhan. The adapter uses the
            // inner ListView from getRefreshableView to update that row.
            adapter.addClickLaud(position, show_list.getRefreshableView());
        }
    };

    @Override
    public void clickItem(ShuYouQuan quan, int postion) {
        // The essay id and its author from the row open the detail screen with "1" as the second
        // argument.
        PingLunDetailActivity.StartPingLunDetail(context, quan.id, "1", quan.essay_user);
    }

    @Override
    public void clicZhan(ShuYouQuan quan, int postion) {
        // Unlike NotesFragment, no ShowLoging check happens before the laud request here.
        laudControl.startAddLaud(quan.id, quan.essay_user, "1", postion);
    }

    @Override
    public void clickComment(ShuYouQuan quan, int postion) {
        // The comment request is built from the row's id and essay_user, with the fixed arguments
        // "0" and "1".
        CommentDialog.StartComment(context, new RequestCommentModel(quan.id, quan.essay_user, "0", "1"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listControl.onDestory();
        collectControl.onDestory();
        laudControl.onDestory();
        // A null adapter makes initAdapter attach a fresh one when the view is created again.
        adapter = null;
    }
}
