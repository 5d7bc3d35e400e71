package com.dalveria.allpeopleloke.activity.shuyouquan;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.activity.SearchActivity;
import com.dalveria.allpeopleloke.fragment.shuyouquanPeople.BenZhouDaRenFragment;
import com.dalveria.allpeopleloke.fragment.shuyouquanPeople.MyGuanZhuFragment;
import com.dalveria.allpeopleloke.fragment.shuyouquanPeople.YouXiuXinRenFragment;
import com.dalveria.allpeopleloke.umengBaseActivity.UMBaseActivity;
import com.xj.frame.base.fragment.BFragment;
import com.xj.frame.widget.ViewpagerPage;

import java.util.ArrayList;
import java.util.List;

/**
 * 朋友  关注人的界面
 */
public class PeopelTypeActivity extends UMBaseActivity {

    @Bind(R.id.btn_left)
    ImageButton btn_left;
    @Bind(R.id.search_click)
    RelativeLayout search_click;

    @Bind(R.id.peopel_style_pager)
    ViewpagerPage peopel_style_pager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_peopel_type;
    }

    @Override
    protected String[] getFlags() {
        return new String[0];
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        btn_left.setOnClickListener(this);
        search_click.setOnClickListener(this);

        initFragment();
    }

    private void initFragment() {
        List<BFragment> mList = new ArrayList<>();
        mList.add(new MyGuanZhuFragment());
        mList.add(new BenZhouDaRenFragment());
        mList.add(new YouXiuXinRenFragment());

        List<String> titles = new ArrayList<>();
        titles.add("我的关注");
        titles.add("本周达人");
        titles.add("优秀新人");

        peopel_style_pager.setinitvalue(mList,fragmentManager,titles);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.search_click:
            SearchActivity.StartSearchPeopleActivity(PeopelTypeActivity.this);
                break;
            case R.id.btn_left:
                onBackPressed();
                break;
        }
    }
}
