/*
 * Lists the collected items that the collect request returns for the type argument "2", as
 * BookItemMode rows in a pull-to-refresh list, and opens the detail screen for a tapped row.
 * initFragment builds RequestCollectControl and BaseListControl, and refureshData asks for the
 * list using the user id held by UserInfomation. requestListener handles replies marked
 * "collect_list", merges them into listControl.listData and creates or refreshes the adapter.
 * onDestroyView releases both helpers and drops the adapter.
 */
package com.dalveria.allpeopleloke.fragment.collect;

import android.view.View;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.adapter.ClassfiyAdapter;
import com.dalveria.allpeopleloke.configer.JsonAnalysisUtils;
import com.dalveria.allpeopleloke.configer.StartActivityUtils;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.control.RequestCollectControl;
import com.dalveria.allpeopleloke.model.BookItemMode;
import com.xj.frame.Xjinterface.ClickItemListener;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.base.commonBase.BaseListControl;
import com.xj.frame.base.commonBase.BaseListener.ListListener;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：分类
 */
public class CollectClassriyFragment extends BaseFragment implements ListListener,ClickItemListener {
    @Bind(R.id.show_list)
    PullToRefreshListView show_list;
    @Bind(R.id.hitn_request)
    AlertBase hitn_request;

    private BaseListControl listControl;
    private RequestCollectControl collectControl;
    private ClassfiyAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collet_classfiy;
    }

    @Override
    protected void initFragment(View view) {
        collectControl = new RequestCollectControl(context,hitn_request);
        collectControl.setListener(requestListener);
        listControl = new BaseListControl(context, this);
        listControl.setListView(show_list);
        // The adapter and the listener share this single list, so rows are added to it in place
        // rather than replaced.
        listControl.listData = new ArrayList<BookItemMode>();
    }

    private void initAdapter() {
        if (adapter == null) {
            // Passing this makes clickItem below receive taps on adapter rows.
            adapter = new ClassfiyAdapter(context, listControl.listData,this);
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
        // The loading hint is requested only while the list is empty.
        boolean loading = listControl.listData.size()==0?true:false;
        // Only the first argument distinguishes this request from the two sibling collect
        // fragments, which pass "1" and "0".
        collectControl.collectList("2",loading, UserInfomation.getInstance().getInformation().userId);
    }

    RequestDataControl.RequestListener requestListener = new RequestDataControl.RequestListener() {
        @Override
        public void isSucess(String result, String mark) {
            if (mark.equals("collect_list")) {
                listControl.refreshComplete();
                List<BookItemMode> models = JsonAnalysisUtils.getInstance().getBookItems(result);
                // A first-page reply replaces the rows, and later pages append to them.
                if (listControl.page == 1)
                    listControl.listData.clear();
                listControl.listData.addAll(models);
                // A reply below 1000 items marks the end: 40 items gives setNoData(true), and 1000
                // or more gives false.
                listControl.setNoData(models.size() >= 1000? false : true);
                if (listControl.listData.size() == 0) {
                    // The empty layout is shown only when nothing at all is loaded.
                    listControl.nonContentLayout(hitn_request, "暂无数据");
                }
                initAdapter();
            }
        }

        @Override
        public void isFail(String mark) {
            if (mark.equals("collect_list")) {
                listControl.refreshComplete();
            }
        }
    };


    @Override
    public void clickItem(Object index) {
        // The tapped object must be a BookItemMode, the element type of listData, or this cast
        // throws.
        BookItemMode model = (BookItemMode) index;
        StartActivityUtils.startBookOrClassflyDetail(context, model);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listControl.onDestory();
        collectControl.onDestory();
        // Clearing the adapter makes initAdapter build a new one for the new show_list when the
        // view is created again.
        adapter = null;
    }
}
