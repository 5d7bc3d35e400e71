/*
 * Shows the essays of the user named by the "id" argument, paged from the user_essay endpoint into
 * a pull-to-refresh list, and lets each row open its detail, be liked, or open a comment dialog.
 * Loading follows the same path as the other list fragments: refureshData posts the page and size
 * through RequestDataControl, and requestListener merges the rows into listControl.listData and
 * updates SuiBiAdapter. Likes go through AddLaudControl, whose success callback hands the row
 * position back so the adapter can update that row in the ListView.
 */
package com.dalveria.allpeopleloke.fragment.nearby;

import android.view.View;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.activity.shuyouquan.PingLunDetailActivity;
import com.dalveria.allpeopleloke.adapter.SuiBiAdapter;
import com.dalveria.allpeopleloke.configer.JsonAnalysisUtils;
import com.dalveria.allpeopleloke.control.request.AddLaudControl;
import com.dalveria.allpeopleloke.dialog.activity.CommentDialog;
import com.dalveria.allpeopleloke.model.SuiBiModel;
import com.dalveria.allpeopleloke.model.request.RequestCommentModel;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.base.commonBase.BaseListControl;
import com.xj.frame.base.commonBase.BaseListener.ListListener;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.base.fragment.BaseFragment;
import com.xj.frame.configer.APPLog;
import com.xj.frame.request.ReuestKeyValues;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 随笔列表
 */
public class SuiBiFragment extends BaseFragment implements ListListener,SuiBiAdapter.ClickSuiBiListener{
    @Bind(R.id.show_list)
    PullToRefreshListView show_list;
    @Bind(R.id.hitn_request)
    AlertBase hitn_request;
    //数据相关
    private SuiBiAdapter adapter;
    private RequestDataControl dataControl;
    private BaseListControl listControl;

    private String user_id;
    private AddLaudControl laudControl;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sui_bi;
    }

    @Override
    protected void initFragment(View view) {
        user_id=getArguments().getString("id");
        dataControl=new RequestDataControl(context,hitn_request);
        dataControl.setListener(requestListener);
        listControl=new BaseListControl(context,this);
        listControl.setListView(show_list);
        // addLaudListener is a field initializer, so it is already set when it is passed here.
        laudControl=new AddLaudControl(context,addLaudListener);
        // No request is made here; the first load happens only when refureshInit or refureshData
        // is called.
        listControl.listData=new ArrayList<>();
    }

    private void initAdapter() {
        if(adapter==null){
            adapter=new SuiBiAdapter(context,listControl.listData,this);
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
        // The loading dialog shows only while no rows are held yet, so later pages and refreshes
        // load without it.
        boolean isDialog= listControl.listData.size()==0 ? true :false;
        List<ReuestKeyValues> list=new ArrayList<>();
        list.add(new ReuestKeyValues("user_id",user_id));
        // essay_type is sent as "0", followed by the current page and a fixed pagesize of 30.
        list.add(new ReuestKeyValues("essay_type","0"));
        list.add(new ReuestKeyValues("page",String.valueOf(listControl.page)));
        list.add(new ReuestKeyValues("pagesize","30"));
        dataControl.postData(list, "user_essay",
                "https://api.bookapp.example/api/user/user_essay", isDialog, isDialog, "努力加载中", "");
    }
    RequestDataControl.RequestListener requestListener=new RequestDataControl.RequestListener() {
        @Override
        public void isSucess(String result, String code) {
            if(code.equals("user_essay")){
                listControl.refreshComplete();
                List<SuiBiModel> middles= JsonAnalysisUtils.getInstance().getSuiBiModels(result);
                if(listControl.page==1){
                    listControl.listData.clear();
                }
                listControl.listData.addAll(middles);

                // Fewer than 30 rows, for example 7, means no further page, while a full page of
                // 30 leaves more possible.
                listControl.setNoData(middles.size() >=30 ? false : true);
                // This is tested after merging, so the placeholder appears only when the whole
                // list is empty.
                if(listControl.listData.size()==0){
                    listControl.nonContentLayout(hitn_request,"暂无数据");


                }
                initAdapter();
            }
        }

        @Override
        public void isFail(String code) {
            // A failure only ends the refresh indicator; rows already loaded remain.
            if(code.equals("user_essay")){
                listControl.refreshComplete();

            }
        }
    };

    @Override
    public void clickItem(SuiBiModel been, int position) {
        // Opens the essay's detail by its id and author, with the fixed value "1".
        PingLunDetailActivity.StartPingLunDetail(context,been.id,"1",been.essay_user);
    }

    @Override
    public void clicZhan(SuiBiModel been, int position) {
        // The row position travels with the like request and comes back in onAddSucess, so the
        // matching row can be updated.
        laudControl.startAddLaud(been.id,been.essay_user,"1",position);
    }

    @Override
    public void clickComment(SuiBiModel been, int position) {
        // Opens CommentDialog for this essay's id and author, with the fixed values "0" and "1".
        CommentDialog.StartComment(context,new RequestCommentModel(been.id,been.essay_user,"0","1"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listControl.onDestory();
        dataControl.onDestory();
        // laudControl is released along with the other controls, since it was created in
        // initFragment for this view.
        laudControl.onDestory();
        adapter = null;
    }
    //是否添加点赞成功
    AddLaudControl.AddLaudListener addLaudListener=new AddLaudControl.AddLaudListener() {
        @Override
        public void onAddSucess(int position) {
            APPLog.e("onAddSucess="+position);
            // The current ListView is passed so the adapter can reach the row at this position,
            // and adapter must still be set when the callback arrives.
            adapter.addClickLaud(position,show_list.getRefreshableView());
        };
    };
}
