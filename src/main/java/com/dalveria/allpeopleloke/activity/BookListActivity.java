/*
 * Shows the books of one book list under a collect header, either a list picked by id (type 0) or
 * a user's default list (other types). initActivity restores type and model, wires the request,
 * list and collect controls, then calls refureshData, which posts to one of two endpoints under
 * the shared code booklist_book. requestListener parses the reply, clears the data on page 1 or
 * appends otherwise, then builds or updates the header and the adapter. Tapping the header starts
 * a collect request, and its callback moves the shown collect count by one and flips the collected
 * state.
 */
package com.dalveria.allpeopleloke.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.adapter.BookListStyleAdapter;
import com.dalveria.allpeopleloke.addview.BookListAddview;
import com.dalveria.allpeopleloke.configer.JsonAnalysisUtils;
import com.dalveria.allpeopleloke.configer.StartActivityUtils;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.control.RequestCollectControl;
import com.dalveria.allpeopleloke.model.BookItemMode;
import com.dalveria.allpeopleloke.model.MyCollectBoolItem;
import com.dalveria.allpeopleloke.umengBaseActivity.UmTitleActivity;
import com.xj.frame.Xjinterface.ClickItemListener;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.base.commonBase.BaseListControl;
import com.xj.frame.base.commonBase.BaseListener.ListListener;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.request.ReuestKeyValues;
import com.xj.frame.utils.ListGroupUtils;
import com.xj.frame.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 书单详情
 */

public class BookListActivity extends UmTitleActivity implements ListListener, ClickItemListener {


    @Bind(R.id.show_list)
    PullToRefreshListView show_list;

    private BaseListControl listControl;

    /**
     * For non-zero values, 1 sends default_type "0" and any other value sends "1"; only 1 and 2
     * have their reply read as a wrapper object.
     */
    private int type;//0 按书单id加载，其他按用户默认书单加载

    private MyCollectBoolItem model;
    private ListGroupUtils<BookItemMode> groupUtils;

    private BookListStyleAdapter adapter;
    private BookListAddview addView;


    @Bind(R.id.hitn_request)
    AlertBase hitn_request;
    private RequestDataControl dataControl;
    private RequestCollectControl collectControl;
    private boolean is_collect;//用户是否收藏过书单
    /**
     * Filled from the default-list reply and used as the collect target whenever type is not 0.
     */
    private String user_default_id;


    /**
     * A null model is replaced by an empty MyCollectBoolItem so initActivity can still read
     * model.title and model.id from it.
     */
    public static void startBookList(Context context, int type, MyCollectBoolItem model) {
        if (model == null) {
            model = new MyCollectBoolItem();
        }
        Intent intent = new Intent(context, BookListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("model", model);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_list;
    }

    @Override
    protected String[] getFlags() {
        return new String[0];
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
        outState.putSerializable("model", model);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        type = getBundle(savedInstanceState).getInt("type");
        model = (MyCollectBoolItem) getBundle(savedInstanceState).getSerializable("model");
        titleView.setHeaderLineVisible(true);
        titleView.setTitle(model.title);
        dataControl = new RequestDataControl(this, hitn_request);
        dataControl.setListener(requestListener);

        listControl = new BaseListControl(this, this);
        listControl.setListView(show_list);
        // The adapter is never given listData itself, only what groupUtils.getlistSpil builds from
        // it.
        groupUtils = new ListGroupUtils<>(3);
        listControl.listData = new ArrayList<>();
        collectControl = new RequestCollectControl(this);
        // Counts are adjusted locally instead of refetched: with number "12", a successful collect
        // shows 13 and an uncollect shows 11.
        collectControl.setCollectListener(new RequestCollectControl.CollectListener() {
            @Override
            public void onCollctSucess(boolean collected) {
                is_collect = collected;
                int num=Integer.parseInt(StringUtils.getNumber(model.number));
                if(is_collect){
                    num++;
                }else {
                    num--;
                }
                model.number=String.valueOf(num);
                addView.setCollectNumber(model.number);
                addView.isCollect(is_collect);
            }
        });
        // All three controls are handed to the base activity before the first request is fired.
        setRequestDataControl(dataControl);
        setRequestDataControl(collectControl);
        setBaseListControl(listControl);
        refureshData();

    }


    /**
     * 功能描述：初始化适配器
     */
    private void initAdapter() {
        // The first call creates the adapter; later calls refill its existing list in place and
        // notify it, keeping the same adapter and the header already attached to the ListView.
        if (adapter == null) {
            adapter = new BookListStyleAdapter(this, groupUtils.getlistSpil(listControl.listData), this);
            show_list.setAdapter(adapter);
        } else {
            adapter.getList().clear();
            adapter.getList().addAll(groupUtils.getlistSpil(listControl.listData));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载顶部View
     */
    private void addHeard() {
        // The header is built once; later refreshes only push the latest collect count and
        // collected flag into it.
        if (addView != null) {
            addView.setCollectNumber(model.number);
            addView.isCollect(is_collect);
        } else {
            ListView lv = show_list.getRefreshableView();
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            addView = new BookListAddview(this);
            addView.setInit(model.photo, model.title, model.booklist_author, model.number, "21");
            addView.setLayoutParams(layoutParams);
            // The header is added before initAdapter sets the adapter, which older Android
            // ListView versions require for addHeaderView.
            lv.addHeaderView(addView);
            addView.isCollect(is_collect);
            addView.setListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For type 0 the list's own id is collected, otherwise user_default_id; the
                    // header only exists after a successful reply, so for types 1 and 2 that id is
                    // already set.
                    collectControl.startCollect(type == 0 ? model.id : user_default_id, "3");
                }
            });
        }
    }


    @Override
    public void onClickTitleRightTxt() {

    }

    @Override
    public void onClickTitleRightImg() {

    }

    @Override
    public void clickItem(Object index) {
        // The adapter was given this activity as its ClickItemListener, so each item it reports is
        // expected to be a BookItemMode.
        BookItemMode mode = (BookItemMode) index;
        StartActivityUtils.startBookOrClassflyDetail(this, mode);
    }


    @Override
    public void refureshData() {
        // The two flags passed to postData are true only while no books are held yet, such as on
        // the first load.
        boolean isEmpty;
        if (listControl.listData.size() == 0)
            isEmpty = true;
        else
            isEmpty = false;
        if (type == 0) {
            List<ReuestKeyValues> valuePairs = new ArrayList<>();
            valuePairs.add(new ReuestKeyValues("booklist_id", model.id));
            dataControl.postData(valuePairs, "booklist_book", "https://www.booklist-api.example/api/booklist/booklist_book", isEmpty, isEmpty, "努力加载中", "");
        } else {
            List<ReuestKeyValues> valuePairs = new ArrayList<>();
            valuePairs.add(new ReuestKeyValues("user_id", model.booklist_authorid));
            valuePairs.add(new ReuestKeyValues("user_login_id", UserInfomation.getInstance().getInformation().userId));
            // Type 1 sends default_type "0", and types 2 and above send "1".
            valuePairs.add(new ReuestKeyValues("default_type", type == 1 ? "0" : "1"));
            dataControl.postData(valuePairs, "booklist_book", "https://www.booklist-api.example/api/booklist/booklist_default", isEmpty, isEmpty, "努力加载中", "");
        }
    }


    /**
     * Created by a field initializer during construction, so it already exists when initActivity
     * passes it to dataControl.
     */
    RequestDataControl.RequestListener requestListener = new RequestDataControl.RequestListener() {
        @Override
        public void isSucess(String result, String code) {
            if (code.equals("booklist_book")) {
                listControl.refreshComplete();
                List<BookItemMode> middles;
                // The default-list reply wraps the books in data together with count_collect,
                // is_collect and user_default_id; the by-id reply is handed to getBookItems whole.
                if (type == 1 || type == 2) {
                    JSONObject data = JSON.parseObject(result).getJSONObject("data");
                    String count_collect = data.getString("count_collect");
                    is_collect = data.getBoolean("is_collect");
                    user_default_id = data.getString("user_default_id");
                    model.number = count_collect;
                    middles = JsonAnalysisUtils.getInstance().getBookItems(data.getJSONArray("books"));
                } else {
                    middles = JsonAnalysisUtils.getInstance().getBookItems(result);
                }
                // Page 1 replaces the held books; any other page appends to them.
                if (listControl.page == 1) {
                    listControl.listData.clear();
                }
                listControl.listData.addAll(middles);
                // Passes true whenever a reply holds fewer than 1000 books, e.g. 20 books gives
                // setNoData(true).
                listControl.setNoData(middles.size() >= 1000 ? false : true);

                if (listControl.listData.size() == 0) {
                    listControl.nonContentLayout(hitn_request, "暂无数据");
                }
                // Header before adapter, so a newly created header is attached before the first
                // setAdapter call.
                addHeard();
                initAdapter();
            }

        }

        @Override
        public void isFail(String code) {
            // A failure only ends the refresh; the books already shown stay.
            if (code.equals("booklist_book")) {
                listControl.refreshComplete();
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        listControl.onDestory();
        dataControl.onDestory();
    }
}
