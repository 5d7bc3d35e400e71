/*
 * Lets the user pick a book from two tabbed lists in a bottom sheet and returns the chosen book to
 * the caller. initActivity sizes the window and container and pairs the radio group with the
 * pager. initFragment adds two SelectBookFragment pages, told apart by their "code" argument. When
 * a page reports a choice through onclickItem, the book goes back in the result intent and the
 * screen closes.
 */
package com.dalveria.allpeopleloke.dialog.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.dalveria.allpeopleloke.MyApp;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.fragment.SelectBookFragment;
import com.dalveria.allpeopleloke.lokeListener.SelectBookListener;
import com.dalveria.allpeopleloke.model.BookItemMode;
import com.dalveria.allpeopleloke.umengBaseActivity.UMBaseActivity;
import com.xj.frame.base.fragment.BFragment;
import com.xj.frame.base.fragment.BaseFragment;
import com.xj.frame.widget.ViewPagerLayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectBookDialog extends UMBaseActivity implements SelectBookListener {

    @Bind(R.id.layout_fragment)
    LinearLayout layout_fragment;
    @Bind(R.id.add_click_button)
    RadioGroup add_click_button;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    private ViewPagerLayoutUtils layoutUtils;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_book;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // The container takes 65% of the screen height, truncated to an int; a 1920-pixel screen
        // gives 1248.
        layout_fragment.getLayoutParams().height = (int) (MyApp.ScreenHeight * 0.65);
        layoutUtils = new ViewPagerLayoutUtils(add_click_button, viewPager);
        initFragment();
    }

    private void initFragment() {
        // Page order matters: the fragment with code 0 comes first and the one with code 1 second,
        // and titles must list their tab labels in the same order.
        List<BFragment> fragments = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putInt("code", 0);
        BaseFragment fragment1 = new SelectBookFragment();
        fragment1.setArguments(bundle);
        BaseFragment fragment2 = new SelectBookFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("code", 1);
        fragment2.setArguments(bundle1);
        fragments.add(fragment1);
        fragments.add(fragment2);
        List<String> titles = new ArrayList<>();
        titles.add("在读图书");
        titles.add("历史图书");
        layoutUtils.setinitvalue(this, fragments, fragmentManager, titles);
    }

    @Override
    protected String[] getFlags() {
        return new String[0];
    }

    @Override
    public void onclickItem(BookItemMode book) {
        showToast(book.name);
        Intent intent = new Intent();
        // The book is returned under "model" with RESULT_OK before onBackPressed closes the
        // screen, so the caller's result handler can read it.
        intent.putExtra("model", book);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }
}
