/*
 * Links a RadioGroup of tabs to a ViewPager of fragments in both directions. Each label gets a
 * BottomLineRadioButon whose id is its index. Checking a tab refreshes that fragment and moves the
 * pager, and when a swipe settles the matching tab is clicked. A drag at the first or last page
 * that ends without settling is reported through the border listener. setinitvalue must run first:
 * it creates the inflater and the adapter that updateFragment depends on.
 */
package com.xj.frame.widget;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.xj.frame.R;
import com.xj.frame.adapter.FragmentAdapter;
import com.xj.frame.base.fragment.BFragment;
import com.xj.frame.utils.DensityUtil;
import com.xj.frame.view.BottomLineRadioButon;

import java.util.ArrayList;
import java.util.List;

/**
 * viewpager 加载fragment， 获取各类event，在这边写响应的方法
 *
 *
 */
public class ViewPagerLayoutUtils implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
	/**
	 * 接口回调事件到 子类
	 *
	 */
	public interface BorderListener {
		public void borderLeftORRight(boolean isLeft);
	}

	private ViewpagerPage.BorderListener borderListener;

	/**
	 * 点击 改变viewPager
	 */
	private RadioGroup add_click_button;
	/**
	 * 存放page 的容器
	 */
	private ViewPager viewPager;
	/**
	 * page 适配器
	 */
	private FragmentAdapter mAdapter;
	/**
	 * 初始化 layout
	 */
	private LayoutInflater mInflater;
	/**
	 * 保存 Fragment 的数据
	 */
	private List<BFragment> fragments = new ArrayList<BFragment>();
	/**
	 * 一页能显示最多的个数
	 */
	private int canMoveValue = 1;
	/**
	 * 当前页面的
	 */
	private int currentposition = 0;
	/**
	 * 是否是手动滑动进行的
	 */
	private boolean isScrolled = false;

	public ViewPagerLayoutUtils(RadioGroup add_click_button,
	                            ViewPager viewPager) {
		this.add_click_button = add_click_button;
		this.viewPager = viewPager;
		viewPager.setOnPageChangeListener(this);
		add_click_button.setOnCheckedChangeListener(this);
	}

	/**
	 * 设置 一页最多能显示的Value <br>
	 * 如果不设置 默认就是一页
	 *
	 * @param canMoveValue
	 */
	public void setCanMoveValue(int canMoveValue) {
		this.canMoveValue = canMoveValue;
	}

	public void setOnBorderListener(ViewpagerPage.BorderListener borderListener) {
		this.borderListener = borderListener;
	}

	/**
	 * 初始化 viewpager
	 *
	 * @param fragments 加入的fragment
	 * @param fm        fragment 管理器
	 * @param showText  对应的fragment Text
	 */
	public void setinitvalue(Context context, List<BFragment> fragments,
	                         FragmentManager fm, List<String> showText) {
		mInflater = LayoutInflater.from(context);
		// The internal list feeds the click handlers, while the adapter is built from the caller's
		// list.
		this.fragments.addAll(fragments);

		int size = fragments.size();
		// Setting the offscreen limit to the page count keeps every fragment loaded instead of
		// recreating them on swipes.
		viewPager.setOffscreenPageLimit(size);
		mAdapter = new FragmentAdapter(fragments, fm);
		viewPager.setAdapter(mAdapter);
		setAdd_click_button(showText);
	}

	public void updateFragment(List<BFragment> fragments,
	                           List<String> showText) {
		if (mAdapter != null) {
			this.fragments.clear();
			this.fragments.addAll(fragments);
			add_click_button.removeAllViews();
			int size = fragments.size();
			viewPager.setOffscreenPageLimit(size);
			mAdapter.notifyDataSetChanged();
			// Tabs are rebuilt for the new labels, and the first tab is checked again.
			setAdd_click_button(showText);
		}
	}

	private void setAdd_click_button(List<String> showText) {
		add_click_button.removeAllViews();
		int pading = DensityUtil.dip2px(mInflater.getContext(), 10);
		for (int i = 0; i < showText.size(); i++) {
			BottomLineRadioButon rb = (BottomLineRadioButon) mInflater.inflate(
					R.layout.addview_line_radio_item, null);
			// The tab id doubles as its index, which onCheckedChanged uses for both the fragments
			// list and getChildAt.
			rb.setId(i);
			rb.setText(showText.get(i));
			rb.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			rb.setPadding(pading, 0, pading, 0);
			add_click_button.addView(rb);
		}
		// showText must not be empty, because the first child is cast and checked here. Checking
		// it fires onCheckedChanged for index 0.
		RadioButton button = (RadioButton) add_click_button.getChildAt(0);
		button.setChecked(true);
		if (fragments.size() == 1) {
			fragments.get(0).refureshInit(false);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		currentposition = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// isScrolled is cleared at the start of each drag and set only if the pager settles, so at
		// idle a false value means the drag ended without a page change.
		if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			isScrolled = false;
		} else if (state == ViewPager.SCROLL_STATE_SETTLING) {
			isScrolled = true;
		} else if (state == ViewPager.SCROLL_STATE_IDLE) {
			if (viewPager.getAdapter().getCount() > 1 && borderListener != null) {
				if (viewPager.getCurrentItem() == viewPager.getAdapter()
						.getCount() - 1 && !isScrolled) {
					// The last page was dragged further without moving, so the right border is
					// reported with false.
					borderListener.borderLeftORRight(false);
				} else if (viewPager.getCurrentItem() == 0 && !isScrolled) {
					borderListener.borderLeftORRight(true);
				}
			}
			// Clicking the tab at the selected page keeps the checked tab in step with a swipe;
			// checking it again also refreshes that fragment.
			if (fragments.size() >= 2) {
				((RadioButton) add_click_button.getChildAt(currentposition))
						.performClick();
			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (add_click_button.getChildAt(checkedId) != null) {
			fragments.get(checkedId).refureshInit(false);
			// Only a move to the next or previous page is animated. Example: from page 0 to tab 3,
			// pages is 3, so the pager jumps.
			int pages = Math.abs(viewPager.getCurrentItem() - checkedId);
			boolean isAnimation = pages == 1;
			viewPager.setCurrentItem(checkedId, isAnimation);
		}
	}

}
