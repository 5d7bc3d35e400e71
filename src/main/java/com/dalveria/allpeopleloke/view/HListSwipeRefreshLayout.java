/*
 * A SwipeRefreshLayout that stops claiming a gesture once the finger has moved sideways past the
 * system touch slop, leaving horizontal scrolling to its children. Vertical moves still go through
 * SwipeRefreshLayout's own interception. The down position is stored on ACTION_DOWN, and each
 * ACTION_MOVE compares the raw X against it.
 */
package com.dalveria.allpeopleloke.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.List;

/**
 * HListSwipeRefreshLayout 兼容横向滑动
 */
public class HListSwipeRefreshLayout extends SwipeRefreshLayout {

    private int downX;
    private int downY;
    /**
     * Scaled touch slop in pixels from ViewConfiguration; both constructors set it before any
     * touch arrives.
     */
    private int mTouchSlop;
    private int tempX;

    public HListSwipeRefreshLayout(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public HListSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used, so the distance does not depend on where this
                // layout sits.
                tempX = downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int currentX = (int) ev.getRawX();
                int distance = currentX - downX;

                // Example: with slop 16 and a down at x 100, a move to 120 (distance 20) returns
                // false, while a move to 110 falls through to super.
                if (Math.abs(distance) > mTouchSlop) {
                    // 触摸横向间距
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 获取到touch的viewpager
     */
    private ViewPager getTouchViewPager(List<ViewPager> mViewPagers, MotionEvent ev) {
        // Returns the first pager whose hit rect, in this layout's coordinates, contains the
        // event's local point, or null for a null or empty list or when no pager is hit.
        if (mViewPagers == null || mViewPagers.size() == 0) {
            return null;
        }
        Rect mRect = new Rect();
        for (ViewPager viewPager : mViewPagers) {
            viewPager.getHitRect(mRect);
            if (mRect.contains((int) ev.getX(), (int) ev.getY())) {
                return viewPager;
            }
        }
        return null;
    }
}
