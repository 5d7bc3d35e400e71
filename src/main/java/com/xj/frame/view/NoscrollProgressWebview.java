package com.xj.frame.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 不滚动的 ProgressWebView，高度随内容展开（用于嵌套在 ScrollView 中）
 */
public class NoscrollProgressWebview extends ProgressWebView {

    public NoscrollProgressWebview(Context context) {
        super(context);
    }

    public NoscrollProgressWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoscrollProgressWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring against a near-unbounded AT_MOST height lets the page take its full content
        // height. The shift by 2 keeps the value within MeasureSpec's size bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
