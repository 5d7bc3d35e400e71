package com.dalveria.allpeopleloke.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.xj.frame.utils.DensityUtil;

/**
 * 圆角图片
 */
public class ZQImageViewRoundOval extends ImageView {

    private int roundRadius;//圆角大小
    private Path path = new Path();
    private RectF rect = new RectF();

    public ZQImageViewRoundOval(Context context) {
        super(context);
        init(context);
    }

    public ZQImageViewRoundOval(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZQImageViewRoundOval(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The corner radius is 5dp converted to pixels once at construction. It does not follow later
     * density changes.
     */
    private void init(Context context) {
        roundRadius = DensityUtil.dip2px(context, 5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rect is reset each draw so the rounded clip matches the current size. The clip is
        // set before super.onDraw so the image itself is clipped.
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, roundRadius, roundRadius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
