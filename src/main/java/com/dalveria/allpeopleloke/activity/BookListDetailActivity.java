/*
 * Shows one book list's details and its books, loaded in two chained requests. getDetail posts
 * booklist_details; on success the listener fills the title, description, time and collect icon,
 * then getData posts booklist_book, and that reply refills listData and the adapter. Tapping the
 * title bar's right image starts a collect request after the login check, and the collect callback
 * redraws the icon. A login broadcast reruns getDetail, which reloads the books again through the
 * same chain.
 */
package com.dalveria.allpeopleloke.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.TitleLogingActivity;
import com.dalveria.allpeopleloke.adapter.BookListDetailAdapter;
import com.dalveria.allpeopleloke.configer.JsonAnalysisUtils;
import com.dalveria.allpeopleloke.configer.StartActivityUtils;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.control.RequestCollectControl;
import com.dalveria.allpeopleloke.model.BookListDetailModel;
import com.xj.frame.Xjinterface.ClickItemListener;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.base.commonBase.BaseBroadCastControl;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.request.ReuestKeyValues;
import com.xj.frame.utils.TimeUtils;
import com.xj.frame.view.NoListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 书单详情
 */

public class BookListDetailActivity extends TitleLogingActivity {

    @Bind(R.id.list_view)
    NoListView list_view;
    private String booklist_id;

    /**
     * The adapter keeps this same list object, so replies must refill it in place rather than
     * assign a new list.
     */
    private List<BookListDetailModel> listData = new ArrayList<>();
    private BookListDetailAdapter adapter;


    private BaseBroadCastControl broadCastControl;
    @Bind(R.id.hitn_request)
    AlertBase hitn_request;
    private RequestDataControl dataControl;
    private RequestCollectControl collectControl;
    @Bind(R.id.describe)
    TextView describe;
    @Bind(R.id.time)
    TextView time;
    /**
     * Set by the details reply and by collect results; setRightImg reads it to choose the title
     * bar icon.
     */
    private boolean isCollect = false;


    public static void StartBookListDetail(Context context, String booklist_id) {
        Intent intent = new Intent(context, BookListDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("booklist_id", booklist_id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_list_detail;
    }

    @Override
    protected String[] getFlags() {
        return new String[0];
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A String is Serializable, and Bundle.getString reads it back from the same key in
        // initActivity.
        outState.putSerializable("booklist_id", booklist_id);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        booklist_id = getBundle(savedInstanceState).getString("booklist_id");
        titleView.setTitle("书单");
        titleView.setHeaderLineVisible(true);
        broadCastControl = new BaseBroadCastControl(this);
        broadCastControl.setListener(brodCastListener);
        dataControl = new RequestDataControl(this, hitn_request);
        collectControl = new RequestCollectControl(this);
        dataControl.setListener(requestListener);
        setRequestDataControl(dataControl);
        setRequestDataControl(collectControl);
        // Collect results only arrive after a tap calls startCollect, so registering the collect
        // listener after this first request still catches them.
        getDetail();
        collectControl.setCollectListener(new RequestCollectControl.CollectListener() {
            @Override
            public void onCollctSucess(boolean collected) {
                isCollect = collected;
                setRightImg();
            }
        });
    }


    /**
     * 功能描述：初始化列表适配器
     */
    private void initDAdapter() {
        // Later calls only notify, because listData has already been refilled in place by the
        // listener.
        if (adapter == null) {
            adapter = new BookListDetailAdapter(this, listData, new ClickItemListener() {
                @Override
                public void clickItem(Object index) {
                    BookListDetailModel been = (BookListDetailModel) index;
                    StartActivityUtils.startBookOrClassflyDetail(BookListDetailActivity.this, been.books_id, been.books_attr, been.books_ispay);
                }
            });
            list_view.setAdapter(adapter);
        } else
            adapter.notifyDataSetChanged();
    }


    private void getDetail() {
        List<ReuestKeyValues> valuePairs = new ArrayList<>();
        // Anonymous requests simply omit user_id; booklist_id is always sent.
        if (UserInfomation.getInstance().isLoging()) {
            valuePairs.add(new ReuestKeyValues("user_id", UserInfomation.getInstance().getInformation().userId));
        }
        valuePairs.add(new ReuestKeyValues("booklist_id", booklist_id));
        dataControl.postData(valuePairs, "booklist_details", "https://www.booklist-api.example/api/booklist/booklist_details", true, true, "努力加载中", "");
    }


    private void getData() {
        List<ReuestKeyValues> valuePairs = new ArrayList<>();
        valuePairs.add(new ReuestKeyValues("booklist_id", booklist_id));
        dataControl.postData(valuePairs, "booklist_book", "https://www.booklist-api.example/api/booklist/booklist_book", true, true, "努力加载中", "");
    }


    RequestDataControl.RequestListener requestListener = new RequestDataControl.RequestListener() {
        @Override
        public void isSucess(String result, String code) {
            // Every code other than booklist_details is treated as the book list reply from
            // getData.
            if (code.equals("booklist_details")) {
                JSONObject data = JSON.parseObject(result).getJSONObject("data");
                String booklist_addtime = data.getString("booklist_addtime");
                String booklist_title = data.getString("booklist_title");
                String booklist_name = data.getString("booklist_name");
                isCollect = data.getBoolean("is_collect");
                titleView.setTitle(booklist_name);
                describe.setText(booklist_title);
                time.setText(TimeUtils.getTimeString(booklist_addtime));
                setRightImg();
                // Books are requested only after the details succeed, so a failed details request
                // leaves the list empty.
                getData();
            } else {
                // Clearing first keeps a repeated load, for example after a login broadcast, from
                // doubling the rows.
                listData.clear();
                listData.addAll(JsonAnalysisUtils.getInstance().getBookListDetailModels(result));
                initDAdapter();
            }


        }

        @Override
        public void isFail(String code) {

        }
    };


    @Override
    public void onClickTitleRightTxt() {

    }

    @Override
    public void onClickTitleRightImg() {
        // startCollect runs only when ShowLoging() returns true.
        if (ShowLoging()) {
            collectControl.startCollect(booklist_id, "1");
        }
    }

    /**
     * The title bar's right image follows isCollect: collected shows R.mipmap.collected, otherwise
     * R.mipmap.collect_logo.
     */
    public void setRightImg() {
        if (isCollect) {
            titleView.setRightButtonImg(R.mipmap.collected);
        } else {
            titleView.setRightButtonImg(R.mipmap.collect_logo);
        }
    }


    BaseBroadCastControl.BaseBrodCastListener brodCastListener = new BaseBroadCastControl.BaseBrodCastListener() {
        @Override
        public void onBradcastNetLink(boolean isStatus, int status) {

        }

        @Override
        public void onBradcastLoging() {
            getDetail();
        }

        @Override
        public void onBradcastOther(Context context, Intent intent) {

        }

    };


    @Override
    protected void onDestroy() {
        // Releases the request, collect and broadcast controls after the base class teardown.
        super.onDestroy();
        dataControl.onDestory();
        collectControl.onDestory();
        broadCastControl.onDestory();
    }
}
