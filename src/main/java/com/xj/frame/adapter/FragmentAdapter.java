package com.xj.frame.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.xj.frame.base.fragment.BFragment;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private List<BFragment> fragments;

    /**
     * FragmentPagerAdapter keeps created fragments in the FragmentManager. Changing the list later
     * does not replace pages already created.
     */
    public FragmentAdapter(List<BFragment> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
