/*
 * Loads one user's book list from one of two endpoints and shows it in a pull-to-refresh list. The
 * code argument picks the endpoint. Each refresh posts a request tagged books_list, and the
 * listener merges the parsed rows into listControl.listData, then creates or refreshes the
 * adapter. Tapping a row hands the book to the host through SelectBookListener.
 */
package com.dalveria.allpeopleloke.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.adapter.MoreItemsAdapter;
import com.dalveria.allpeopleloke.configer.JsonAnalysisUtils;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.lokeListener.SelectBookListener;
import com.dalveria.allpeopleloke.model.BookItemMode;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.base.commonBase.BaseListControl;
import com.xj.frame.base.commonBase.BaseListener.ListListener;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.base.fragment.BaseFragment;
import com.xj.frame.configer.APPLog;
import com.xj.frame.request.ReuestKeyValues;
import com.xj.frame.utils.ListGroupUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectBookFragment extends BaseFragment implements ListListener, MoreItemsAdapter.ItemOnclick {
    /**
     * Chooses the endpoint in getURL. A value of 0, which is also the default when no argument is
     * given, selects the first endpoint, and any other value selects the second.
     */
    private int code = 0;
    @Bind(R.id.show_list)
    PullToRefreshListView show_list;
    @Bind(R.id.hitn_request)
    AlertBase hitn_request;

    private BaseListControl listControl;
    private RequestDataControl dataControl;
    private MoreItemsAdapter adapter;

    SelectBookListener bookListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_book;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            // The host must implement SelectBookListener. If the cast fails, the exception is
            // dropped and bookListener stays null.
            bookListener = (SelectBookListener) activity;
        } catch (Exception e) {
        }
    }


    @Override
    protected void initFragment(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            code = bundle.getInt("code", 0);
            APPLog.e("code", code);
        }
        dataControl = new RequestDataControl(context, hitn_request);
        dataControl.setListener(requestListener);
        groupUtils = new ListGroupUtils<>(3);
        listControl = new BaseListControl(context, this);
        listControl.setListView(show_list);
        // Starts empty so refureshData can read its size before any response arrives.
        listControl.listData = new ArrayList<>();
    }

    private void initDAdapter() {
        if (adapter == null) {
            // The adapter is built once from groupUtils' split of listData, and later calls only
            // notify it. onDestroyView resets it to null so a recreated view gets a new adapter.
            adapter = new MoreItemsAdapter(context, groupUtils.getlistSpil(listControl.listData), this);
            show_list.setAdapter(adapter);
        } else adapter.notifyDataSetChanged();
    }

    @Override
    public void refureshInit() {
        super.refureshInit();
        refureshData();
    }

    public String getURL() {
        if (code == 0) {
            return "https://www.bookclub.example/api/Booklist/user_now_books";  //正在读的
        } else {
            return "https://www.bookclub.example/api/Booklist/user_history_books";  //读过的
        }
    }

    @Override
    public void refureshData() {
        // True only while listData is empty, as on first load; it is passed for two flag arguments
        // of postData.
        boolean isMore = listControl.listData.size() == 0;
        List<ReuestKeyValues> list = new ArrayList<>();
        list.add(new ReuestKeyValues("user_id", UserInfomation.getInstance().getInformation().userId));
        dataControl.postData(list, "books_list", getURL(), isMore, isMore, "努力加载中", "");
    }

    RequestDataControl.RequestListener requestListener = new RequestDataControl.RequestListener() {
        @Override
        public void isSucess(String info, String code) {
            if (code.equals("books_list")) {
                listControl.refreshComplete();
                List<BookItemMode> list = JsonAnalysisUtils.getInstance().getBookItems(info);
                // On page 1 the old rows are cleared, so a first-page response replaces the list
                // instead of appending to it.
                if (listControl.page == 1) {
                    listControl.listData.clear();
                }
                listControl.listData.addAll(list);
                // Fewer than 30 rows marks the end of data. For example, 12 rows sets no-data to
                // true, while a full 30 sets it to false.
                listControl.setNoData(list.size() >= 30 ? false : true);
                if (listControl.listData.size() == 0) {
                    listControl.nonContentLayout(hitn_request, "暂无数据");
                }
                initDAdapter();
            }
        }

        @Override
        public void isFail(String code) {
            if (code.equals("books_list")) {
                // On failure only the refresh indicator stops; rows already shown stay.
                listControl.refreshComplete();
            }
        }
    };

    private ListGroupUtils<BookItemMode> groupUtils;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dataControl.onDestory();
        listControl.onDestory();
        adapter = null;
    }

    @Override
    public void ItemClick(int posotion) {
        bookListener.onclickItem((BookItemMode) listControl.listData.get(posotion));
    }
}
