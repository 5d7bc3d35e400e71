package com.xj.frame.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xj.frame.APP;
import com.xj.frame.Xjinterface.ClickItemListener;
import com.xj.frame.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片广告轮播：一个 ViewPager 和底部的小圆点
 */
public class ADViewpager extends RelativeLayout implements ViewPager.OnPageChangeListener {
	/**
	 * This is the autoplay interval in milliseconds.
	 */
	private static final int TIME = 5000;
	private ViewPager viewPager;
	private LinearLayout pointLayout;
	private List<String> images = new ArrayList<String>();
	private ClickItemListener listener;
	private boolean isPlay = false;
	/**
	 * Handler() binds to the looper of the thread that builds the view.
	 */
	private Handler handler = new Handler();

	private Runnable playRunnable = new Runnable() {
		@Override
		public void run() {
			if (images.size() > 1) {
				// The pager wraps from the last page to the first; for example, with 3 images,
				// page 2 moves to 0.
				viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size(), true);
				handler.postDelayed(this, TIME);
			}
		}
	};

	public ADViewpager(Context context) {
		super(context);
		init(context);
	}

	public ADViewpager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ADViewpager(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		viewPager = new ViewPager(context);
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		pointLayout = new LinearLayout(context);
		pointLayout.setOrientation(LinearLayout.HORIZONTAL);
		pointLayout.setGravity(Gravity.CENTER);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.bottomMargin = DensityUtil.dip2px(context, 8);
		addView(pointLayout, params);
		viewPager.addOnPageChangeListener(this);
	}

	/**
	 * 设置广告图片
	 *
	 * @param list     图片地址
	 * @param isPlay   是否自动轮播
	 * @param listener 点击回调，参数为点击的位置
	 */
	public void setinitlize(List<String> list, boolean isPlay, ClickItemListener listener) {
		// Pending autoplay is cancelled before the image list changes.
		handler.removeCallbacks(playRunnable);
		this.images.clear();
		// The list is copied, so later changes to the caller's list do not reach the pager.
		this.images.addAll(list);
		this.isPlay = isPlay;
		this.listener = listener;
		// A new adapter on each call rebuilds every page from the new list.
		viewPager.setAdapter(new ADAdapter());
		initPoint();
		startPlay();
	}

	/**
	 * 清除广告，停止轮播
	 */
	public void removeViews() {
		handler.removeCallbacks(playRunnable);
		images.clear();
		pointLayout.removeAllViews();
		if (viewPager.getAdapter() != null) {
			viewPager.getAdapter().notifyDataSetChanged();
		}
	}

	private void startPlay() {
		handler.removeCallbacks(playRunnable);
		if (isPlay && images.size() > 1) {
			handler.postDelayed(playRunnable, TIME);
		}
	}

	private void initPoint() {
		pointLayout.removeAllViews();
		// With one image or none, no dots are shown.
		if (images.size() <= 1) {
			return;
		}
		int size = DensityUtil.dip2px(getContext(), 6);
		for (int i = 0; i < images.size(); i++) {
			View point = new View(getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.leftMargin = size / 2;
			params.rightMargin = size / 2;
			pointLayout.addView(point, params);
		}
		// Dots are indexed like pages, so the current page's dot is the one lit.
		selectPoint(viewPager.getCurrentItem());
	}

	private void selectPoint(int position) {
		for (int i = 0; i < pointLayout.getChildCount(); i++) {
			GradientDrawable drawable = new GradientDrawable();
			drawable.setShape(GradientDrawable.OVAL);
			// The selected dot is opaque white; the others are white at alpha 120 of 255.
			drawable.setColor(i == position ? Color.WHITE : Color.argb(120, 255, 255, 255));
			pointLayout.getChildAt(i).setBackgroundDrawable(drawable);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		selectPoint(position);
		// Every page change, manual swipes included, restarts the wait, so the next autoplay step
		// comes a full TIME after the latest change.
		startPlay();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Autoplay stops while the view is detached, so the handler does not keep paging an unseen
		// view.
		handler.removeCallbacks(playRunnable);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// On reattach, autoplay resumes only when isPlay is set and there is more than one image.
		startPlay();
	}

	private class ADAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so
			// removeViews really empties the pager.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			ImageView imageView = new ImageView(container.getContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageLoader.getInstance().displayImage(images.get(position), imageView, APP.options);
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						// position is the page index, matching the order of the list given to
						// setinitlize.
						listener.clickItem(position);
					}
				}
			});
			container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
