package com.xj.frame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 标签栏的横向滚动容器，由 ViewpagerPage 调用 smoothScrollTo 使选中的标签可见
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {

    /**
     * This adds nothing to HorizontalScrollView. The three constructors pass through for code and
     * XML inflation.
     */
    public SyncHorizontalScrollView(Context context) {
        super(context);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
