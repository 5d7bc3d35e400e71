/*
 * Shows a paged list of nearby people for the logged-in user, fetched from the server with the
 * device's position. Page 1 or a refresh starts location. The location callback stores lat/lng and
 * posts the request. The success callback clears or appends results and then creates or refreshes
 * the adapter. Later pages skip location and reuse the stored coordinates. A login broadcast runs
 * the same branch, and onDestroyView releases every helper that initFragment created.
 */
package com.dalveria.allpeopleloke.fragment.seek;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalveria.allpeopleloke.BaseJudgeLogingFragment;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.activity.NearbyPeopleDetailActivity;
import com.dalveria.allpeopleloke.adapter.NearbyPeopleAdapter;
import com.dalveria.allpeopleloke.configer.JsonAnalysisUtils;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.map.LocationUtils;
import com.dalveria.allpeopleloke.model.NearbyPeopleModel;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.base.commonBase.BaseBroadCastControl;
import com.xj.frame.base.commonBase.BaseListControl;
import com.xj.frame.base.commonBase.BaseListener.ListListener;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.request.ReuestKeyValues;

import java.util.ArrayList;
import java.util.List;

public class NearbyFragment extends BaseJudgeLogingFragment implements
        ListListener, NearbyPeopleAdapter.ClickNearbyPeopleListener {// 地址定位

    @Bind(R.id.show_list)
    PullToRefreshListView show_list;
    @Bind(R.id.hitn_request)
    AlertBase hitn_request;

    private RequestDataControl dataControl;

    private BaseListControl listControl;

    private NearbyPeopleAdapter adapter;

    BaseBroadCastControl broadCastControl;

    private LocationUtils locationUtils;
    /**
     * These stay 0 until the first onLocation call; getListData sends whatever values are held, so
     * a later failed fix reuses the last stored coordinates.
     */
    private double lat = 0, lng = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nearby;
    }

    @Override
    protected void initFragment(View view) {
        dataControl = new RequestDataControl(context, hitn_request);
        dataControl.setListener(requestListener);
        listControl = new BaseListControl(context, this);
        listControl.setListView(show_list);
        broadCastControl = new BaseBroadCastControl(context);
        broadCastControl.setListener(brodCastListener);
        // This must be set before any callback reaches getListData or onLocationFail, since both
        // read listData.size().
        listControl.listData = new ArrayList<NearbyPeopleModel>();
        locationUtils = new LocationUtils(context);
        locationUtils.setListener(locationListener);
        // No request is sent here; the page-1 fetch happens only once locationListener reports a
        // fix or a failure.
        locationUtils.startLocation();
    }


    /**
     * The adapter is built once over the shared listData list, so later in-place clears and
     * appends only need notifyDataSetChanged. Once onDestroyView nulls it, the next call builds a
     * new adapter and attaches it to the current list view.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new NearbyPeopleAdapter(context, listControl.listData,
                    NearbyFragment.this);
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
        // Page 1 goes through location first so that fresh coordinates are sent; later pages go
        // straight to the request with the stored lat/lng. When not logged in, no request is made
        // and a prompt is shown in the hint view.
        if (ShowLoging()) {
            if (listControl.page == 1) {
                locationUtils.startLocation();
            } else {
                getListData();
            }
        } else {
            listControl.nonContentLayout(hitn_request, "请登录");
        }
    }


    private void getListData() {
        // Both display flags passed to postData are true only when the list is empty, which is the
        // first load. Refreshes and paging over existing rows pass false.
        boolean orLoding = false;
        if (listControl.listData.size() == 0) {
            orLoding = true;
        } else {
            orLoding = false;
        }
        List<ReuestKeyValues> valuePairs = new ArrayList<ReuestKeyValues>();
        valuePairs.add(new ReuestKeyValues("page", listControl.page + ""));
        // Page size 30 matches the threshold in isSucess that decides whether more pages remain.
        valuePairs.add(new ReuestKeyValues("pagesize", "30"));
        valuePairs.add(new ReuestKeyValues("lat", lat + ""));
        valuePairs.add(new ReuestKeyValues("lng", lng + ""));
        valuePairs.add(new ReuestKeyValues("user_id", UserInfomation
                .getInstance().getInformation().userId));
        dataControl.postData(valuePairs, "nearby",
                "https://www.app.example/api/user/nearby", orLoding, orLoding, "努力加载中", "");
    }

    RequestDataControl.RequestListener requestListener = new RequestDataControl.RequestListener() {

        @Override
        public void isSucess(String result, String requestCode) {
            // Responses are told apart by the "nearby" tag passed to postData.
            if (requestCode.equals("nearby")) {
                listControl.refreshComplete();
                List<NearbyPeopleModel> middles = JsonAnalysisUtils
                        .getInstance().getNearbyPeopleModels(result);
                // A page-1 response replaces the list, as on a refresh; any other page appends.
                if (listControl.page == 1) {
                    listControl.listData.clear();
                }
                listControl.listData.addAll(middles);
                // A full page keeps paging open: 30 results leave more to load, while 12 mark the
                // end.
                listControl.setNoData(middles.size() >= 30 ? false : true);

                if (listControl.listData.size() == 0) {
                    listControl.nonContentLayout(hitn_request, "暂无数据");
                }
                initAdapter();
            }
        }

        @Override
        public void isFail(String requestCode) {
            // Only the refresh state is ended; existing rows stay and no empty-list message is
            // shown.
            if (requestCode.equals("nearby")) {
                listControl.refreshComplete();
            }
        }
    };

    private BaseBroadCastControl.BaseBrodCastListener brodCastListener = new BaseBroadCastControl.BaseBrodCastListener() {

        @Override
        public void onBradcastOther(Context context, Intent intent) {

        }

        @Override
        public void onBradcastNetLink(boolean isLink, int network) {

        }

        @Override
        public void onBradcastLoging() {
            // This repeats the refureshData branching when a login broadcast arrives, but checks
            // isLoging instead of ShowLoging.
            if (isLoging()) {
                if (listControl.page == 1) {
                    locationUtils.startLocation();
                } else {
                    getListData();
                }
            } else {
                listControl.nonContentLayout(hitn_request, "请登录");
            }
        }
    };

    private LocationUtils.LocationListener locationListener = new LocationUtils.LocationListener() {

        @Override
        public void onLocation(double Longitude, double Latitude) {
            // The callback passes longitude first, so each value is stored into the field matching
            // its request key.
            lat = Latitude;
            lng = Longitude;
            getListData();
        }

        @Override
        public void onLocationFail() {
            // With nothing listed yet, the failure is shown. With rows already listed, the request
            // is still sent using the last stored coordinates.
            if (listControl.listData.size() == 0) {
                listControl.nonContentLayout(hitn_request, "定位失败");
            } else {
                getListData();
            }
        }
    };

    @Override
    public void clickItem(NearbyPeopleModel been) {
        // Opens the detail screen with the tapped person's id.
        NearbyPeopleDetailActivity.startPeopleDetail(context, been.id);
    }

    //销毁
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the list, request, location and broadcast helpers. Clearing adapter makes
        // initAdapter build a new one for the next view instead of notifying one bound to the old
        // list view.
        listControl.onDestory();
        dataControl.onDestory();
        locationUtils.destroyLocation();
        broadCastControl.onDestory();
        adapter = null;
    }
}
