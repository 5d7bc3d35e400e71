/*
 * Shows a user's collected book lists in a pull-to-refresh list, topped by a fixed header of two
 * entries built from the "think" and "read" arguments. initFragment reads the arguments, wires
 * RequestCollectControl and BaseListControl to this fragment, then adds the header and the
 * adapter. Each refresh asks collectControl for the list, and requestListener merges the result
 * into listControl.listData, which the adapter shares. Taps on a header entry open
 * BookListActivity, while taps on a list row arrive in clickItem and open that list's detail
 * screen.
 */
package com.dalveria.allpeopleloke.fragment.nearby;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.activity.BookListActivity;
import com.dalveria.allpeopleloke.activity.BookListDetailActivity;
import com.dalveria.allpeopleloke.adapter.MyCollectBookItemsAdapter;
import com.dalveria.allpeopleloke.addview.MyCreateBookItemsAddview;
import com.dalveria.allpeopleloke.configer.JsonAnalysisUtils;
import com.dalveria.allpeopleloke.control.RequestCollectControl;
import com.dalveria.allpeopleloke.model.MyCollectBoolItem;
import com.dalveria.allpeopleloke.model.MyCreateBookItems;
import com.xj.frame.Xjinterface.ClickItemListener;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.base.commonBase.BaseListControl;
import com.xj.frame.base.commonBase.BaseListener.ListListener;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.base.fragment.BaseFragment;
import com.xj.frame.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 书单列表
 */
public class BookListFragment extends BaseFragment implements ListListener,ClickItemListener{
    @Bind(R.id.show_list)
    PullToRefreshListView show_list;
    @Bind(R.id.hitn_request)
    AlertBase hitn_request;
 //数据相关
    private MyCollectBookItemsAdapter adapter;
    private RequestCollectControl collectControl;
    private BaseListControl listControl;

    private String user_id;
    private String think;
    private String read;
    private String name;
    /**
     * Guards addHeard so the header view is attached only once per fragment instance; this class
     * only ever clears it, never sets it back to true.
     */
    private boolean isfirst = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_list;
    }

    @Override
    protected void initFragment(View view) {
        // getArguments() must be non-null; a missing key leaves the field null, and user_id goes
        // straight into every collect request.
        user_id=getArguments().getString("id");
        think=getArguments().getString("think");
        read=getArguments().getString("read");
        name=getArguments().getString("name");

        collectControl=new RequestCollectControl(context);
        // requestListener is a field initializer, so it already exists when initFragment passes it
        // here.
        collectControl.setListener(requestListener);
        listControl=new BaseListControl(context,this);
        listControl.setListView(show_list);
        // The list must exist before initAdapter, because the adapter is built around this very
        // list and later updates only change it in place.
        listControl.listData=new ArrayList<>();
        addHeard();
        initAdapter();
    }

    /**
     * 添加头部的数据
     */
    private void addHeard() {
        if(isfirst){
            isfirst=false;
            ListView lv=show_list.getRefreshableView();
            AbsListView.LayoutParams layoutParams=new AbsListView.LayoutParams(AbsListView.LayoutParams.
                    MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            MyCreateBookItemsAddview addView=new MyCreateBookItemsAddview(context);
            List<MyCreateBookItems> itemses=new ArrayList<>();
            // The two header entries get ids "0" and "1" and carry the think and read values taken
            // from the arguments.
            MyCreateBookItems myCreateBookItems=new MyCreateBookItems("0", StringUtils.imagepath,"想读的书",think);
            MyCreateBookItems myCreateBookItems1=new MyCreateBookItems("1",StringUtils.imagepath,"已读的书",read);
            itemses.add(myCreateBookItems);
            itemses.add(myCreateBookItems1);
            addView.setInit(itemses,clickItemListener);
            addView.setLayoutParams(layoutParams);
            lv.addHeaderView(addView);
        }
    }


    private ClickItemListener clickItemListener=new ClickItemListener() {
        @Override
        public void clickItem(Object index) {
            // The index must be an Integer or the cast throws; 0 opens BookListActivity with type
            // 1, 1 opens it with type 2, and any other value does nothing. Both cases pass the
            // author name and id from the arguments.
            Integer i=(Integer)index;
            MyCollectBoolItem boolItem=new MyCollectBoolItem();
            boolItem.booklist_author=name;
            boolItem.booklist_authorid=user_id;
            switch (i){
                case 0:
                    boolItem.title="想读的书";
                    BookListActivity.startBookList(context,1,boolItem);
                    break;
                case 1:
                    boolItem.title="已读的书";
                    BookListActivity.startBookList(context,2,boolItem);
                    break;
            }
        }
    };
    private void initAdapter() {
        // The adapter is built once on the shared listData; later calls only notify it, because
        // the list it holds has already been changed in place.
        if(adapter==null){
            adapter=new MyCollectBookItemsAdapter(context,listControl.listData,this);
            show_list.setAdapter(adapter);
        }else{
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
        // The page argument is always "1", so each refresh asks for the first page whatever
        // listControl.page holds.
        collectControl.collectList("1",false,user_id);
    }

    RequestDataControl.RequestListener requestListener=new RequestDataControl.RequestListener() {
        @Override
        public void isSucess(String result, String code) {
            // Only responses tagged "collect_list" are handled; other codes reaching this listener
            // are ignored.
            if(code.equals("collect_list")){
                listControl.refreshComplete();
                List<MyCollectBoolItem> middles= JsonAnalysisUtils.getInstance().getMyCollectBoolItems(result);
                // On page 1 the old rows are cleared so a refresh replaces the list, while other
                // pages append; the following addHeard does nothing once the header exists.
                if(listControl.page==1){
                    listControl.listData.clear();
                }
                listControl.listData.addAll(middles);
                initAdapter();
                addHeard();

            }
        }

        @Override
        public void isFail(String code) {
            // A failure only stops the refresh indicator and redraws; rows already loaded stay in
            // place.
            if(code.equals("collect_list")){
                listControl.refreshComplete();
                initAdapter();
                addHeard();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listControl.onDestory();
        collectControl.onDestory();
        // Nulling adapter makes the next initAdapter, after the view is recreated, build a fresh
        // adapter for the new ListView.
        adapter = null;
    }

    @Override
    public void clickItem(Object index) {
        // Rows report their MyCollectBoolItem, and its id opens BookListDetailActivity.
        MyCollectBoolItem item=(MyCollectBoolItem)index;
        BookListDetailActivity.StartBookListDetail(context,item.id);
    }
}
