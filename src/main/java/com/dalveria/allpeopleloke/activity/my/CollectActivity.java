/*
 * Shows the user's collections on three swipeable pages, switched with a radio group of tabs.
 * initActivity builds a ViewPagerLayoutUtils over the group and the pager, wires the back button,
 * and then gives the fragments and tab titles to that helper.
 */
package com.dalveria.allpeopleloke.activity.my;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.fragment.collect.CollectClassriyFragment;
import com.dalveria.allpeopleloke.fragment.collect.CollectShuDanFragment;
import com.dalveria.allpeopleloke.fragment.collect.CollectSuiBiFragment;
import com.dalveria.allpeopleloke.umengBaseActivity.UMBaseActivity;
import com.xj.frame.base.fragment.BFragment;
import com.xj.frame.widget.ViewPagerLayoutUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class CollectActivity extends UMBaseActivity {
    @Bind(R.id.btn_left)
    ImageButton btn_left;
    @Bind(R.id.add_click_button)
    RadioGroup add_click_button;
    @Bind(R.id.viewPager)
    ViewPager viewPager;

    private ViewPagerLayoutUtils layoutUtils;

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect;
    }



    @Override
    public void initActivity(Bundle savedInstanceState) {
        // layoutUtils must exist before initFragment runs, because initFragment passes the pages
        // to it.
        layoutUtils = new ViewPagerLayoutUtils(add_click_button, viewPager);
        btn_left.setOnClickListener(this);
        initFragment();
    }

    private void initFragment() {
        /**
         *  随笔收藏
         书单收藏
         课程收藏（视频）
         */
        List<BFragment> fragments = new ArrayList<>();
        // The fragment and title lists are matched by position: index 0 pairs CollectSuiBiFragment
        // with the first title, and so on, so any reordering must change both lists together.
        fragments.add(new CollectSuiBiFragment());
        fragments.add(new CollectShuDanFragment());
        fragments.add(new CollectClassriyFragment());
        List<String> titles = new ArrayList<>();
        titles.add("随笔");
        titles.add("书单");
        titles.add("课程");

        // fragmentManager is not declared in this class and comes from its base class.
        layoutUtils.setinitvalue(this, fragments, fragmentManager, titles);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_left:
                // The back button behaves like the system back key.
                onBackPressed();
                break;
        }
    }

    @Override
    protected String[] getFlags() {
        return new String[0];
    }

}
