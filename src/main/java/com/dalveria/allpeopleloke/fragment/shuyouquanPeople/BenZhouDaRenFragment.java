/*
 * Shows a pull-to-refresh list of people, loaded page by page through the weekTalentList request.
 * Tapping a row opens that person's detail screen, and each row has a follow button. initFragment
 * must run first: it builds the request, list and follow controls and the empty listData that
 * every later step reads. refureshData posts a page request, and requestListener merges the parsed
 * people into listData, then creates or refreshes the adapter. A follow tap goes through
 * followControl, and its success callback redraws the affected row.
 */
package com.dalveria.allpeopleloke.fragment.shuyouquanPeople;

import android.view.View;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.activity.NearbyPeopleDetailActivity;
import com.dalveria.allpeopleloke.adapter.ShuYouQuanPeopleAdapter;
import com.dalveria.allpeopleloke.configer.JsonAnalysisUtils;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.control.RequestFollowControl;
import com.dalveria.allpeopleloke.model.ShuYouQuanPeople;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.base.commonBase.BaseListControl;
import com.xj.frame.base.commonBase.BaseListener.ListListener;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.base.fragment.BaseFragment;
import com.xj.frame.request.ReuestKeyValues;

import java.util.ArrayList;
import java.util.List;

/**
 * 本周达人
 */
public class BenZhouDaRenFragment extends BaseFragment implements ListListener, ShuYouQuanPeopleAdapter.ClickShuYouQuanPeopleListener{

    @Bind(R.id.show_list)PullToRefreshListView show_list;
    @Bind(R.id.hitn_request)AlertBase hitn_request;

    private RequestDataControl dataControl;
    private BaseListControl listControl;
    private ShuYouQuanPeopleAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_benzhouguanzhu;
    }

    private RequestFollowControl followControl;
    @Override
    protected void initFragment(View view) {
        dataControl = new RequestDataControl(context, hitn_request);
        dataControl.setListener(requestListener);
        listControl = new BaseListControl(context, this);
        listControl.setListView(show_list);

        followControl = new RequestFollowControl(context);
        followControl.setListener(followListener);
        listControl.listData = new ArrayList<>();
    }


    /**
     * On the first successful load this creates the adapter over listControl.listData and attaches
     * it to show_list. Later loads have already changed that list in place, so they only call
     * notifyDataSetChanged.
     */
    private void initAdapter(){
        if(adapter == null){
            adapter = new ShuYouQuanPeopleAdapter(context, listControl.listData, this, true);
            show_list.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refureshInit() {
        // Fetches only when nothing is listed yet, so returning to a filled list does not request
        // it again.
        if(listControl.listData.size() == 0){
            refureshData();
        }
    }

    @Override
    public void refureshData() {
        // True only while the list is empty, as on the first load; once rows are shown, both
        // postData flags are false.
        boolean hasAlerView = false;
        if(listControl.listData.size() == 0){
            hasAlerView = true;
        }
        List<ReuestKeyValues> valuePairs = new ArrayList<ReuestKeyValues>();
        // The page number comes from listControl, and 10 rows are asked for, the same count the
        // success handler checks against.
        valuePairs.add(new ReuestKeyValues("page",String.valueOf(listControl.page)));
        valuePairs.add(new ReuestKeyValues("limit", "10"));
        valuePairs.add(new ReuestKeyValues("user_id", UserInfomation.getInstance().getInformation().userId));
        dataControl.postData(valuePairs, "weekTalentList", "https://www.bookapp.example/api/Essay/weekTalentList", hasAlerView, hasAlerView, "努力加载中", "");
    }
    RequestDataControl.RequestListener requestListener = new RequestDataControl.RequestListener() {

        @Override
        public void isSucess(String result, String requestCode) {
            if(requestCode.equals("weekTalentList")){
                listControl.refreshComplete();
                List<ShuYouQuanPeople> middles = JsonAnalysisUtils.getInstance().getShuYouQuanPeoples(result);
                // Page 1 replaces whatever is listed; any other page is appended to it.
                if(listControl.page == 1)
                    listControl.listData.clear();
                listControl.listData.addAll(middles);
                // Fewer than 10 rows marks the end of the data: 7 returned gives true, while
                // exactly 10 gives false, so another page may still be requested.
                listControl.setNoData(middles.size()<10?true:false);
                if(listControl.listData.size() == 0)
                    listControl.nonContentLayout(hitn_request,"暂无数据");
                initAdapter();
            }

        }

        @Override
        public void isFail(String requestCode) {
            // A failed request only stops the refresh indicator; the list keeps what it already
            // had.
            if(requestCode.equals("weekTalentList")){
                listControl.refreshComplete();
            }
        }
    };

    @Override
    public void clickItem(ShuYouQuanPeople been) {
        NearbyPeopleDetailActivity.startPeopleDetail(context, been.getId());
    }

    @Override
    public void clickGuanZhu(ShuYouQuanPeople been, int index) {
        followControl.setFollow(been.getId(), index, been.isFollow());
    }

    private RequestFollowControl.FollowListener followListener = new RequestFollowControl.FollowListener() {
        @Override
        public void onFollowSucess(int index) {
            // Redraws the row at the given index inside the ListView that show_list wraps.
            adapter.updateFollw(index,show_list.getRefreshableView());
        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listControl.onDestory();
        dataControl.onDestory();
        followControl.onDestory();
        // With the adapter cleared, the next successful load builds a new one and attaches it to
        // the recreated list view.
        adapter = null;
    }
}
