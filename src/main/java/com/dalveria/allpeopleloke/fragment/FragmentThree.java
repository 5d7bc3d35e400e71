/*
 * Shows a paged feed of essays with likes and comments, gated on login, plus a badge for unread
 * notifications. initFragment builds the request, like, list and broadcast controllers, then loads
 * page one. Each response lands in requestListener, which merges rows into listControl.listData
 * and binds the adapter to that list or refreshes it. A login broadcast resets paging to page 1
 * and reloads. Both the login and push_code broadcasts recompute the badge through setInorHitn.
 * Taps on the header views pass through ShowLoging() first, and feed-row taps come back through
 * the ShuYouQuanAdapter callbacks.
 */
package com.dalveria.allpeopleloke.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalveria.allpeopleloke.BaseJudgeLogingFragment;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.activity.SearchActivity;
import com.dalveria.allpeopleloke.activity.shuyouquan.InformationActivity;
import com.dalveria.allpeopleloke.activity.shuyouquan.PeopelTypeActivity;
import com.dalveria.allpeopleloke.activity.shuyouquan.PingLunDetailActivity;
import com.dalveria.allpeopleloke.activity.shuyouquan.SendSuiBiActivity;
import com.dalveria.allpeopleloke.adapter.ShuYouQuanAdapter;
import com.dalveria.allpeopleloke.configer.JsonAnalysisUtils;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.control.request.AddLaudControl;
import com.dalveria.allpeopleloke.dialog.activity.CommentDialog;
import com.dalveria.allpeopleloke.model.ShuYouQuan;
import com.dalveria.allpeopleloke.model.request.RequestCommentModel;
import com.dalveria.allpeopleloke.model.request.RequestEssayModel;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.base.commonBase.BaseBroadCastControl;
import com.xj.frame.base.commonBase.BaseListControl;
import com.xj.frame.base.commonBase.BaseListener.ListListener;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.configer.NotificationWhat;
import com.xj.frame.request.ReuestKeyValues;
import com.xj.frame.utils.db.CacheDbUtils;
import com.xj.frame.widget.AlphaImageView;

import java.util.ArrayList;
import java.util.List;

public class FragmentThree extends BaseJudgeLogingFragment implements ListListener,ShuYouQuanAdapter.ClickShuYouQuanListener {

    @Bind(R.id.add_haoyou)
    ImageView add_haoyou;//添加朋友
    @Bind(R.id.show_list)
    PullToRefreshListView show_list;
    @Bind(R.id.hitn_request)//提示异常
            AlertBase hitn_request;
    @Bind(R.id.search_click)//搜索
    RelativeLayout search_click;

    @Bind(R.id.information)
    FrameLayout information;
    @Bind(R.id.information_hitn)
    ImageView information_hitn;//是否显示系统消息提示，1是有消息
    //编辑
    @Bind(R.id.edite_suibi)
    AlphaImageView edite_suibi;
    
    private RequestDataControl dataControl;
    private ShuYouQuanAdapter adapter;
    private BaseListControl listControl;//上拉刷新的
    private AddLaudControl laudControl;//点赞
    /**
     * Registered for the login action and the push_code action; torn down in onDestroyView.
     */
    private BaseBroadCastControl broadCastControl;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_three;
    }

    @Override
    protected void initFragment(View view) {
        add_haoyou.setOnClickListener(this);
        search_click.setOnClickListener(this);
        information.setOnClickListener(this);
        edite_suibi.setOnClickListener(this);
        dataControl = new RequestDataControl(context,hitn_request);
        dataControl.setListener(requestListener);
        laudControl = new AddLaudControl(context,addLaudListener);
        listControl = new BaseListControl(context,this);
        listControl.setListView(show_list);
        // Must be set before refureshData, which reads its size. The adapter later shares this
        // same list.
        listControl.listData = new ArrayList<>();
        broadCastControl = new BaseBroadCastControl(context,new String[]{NotificationWhat.getInstance().Logging,"push_code"});
        broadCastControl.setListener(brodCastListener);
        setInorHitn(); //推：小红点
        refureshData();//获取上面listview的数据
    }


    /**
     * 点赞成功的监听
     */
    AddLaudControl.AddLaudListener addLaudListener = new AddLaudControl.AddLaudListener() {
        @Override
        public void onAddSucess(int postion) {//添加数据，并更新adapter
            // Hands the adapter the row position together with the inner ListView of the
            // pull-to-refresh wrapper.
            adapter.addClickLaud(postion,show_list.getRefreshableView());
        }
    };

    /**
     * 监听广播事件
     */
    BaseBroadCastControl.BaseBrodCastListener brodCastListener = new BaseBroadCastControl.BaseBrodCastListener() {
        @Override
        public void onBradcastLoging() {
            // Resets paging before reloading, so isSucess treats the reply as page 1 and clears
            // the rows loaded before the login change.
            listControl.page = 1;
            refureshData();//登录，进行刷新获取数据
            setInorHitn();//登入登出，即修改通知界面
        }

        @Override
        public void onBradcastNetLink(boolean isLink, int network) {

        }

        @Override
        public void onBradcastOther(Context context, Intent intent) {
            // Matches by action string; any other action reaching this method is ignored.
            if(intent.getAction().equals("push_code")){//更新通知
                setInorHitn();
            }
        }
    };

    /**
     * 列表上拉加载更多控制
     */
    @Override
    public void refureshData() {
        List<ReuestKeyValues> reuestKeyValues = new ArrayList<>();
        reuestKeyValues.add(new ReuestKeyValues("page", String.valueOf(listControl.page)));
        // The limit of 30 pairs with the models.size() < 30 check in isSucess, which decides that
        // no more pages exist.
        reuestKeyValues.add(new ReuestKeyValues("limit", "30"));
        reuestKeyValues.add(new ReuestKeyValues("user_id", UserInfomation.getInstance().getInformation().userId));
        // The two progress flags are true only while no rows are loaded yet, so reloads made with
        // rows already shown pass false.
        boolean isProgress = listControl.listData.size()==0;
        // The code string tags this request, and both callbacks check for it before acting.
        dataControl.postData(reuestKeyValues, "Essay_index", "https://www.bookshare.example/api/Essay/index",isProgress,isProgress,"努力加载中","");
    }

    /**
     * listview网络请求成功监听事件
     */
    RequestDataControl.RequestListener requestListener = new RequestDataControl.RequestListener() {
        @Override
        public void isSucess(String result, String code) {
            if(code.equals("Essay_index")){//列表数据的获取
                listControl.refreshComplete();
                List<ShuYouQuan> models = JsonAnalysisUtils.getInstance().getShuYouQuans(result);
                // Page 1 replaces the list and later pages append to it. For example, 30 rows
                // followed by 12 rows gives 42 rows and marks the end, because 12 < 30.
                if(listControl.page==1){
                    listControl.listData.clear();
                }
                listControl.listData.addAll(models);
                listControl.setNoData(models.size()<30);
                // An empty list after merging swaps in the no-content view with its message.
                if(listControl.listData.size()==0)
                    listControl.nonContentLayout(hitn_request,"暂无数据");
                initAdapter();
                setInorHitn();
            }
        }

        @Override
        public void isFail(String code) {
            if(code.equals("Essay_index")){
                // A failure only ends the refresh state; rows already loaded stay.
                listControl.refreshComplete();
            }
        }
    };

    /**
     * 初始化数据
     */
    private void initAdapter() {
        // The adapter is built once over listControl.listData. Later replies change that same
        // list, so notifying the adapter is enough.
        if(adapter==null){
            adapter = new ShuYouQuanAdapter(context,listControl.listData,this);
            show_list.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // Every tap, search included, is dropped unless ShowLoging() returns true, and
        // super.onClick runs only in that case.
        if(ShowLoging()){
            super.onClick(v);
            switch (v.getId()){
                case R.id.information://朋友消息
                    startActivity(new Intent(context,InformationActivity.class));
                    break;
                case R.id.edite_suibi://编辑更多
                    SendSuiBiActivity.startSuiBi(context,new RequestEssayModel("","","","0"));
                    break;
                case R.id.add_haoyou://添加朋友
                    startActivity(new Intent(context,PeopelTypeActivity.class));
                    break;
                case R.id.search_click:
                    if(ShowLoging())
                        SearchActivity.StartSearchSuiBiActivity(context);
                    break;
            }
        }
    }

    /**
     * 评论跳转事件
     */
    @Override
    public void clickItem(ShuYouQuan been, int postion) {
        PingLunDetailActivity.StartPingLunDetail(context,been.id,"1",been.essay_user);
    }

    /**
     * 添加点赞事件
     */
    @Override
    public void clicZhan(ShuYouQuan been, int postion) {
        // Passes the row position through so that onAddSucess can update that row.
        laudControl.startAddLaud(been.id,been.essay_user,"1",postion);
    }

    /**
     * 添加评论事件
     */
    @Override
    public void clickComment(ShuYouQuan been, int postion) {
        CommentDialog.StartComment(context,new RequestCommentModel(been.id,been.essay_user,"0","1"));
    }


    private void setInorHitn(){
        // The dot shows only when the cached push_code value is "1" and the user is logged in.
        // Otherwise it is set to INVISIBLE, which keeps its layout space.
        if(CacheDbUtils.getInstance().getJsonData("push_code").equals("1")&&isLoging()){
            information_hitn.setVisibility(View.VISIBLE);
        }else{
            information_hitn.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases every controller and drops the adapter, so a recreated view gets a new adapter
        // from initAdapter instead of one tied to the old list view.
        listControl.onDestory();
        dataControl.onDestory();
        broadCastControl.onDestory();
        laudControl.onDestory();
        adapter = null;

    }
}
