package com.dalveria.allpeopleloke.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.activity.BookListDetailActivity;
import com.dalveria.allpeopleloke.adapter.AllPeopleLokeHistoryAdapter;
import com.dalveria.allpeopleloke.configer.Connector;
import com.dalveria.allpeopleloke.configer.JsonAnalysisUtils;
import com.dalveria.allpeopleloke.model.AllPeopleLokeHistoryModel;
import com.dalveria.allpeopleloke.model.BookItemMode;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.base.commonBase.BaseListControl;
import com.xj.frame.base.commonBase.BaseListener.ListListener;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.base.fragment.BaseFragment;
import com.xj.frame.request.ReuestKeyValues;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged history list, loaded 30 items per request under the "history" request code. Clicking an
 * item opens its book list detail.
 */
public class AllPeopleLokeHistory extends BaseFragment implements ListListener, AllPeopleLokeHistoryAdapter.HistoryListener {

    @Bind(R.id.show_list)
    PullToRefreshListView show_list;
    @Bind(R.id.hitn_request)
    AlertBase hitn_request;

    private RequestDataControl dataControl;
    private BaseListControl listControl;
    private AllPeopleLokeHistoryAdapter adapter;

    private BookItemMode model;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_allpeopleloke_history;
    }

    @Override
    protected void initFragment(View view) {
        Bundle bundle = getArguments();
        if(bundle!=null){
            model = (BookItemMode) bundle.getSerializable("model");
        }
        // Request progress and empty states are shown through hitn_request.
        dataControl = new RequestDataControl(context,hitn_request);
        dataControl.setListener(requestListener);

        listControl = new BaseListControl(context,this);
        listControl.setListView(show_list);
        listControl.listData = new ArrayList<>();

    }

    /**
     * Creates the adapter once over listData, and later calls only notify. listData must therefore
     * stay the same list instance.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new AllPeopleLokeHistoryAdapter(context, listControl.listData, this);
            listControl.show_list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refureshInit() {
        super.refureshInit();
        refureshData();
    }

    /**
     * Page 1 replaces the list and later pages append. A page with fewer than 30 items, say 12,
     * marks the end of the data. An empty list after merging shows the empty-data hint.
     */
    RequestDataControl.RequestListener requestListener = new RequestDataControl.RequestListener() {
        @Override
        public void isSucess(String result, String code) {
            if(code.equals("history")){
                listControl.refreshComplete();
                List<AllPeopleLokeHistoryModel> temp_models = JsonAnalysisUtils.getInstance().getAllPeopleLokeHistoryModels(result);
                if(listControl.page == 1){
                    listControl.listData.clear();
                }
                listControl.listData.addAll(temp_models);
                listControl.setNoData(temp_models.size() >= 30 ? false : true);
                if(listControl.listData.size() ==0){
                    listControl.nonContentLayout(hitn_request,"暂无数据");
                }
                initAdapter();
            }
        }

        @Override
        public void isFail(String code) {
            if(code.equals("history")){
                listControl.refreshComplete();
            }
        }
    };

    @Override
    public void clickMonthList(AllPeopleLokeHistoryModel historyModel) {
    }

    @Override
    public void clickItem(AllPeopleLokeHistoryModel historyModel) {
        BookListDetailActivity.StartBookListDetail(context,historyModel.id);
    }

    /**
     * The same flag goes into both postData arguments. It is true only while the list is empty, so
     * the first load is requested differently from later pages. The page size sent here must equal
     * the 30 checked in the success handler.
     */
    @Override
    public void refureshData() {
        boolean isRefure = listControl.listData.size() == 0 ? true : false;
        List<ReuestKeyValues> postData = new ArrayList<>();
        postData.add(new ReuestKeyValues("page",String.valueOf(listControl.page)));
        postData.add(new ReuestKeyValues("pagesize",String.valueOf(30)));
        dataControl.postData(postData,"history", Connector.getInstance().history,isRefure,isRefure,"努力加载中","");
    }

    /**
     * The adapter is dropped with the view. A rebuilt view then gets a new adapter from
     * initAdapter instead of notifying one attached to the old list.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listControl.onDestory();
        dataControl.onDestory();
        adapter = null;
    }
}
