/*
 * A LinearLayout that inflates viewpager_page with a RadioGroup of tabs inside a
 * SyncHorizontalScrollView, an indicator ImageView and a ViewPager. Tab checks move the pager, and
 * settled swipes click the matching tab. Swipe offsets slide the indicator by changing its left
 * margin, and checking a tab also scrolls the tab strip. Tab width is the screen width split over
 * all labels, or over canMoveValue when that is not 1. That makes setCanMoveValue a call to make
 * before setinitvalue.
 */
package com.xj.frame.widget;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.xj.frame.APP;
import com.xj.frame.R;
import com.xj.frame.adapter.FragmentAdapter;
import com.xj.frame.base.fragment.BFragment;
import com.xj.frame.view.SyncHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * viewpager 加载fragment， 获取各类event，在这边写响应的方法
 *
 */
public class ViewpagerPage extends LinearLayout implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
	/**
	 * 接口回调事件到 子类
	 *
	 */
	public interface BorderListener {
		public void borderLeftORRight(boolean isLeft);
	}

	private BorderListener borderListener;

	/**
	 * 滑动线的滑动
	 */
	private ImageView indicator;
	/**
	 * 点击radio 滚动
	 */
	private SyncHorizontalScrollView mHsv;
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
	 * 页面的 一般显示宽度
	 */
	private int tabWidth = 0;
	/**
	 * 当前页面的
	 */
	private int currentposition = 0;
	/**
	 * 如果值大于0 ，就赋值给他
	 */
	private int tabBackground = -1;
	/**
	 * 一页能显示最多的个数
	 */
	private int canMoveValue = 1;
	/**
	 * 是否是手动滑动进行的
	 */
	private boolean isScrolled = false;

	public ViewpagerPage(Context context) {
		super(context);
		init(context);
	}

	public ViewpagerPage(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ViewpagerPage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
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

	public void setOnBorderListener(BorderListener borderListener) {
		this.borderListener = borderListener;
	}

	private void init(Context context) {
		mInflater = LayoutInflater.from(context);
		View view = mInflater.inflate(R.layout.viewpager_page, this);

		add_click_button = (RadioGroup) view
				.findViewById(R.id.add_click_button);
		indicator = (ImageView) view.findViewById(R.id.indicator);
		viewPager = (ViewPager) view.findViewById(R.id.viewPager);
		mHsv = (SyncHorizontalScrollView) view.findViewById(R.id.mHsv);
		viewPager.setOnPageChangeListener(this);
		add_click_button.setOnCheckedChangeListener(this);
	}

	/**
	 * 获取当前页的 index
	 *
	 * @return
	 */
	public int getIndex() {
		return viewPager.getCurrentItem();
	}

	/**
	 * 初始化 viewpager
	 *
	 * @param fragments
	 *            加入的fragment
	 * @param fm
	 *            fragment 管理器
	 * @param showText
	 *            对应的fragment Text
	 */
	public void setinitvalue(List<BFragment> fragments, FragmentManager fm,
	                         List<String> showText) {
		setinitvalue(fragments, fm, showText, -1);
	}

	public void setinitvalue(List<BFragment> fragments, FragmentManager fm,
	                         List<String> showText, int color) {
		tabBackground = color;
		// Example: ScreenWidth 1080 with 4 labels and canMoveValue 1 gives 270 per tab; with
		// canMoveValue 3 each tab is 360 and the strip scrolls. An empty label list would divide
		// by zero here.
		tabWidth = canMoveValue == 1 ? APP.ScreenWidth / showText.size()
				: APP.ScreenWidth / canMoveValue;
		this.fragments.addAll(fragments);

		int size = fragments.size();
		viewPager.setOffscreenPageLimit(size);
		// The adapter shares this.fragments, so the clear and addAll in updateFragment are what
		// notifyDataSetChanged sees.
		mAdapter = new FragmentAdapter(this.fragments, fm);
		viewPager.setAdapter(mAdapter);
		ViewGroup.LayoutParams cursor_Params = indicator.getLayoutParams();
		// The indicator is made one tab wide so that it lines up under a single tab.
		cursor_Params.width = tabWidth;
		indicator.setLayoutParams(cursor_Params);

		setAdd_click_button(showText);
		// The indicator starts under the first tab.
		moveto(0);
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
			tabWidth = canMoveValue == 1 ? APP.ScreenWidth / showText.size()
					: APP.ScreenWidth / canMoveValue;
			ViewGroup.LayoutParams cursor_Params = indicator.getLayoutParams();
			cursor_Params.width = tabWidth;
			indicator.setLayoutParams(cursor_Params);
			setAdd_click_button(showText);
			moveto(0);
		}
	}

	public void setAdd_click_button(List<String> showText) {
		add_click_button.removeAllViews();
		for (int i = 0; i < showText.size(); i++) {
			RadioButton rb = (RadioButton) mInflater.inflate(
					R.layout.addview_radio_item, null);
			if (tabBackground > 0)
				rb.setBackgroundResource(tabBackground);
			rb.setId(i);
			rb.setText(showText.get(i));
			// Every tab gets the fixed tabWidth, so tab i starts at i times tabWidth, the same
			// spacing onPageScrolled uses.
			rb.setLayoutParams(new ViewGroup.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT));
			add_click_button.addView(rb);
		}
		RadioButton button = (RadioButton) add_click_button.getChildAt(0);
		button.setChecked(true);
		if (fragments.size() == 1) {
			fragments.get(0).refureshInit(false);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (positionOffset > 0) {
			// Example: tabWidth 270, position 1 and offset 0.5 put the indicator at 405, halfway
			// between tabs 1 and 2. An offset of 0 is skipped.
			moveto((int) (tabWidth * position + tabWidth * positionOffset));
		}
	}

	@Override
	public void onPageSelected(int position) {
		currentposition = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			isScrolled = false;
		} else if (state == ViewPager.SCROLL_STATE_SETTLING) {
			isScrolled = true;
		} else if (state == ViewPager.SCROLL_STATE_IDLE) {
			if (viewPager.getAdapter().getCount() > 1 && borderListener != null) {
				if (viewPager.getCurrentItem() == viewPager.getAdapter()
						.getCount() - 1 && !isScrolled) {
					borderListener.borderLeftORRight(false);
				} else if (viewPager.getCurrentItem() == 0 && !isScrolled) {
					borderListener.borderLeftORRight(true);
				}
			}
			if (fragments.size() >= 2) {
				((RadioButton) add_click_button.getChildAt(currentposition))
						.performClick();
			}
		}
	}

	private void moveto(int x) {
		// The indicator's parent in viewpager_page must be a RelativeLayout, or this cast fails.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indicator
				.getLayoutParams();

		layoutParams.leftMargin = x;
		indicator.setLayoutParams(layoutParams);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (add_click_button.getChildAt(checkedId) != null) {
			fragments.get(checkedId).refureshInit(false);
			int pages = Math.abs(viewPager.getCurrentItem() - checkedId);
			boolean isanimation = pages == 1;
			viewPager.setCurrentItem(checkedId, isanimation);
			// A jump to a page that is not next to the current one places the indicator directly
			// at the chosen tab's left edge.
			if (!isanimation)
				moveto(((RadioButton) add_click_button.getChildAt(checkedId))
						.getLeft());

			// The tab at index canMoveValue is the reference. Example: tabWidth 270 and
			// canMoveValue 3 with tab 4 checked scroll the strip to 1080 minus 810, which is 270.
			// Tabs 0 and 1 use 0 minus that left edge. When no child exists at that index, 0 is
			// subtracted.
			View moveView = add_click_button.getChildAt(canMoveValue);
			mHsv.smoothScrollTo(
					(((checkedId > 1 ? ((RadioButton) add_click_button
							.getChildAt(checkedId)).getLeft() : 0) - (moveView == null ? 0 : moveView.getLeft()))), 0);
		}
	}

}
