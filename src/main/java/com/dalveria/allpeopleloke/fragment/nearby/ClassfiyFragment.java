/*
 * Lists books for the user named by the "id" argument, loaded page by page from the buy_books_list
 * endpoint into a pull-to-refresh list. RequestDataControl posts each request and reports back
 * through requestListener. That listener merges rows into the BaseListControl's shared listData
 * and refreshes the ClassfiyAdapter, and row taps come back through clickItem. Data loads at once
 * only when the "activty_style" argument is 1; otherwise it loads only when refureshInit or
 * refureshData is called.
 */
package com.dalveria.allpeopleloke.fragment.nearby;

import android.view.View;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.adapter.ClassfiyAdapter;
import com.dalveria.allpeopleloke.configer.JsonAnalysisUtils;
import com.dalveria.allpeopleloke.configer.StartActivityUtils;
import com.dalveria.allpeopleloke.model.BookItemMode;
import com.xj.frame.Xjinterface.ClickItemListener;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.base.commonBase.BaseListControl;
import com.xj.frame.base.commonBase.BaseListener.ListListener;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.base.fragment.BaseFragment;
import com.xj.frame.request.ReuestKeyValues;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 分类页面的fragment
 */
public class ClassfiyFragment extends BaseFragment implements  ListListener,ClickItemListener{
    @Bind(R.id.show_list)
    PullToRefreshListView show_list;
    @Bind(R.id.hitn_request)
    AlertBase hitn_request;
    //数据
    private ClassfiyAdapter adapter;
    private RequestDataControl dataControl;
    private BaseListControl listControl;
    private String user_id;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_classfiy;
    }

    @Override
    protected void initFragment(View view) {
        user_id=getArguments().getString("id");
        dataControl=new RequestDataControl(context,hitn_request);
        dataControl.setListener(requestListener);
        listControl=new BaseListControl(context,this);
        listControl.setListView(show_list);
        listControl.listData=new ArrayList<>();
        // A missing activty_style defaults to 0, which skips the immediate load.
        int activty_style=getArguments().getInt("activty_style",0);
        if (activty_style==1){
            refureshData();
        }
    }

    private void initAdapter() {
        if(adapter==null){
            adapter=new ClassfiyAdapter(context,listControl.listData,this);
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
        // The loading dialog shows only while the list is still empty, for example on the first
        // load, and not on later refreshes or pages.
        boolean isDialog= listControl.listData.size()==0 ? true :false;
        List<ReuestKeyValues> list=new ArrayList<>();
        list.add(new ReuestKeyValues("user_id",user_id));
        // The page number comes from listControl, and pagesize is fixed at 30, the same number the
        // success handler uses to decide whether more pages exist.
        list.add(new ReuestKeyValues("page",String.valueOf(listControl.page)));
        list.add(new ReuestKeyValues("pagesize","30"));
        dataControl.postData(list, "buy_books_list",
                "https://api.bookapp.example/api/books/buy_books_list", isDialog, isDialog, "努力加载中", "");

    }
    RequestDataControl.RequestListener requestListener=new RequestDataControl.RequestListener() {
        @Override
        public void isSucess(String result, String code) {
            if(code.equals("buy_books_list")){
                listControl.refreshComplete();
                List<BookItemMode> middles= JsonAnalysisUtils.getInstance().getBookItems(result);
                if(listControl.page==1){
                    listControl.listData.clear();
                }
                listControl.listData.addAll(middles);
                // A page with fewer than 30 rows marks the end: 12 rows set noData to true, while
                // exactly 30 leave further pages possible.
                listControl.setNoData(middles.size() >=30 ? false : true);
                // This is checked after merging, so the empty placeholder appears only when no
                // rows are held at all, not when a later page comes back empty.
                if(listControl.listData.size()==0){
                    listControl.nonContentLayout(hitn_request,"暂无数据");
                }
                initAdapter();
            }
        }

        @Override
        public void isFail(String code) {
            // A failure only ends the refresh; the adapter and the rows it already holds are left
            // as they were.
            if(code.equals("buy_books_list")){
                listControl.refreshComplete();


            }
        }
    };

    @Override
    public void clickItem(Object index) {
        // The adapter reports the tapped BookItemMode, which picks the detail screen that
        // StartActivityUtils opens.
        BookItemMode mode=(BookItemMode)index;
        StartActivityUtils.startBookOrClassflyDetail(context,mode);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listControl.onDestory();
        dataControl.onDestory();
        // Nulling adapter makes a recreated view get a fresh adapter instead of notifying one
        // attached to the old ListView.
        adapter = null;
    }
}
