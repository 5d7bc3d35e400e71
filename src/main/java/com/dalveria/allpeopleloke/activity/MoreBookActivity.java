/*
 * Shows a paged, pull-to-refresh list of books, fetched with the request model passed in the
 * launching Intent, plus a right-hand drawer of categories that narrows the list. initActivity
 * wires the clicks, the request control and the list control, then calls refureshData, which posts
 * a page number and page size to the books endpoint. requestListener routes each reply by its tag,
 * "moreBook" or "type_list". Book results build up in listControl.listData and go to
 * MoreItemsAdapter through groupUtils. Categories are fetched while none are held, both after a
 * book reply and when the drawer opens. Picking a category sets the model's book type, resets to
 * page 1 and reloads.
 */
package com.dalveria.allpeopleloke.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.adapter.ClassfiyMoreAdapter;
import com.dalveria.allpeopleloke.adapter.MoreItemsAdapter;
import com.dalveria.allpeopleloke.configer.Connector;
import com.dalveria.allpeopleloke.configer.JsonAnalysisUtils;
import com.dalveria.allpeopleloke.configer.StartActivityUtils;
import com.dalveria.allpeopleloke.model.BookItemMode;
import com.dalveria.allpeopleloke.model.MoreClassfiyMode;
import com.dalveria.allpeopleloke.model.request.BookListRequestModel;
import com.dalveria.allpeopleloke.umengBaseActivity.UMBaseActivity;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.base.commonBase.BaseListControl;
import com.xj.frame.base.commonBase.BaseListener.ListListener;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.request.ReuestKeyValues;
import com.xj.frame.utils.ListGroupUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreBookActivity extends UMBaseActivity implements ListListener,MoreItemsAdapter.ItemOnclick{
    @Bind(R.id.drawer_Layout)
    DrawerLayout drawer_Layout;
    @Bind(R.id.select_item)
    ListView select_item;
    @Bind(R.id.btn_left)
    ImageButton btn_left;
    @Bind(R.id.search_click)
    RelativeLayout search_click;
    @Bind(R.id.btn_sright)
    RelativeLayout btn_sright;
    @Bind(R.id.show_list)
    PullToRefreshListView show_list;
    @Bind(R.id.hitn_request)
    AlertBase hitn_request;
    /**
     * Every post made here reports back through requestListener, tagged with the code string given
     * to postData.
     */
    private RequestDataControl dataControl;
    private BookListRequestModel model;
    private ListGroupUtils<BookItemMode> groupUtils;
    private MoreItemsAdapter adapter;
    private BaseListControl listControl;
    /**
     * The same list instance backs moreAdapter, so it is only ever cleared and refilled in place,
     * never replaced.
     */
    private List<MoreClassfiyMode> classfiyModes = new ArrayList<>();
    private ClassfiyMoreAdapter moreAdapter;
    private MoreClassfiyMode selectClassfiy = null;
    /**
     * The model goes into the extras under "model". initActivity reads that key, and
     * onSaveInstanceState writes it back.
     */
    public static void StartMoreBook(Context context, BookListRequestModel model) {
        Intent intent = new Intent(context, MoreBookActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_more_book;
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // model is changed when a category is picked, so saving it here keeps the chosen book type
        // across recreation.
        outState.putSerializable("model", model);
    }
    @Override
    public void initActivity(Bundle savedInstanceState) {
        // model must be non-null by the time refureshData runs, since refureshData calls
        // model.getValuePairs() without a check.
        model = (BookListRequestModel) getBundle(savedInstanceState, "model");
        setStateColor(Color.WHITE);
        btn_left.setOnClickListener(this);
        search_click.setOnClickListener(this);
        btn_sright.setOnClickListener(this);
        select_item.setOnItemClickListener(moreItemClick);
        dataControl = new RequestDataControl(this, hitn_request);
        dataControl.setListener(requestListener);
        drawer_Layout.addDrawerListener(drawerListener);
        // The drawer starts locked closed so it cannot be swiped open. Only openRight unlocks it,
        // and drawerListener locks it again on close.
        drawer_Layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        // The 3 is handed to ListGroupUtils. MoreItemsAdapter is fed getlistSpil's output, not
        // listData directly.
        groupUtils = new ListGroupUtils<>(3);
        listControl = new BaseListControl(this, this);
        listControl.setListView(show_list);
        // listData must exist before refureshData, which reads its size.
        listControl.listData = new ArrayList<>();
        setRequestDataControl(dataControl);
        setBaseListControl(listControl);
        refureshData();
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_left:
                this.onBackPressed();
                break;
            case R.id.btn_sright:
                openRight();
                break;
            case R.id.search_click:
                // This local shadows the field. Search gets a fresh request with addType 1, and
                // this screen's model is left unchanged.
                BookListRequestModel model = new BookListRequestModel();
                model.addType = 1;
                SearchActivity.StartSearchActivity(this, model);
                break;
        }
    }
    private void initAdapter() {
        // The adapter is created once. Later calls refill its own list in place and notify, so the
        // ListView keeps the same adapter.
        if (adapter == null) {
            adapter = new MoreItemsAdapter(this, groupUtils.getlistSpil(listControl.listData), this);
            show_list.setAdapter(adapter);
        } else {
            adapter.getList().clear();
            adapter.getList().addAll(groupUtils.getlistSpil(listControl.listData));
            adapter.notifyDataSetChanged();
        }
    }
    private void moreAdapter(){
        if(moreAdapter == null){
            moreAdapter = new ClassfiyMoreAdapter(this,classfiyModes);
            select_item.setAdapter(moreAdapter);
        }else{
            // The adapter was built over classfiyModes itself, so after the list is refilled in
            // place, a notify is enough.
            moreAdapter.notifyDataSetChanged();
        }
    }
    private void openRight() {
        drawer_Layout.openDrawer(Gravity.RIGHT);
        drawer_Layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
        // Categories are requested only while none are held, so repeated opens do not re-request
        // once a non-empty list has arrived.
        if(classfiyModes.size() == 0){
            gettype_list();
        }
    }
    DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
        }
        @Override
        public void onDrawerOpened(View drawerView) {
        }
        @Override
        public void onDrawerClosed(View drawerView) {
            // This lock restores the state initActivity set, so the drawer cannot be swiped open
            // again until openRight runs.
            drawer_Layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        }
        @Override
        public void onDrawerStateChanged(int newState) {
        }
    };
    @Override
    protected String[] getFlags() {
        return new String[0];
    }
    @Override
    public void refureshData() {
        // isFirstLoad is true only while no books are held. It is passed as both boolean flags of
        // postData.
        boolean isFirstLoad = false;
        if (listControl.listData.size() == 0) {
            isFirstLoad = true;
        }
        List<ReuestKeyValues> valuePairs = model.getValuePairs();
        valuePairs.add(new ReuestKeyValues("page", listControl.page+""));
        // The 90 must match the threshold in isSucess: a reply of 90 items leaves further loading
        // possible, while a reply of 89 marks no more data.
        valuePairs.add(new ReuestKeyValues("pagesize", 90+""));
        dataControl.postData(valuePairs, "moreBook", Connector.getInstance().books_list, isFirstLoad, isFirstLoad, "努力加载中", "");
    }
    private void gettype_list(){
        // No parameters are sent, both flags are false, and the reply comes back under the
        // "type_list" tag.
        dataControl.postData(null,"type_list",Connector.getInstance().type_list,false,false,"努力加载中","");
    }
    RequestDataControl.RequestListener requestListener = new RequestDataControl.RequestListener() {
        @Override
        public void isSucess(String result, String code) {
            if(code.equals("moreBook")){
                listControl.refreshComplete();
                List<BookItemMode> middles = JsonAnalysisUtils.getInstance().getBookItems(result);
                // Page 1 replaces the list, as happens after a category pick resets the page. Any
                // other page appends to what is already held.
                if (listControl.page == 1) {
                    listControl.listData.clear();
                }
                listControl.listData.addAll(middles);
                // fewer items than a full page means there is nothing more to load
                listControl.setNoData(middles.size() >= 90 ? false : true);
                // The empty-content message is shown only when the combined list, not just this
                // reply, is empty.
                if (listControl.listData.size() == 0) {
                    listControl.nonContentLayout(hitn_request, "暂无数据");
                }
                initAdapter();
                // Loading categories after the first book reply means the drawer usually has
                // content before it is opened.
                if(classfiyModes.size() == 0){
                    gettype_list();
                }
            }else if(code.equals("type_list")){
                // The list is refilled in place rather than reassigned, so moreAdapter keeps
                // seeing the current data.
                classfiyModes.clear();
                classfiyModes.addAll(JsonAnalysisUtils.getInstance().gettypeLists(result));
                moreAdapter();
            }
        }
    @Override
    public void isFail(String code) {
        // Only book requests end the refresh on failure. A failed "type_list" leaves classfiyModes
        // empty, so the next openRight or book reply asks again.
        if(code.equals("moreBook")){
            listControl.refreshComplete();
        }
    }
};
    AdapterView.OnItemClickListener moreItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes classfiyModes directly, the same list the drawer adapter displays.
            selectClassfiy = classfiyModes.get(position);
            moreAdapter.setCurrentSelectItems(selectClassfiy.classfiy);
            // Locking closed also closes the drawer if it is open, so no separate close call is
            // needed.
            drawer_Layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
            // Writing the type into the shared model makes every later page, and any saved state,
            // use this category.
            model.books_booktype = selectClassfiy.id;
            listControl.page = 1;
            refureshData();
        }
    };
    @Override
    public void ItemClick(int posotion) {
        // The position reported by MoreItemsAdapter is used against listData, the ungrouped list,
        // and the item is cast to BookItemMode.
        StartActivityUtils.startBookOrClassflyDetail(this, (BookItemMode) listControl.listData.get(posotion));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both controls are released after the base class tears down, ending their work for this
        // activity.
        dataControl.onDestory();
        listControl.onDestory();
    }

}
