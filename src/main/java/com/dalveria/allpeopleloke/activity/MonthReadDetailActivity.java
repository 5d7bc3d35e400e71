/*
 * Shows the reading details for one year, using the year string of an AllPeopleLokeHistoryModel as
 * its screen title. Callers use startMonthReadDetail, which puts the model in the intent extras
 * under the key "model". initActivity reads the model back under that key, and onSaveInstanceState
 * stores it under the same key so it can be found again after the activity is recreated.
 */
package com.dalveria.allpeopleloke.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.model.AllPeopleLokeHistoryModel;
import com.dalveria.allpeopleloke.umengBaseActivity.UmTitleActivity;

/**
 * 展示某一年 的阅读详情
 */
public class MonthReadDetailActivity extends UmTitleActivity {
    /**
     * The model goes into a Bundle as a Serializable, so AllPeopleLokeHistoryModel must be
     * serializable for the put to succeed.
     */
    public static void startMonthReadDetail(Context activity, AllPeopleLokeHistoryModel mode) {
        Intent intent = new Intent(activity, MonthReadDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", mode);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    private AllPeopleLokeHistoryModel model;

    @Override
    public int getLayoutId() {
        return R.layout.activity_month_read_detail;
    }

    @Override
    protected String[] getFlags() {
        return new String[0];
    }

    @Override
    public void onClickTitleRightTxt() {
    }

    @Override
    public void onClickTitleRightImg() {
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        // If no model is found under "model", the next use of model.readYearStr throws a
        // NullPointerException.
        model = (AllPeopleLokeHistoryModel) getBundle(savedInstanceState, "model");
        titleView.setHeaderLineVisible(true);
        titleView.setTitle(model.readYearStr);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that startMonthReadDetail and initActivity use; changing one of them
        // requires changing all three.
        outState.putSerializable("model", model);
    }
}
