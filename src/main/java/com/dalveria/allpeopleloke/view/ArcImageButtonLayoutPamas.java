package com.dalveria.allpeopleloke.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片按钮
 */
public class ArcImageButtonLayoutPamas extends ImageView {
    private Path path = new Path();

    public ArcImageButtonLayoutPamas(Context context) {
        super(context);
    }

    public ArcImageButtonLayoutPamas(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArcImageButtonLayoutPamas(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw so it follows the current size. The circle is centred
        // and its diameter is the shorter side, so a 200x100 view clips to a circle of radius 50
        // at (100,50).
        path.reset();
        path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
