/*
 * Shows a grid of selectable styles loaded with a single POST on start. Each successful response
 * appends the parsed LoveStyleModel items to listData and either creates the adapter or refreshes
 * it. The confirm button saves the selection through the adapter, opens AdvertisingActivity and
 * finishes this screen. A failed load leaves the screen.
 */
package com.dalveria.allpeopleloke.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.dalveria.allpeopleloke.AdvertisingActivity;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.adapter.LoveStyleAdapter;
import com.dalveria.allpeopleloke.configer.JsonAnalysisUtils;
import com.dalveria.allpeopleloke.model.LoveStyleModel;
import com.dalveria.allpeopleloke.umengBaseActivity.UMBaseActivity;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.configer.APPLog;
import com.xj.frame.request.ReuestKeyValues;
import com.xj.frame.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class LoveStyleActivity extends UMBaseActivity implements RequestDataControl.RequestListener {

    @Bind(R.id.style_items)
    NoScrollGridView style_items;
    @Bind(R.id.insure_select)
    Button insure_select;

    /**
     * The adapter is given this same list instance, so items appended later are shown after
     * notifyDataSetChanged without creating a new adapter.
     */
    private List<LoveStyleModel> listData = new ArrayList<>();
    private LoveStyleAdapter adapter;
    private RequestDataControl dataControl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_love_style;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setStateColor(Color.WHITE);
        insure_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the first successful response creates the adapter, a click on confirm is
                // ignored.
                if (adapter != null) {
                    adapter.saveLoveStyle();
                    startActivity(new Intent(LoveStyleActivity.this, AdvertisingActivity.class));
                    finish();
                }
            }
        });
        // The listener must be set before getData runs, so that isSucess and isFail are called on
        // this activity.
        dataControl = new RequestDataControl(this, null);
        dataControl.setListener(this);
        setRequestDataControl(dataControl);
        getData();
    }

    public void getData() {
        List<ReuestKeyValues> valuePairs = new ArrayList<ReuestKeyValues>();
        // The request sends an empty parameter list under the key select_type.
        dataControl.postData(valuePairs, "select_type", "https://app.example/api/Booktype/select_type", true, true, "努力加载中", "");
    }


    private void initAdapter() {
        // The first call creates the adapter and attaches it to the grid; every later call only
        // refreshes it.
        if (adapter == null) {
            adapter = new LoveStyleAdapter(this, listData);
            APPLog.e("listData", listData.toString());
            style_items.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected String[] getFlags() {
        return new String[0];
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dataControl.onDestory();
    }

    @Override
    public void isSucess(String result, String code) {
        // The parsed results are added to the existing list rather than replacing it, so a second
        // successful response would add its items after the first ones.
        listData.addAll(JsonAnalysisUtils.getInstance().getLoveStyleModels(result));
        initAdapter();
    }

    @Override
    public void isFail(String code) {
        // Any failure code takes the user back instead of showing an empty grid.
        onBackPressed();

    }
}
