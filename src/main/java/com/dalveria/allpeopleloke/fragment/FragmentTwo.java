/*
 * Shows a two-page pager of child fragments under a search bar. Setup fills the pager, and onClick
 * reads the pager's current index and the login state to choose which search screen to open.
 */
package com.dalveria.allpeopleloke.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.activity.SearchActivity;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.fragment.seek.NearbyFragment;
import com.dalveria.allpeopleloke.fragment.seek.RecommendFragment;
import com.dalveria.allpeopleloke.model.request.BookListRequestModel;
import com.xj.frame.base.fragment.BFragment;
import com.xj.frame.base.fragment.BaseFragment;
import com.xj.frame.widget.ViewpagerPage;

import java.util.ArrayList;
import java.util.List;

public class FragmentTwo extends BaseFragment {
    @Bind(R.id.search_click)
    RelativeLayout search_click;//点击搜索
    @Bind(R.id.page_fragment)
    ViewpagerPage page_fragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_two;
    }

    @Override
    protected void initFragment(View view) {
        search_click.setOnClickListener(this);
        initFragment();
    }

    private void initFragment() {
        List<BFragment> list = new ArrayList<>();
        RecommendFragment recommend = new RecommendFragment();
        NearbyFragment nearby = new NearbyFragment();
        list.add(recommend);
        list.add(nearby);
        List<String> title = new ArrayList<>();
        title.add("推荐");
        title.add("附近的人");
        // Pages and titles pair by position, so both lists need the same length and order. The
        // child fragment manager is used because the pages are nested in this fragment.
        page_fragment.setinitvalue(list, getChildFragmentManager(), title, R.color.white_font);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.search_click:
                // Index 1 is the second page added above. Only there, and only when logged in,
                // does people search open; in every other case book search opens with an empty
                // request.
                if(page_fragment.getIndex()==1&& UserInfomation.getInstance().isLoging()) SearchActivity.StartSearchPeopleActivity(context);
                else SearchActivity.StartSearchActivity(context,new BookListRequestModel());
                break;
        }
    }
}
