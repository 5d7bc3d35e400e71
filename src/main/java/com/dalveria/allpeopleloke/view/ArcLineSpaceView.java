/*
 * A View that sets up a thin-line Paint but draws nothing of its own, since onDraw only defers to
 * View. Its size ignores the parent's constraints: width is a fifth of APP.ScreenWidth and height
 * is the full APP.ScreenWidth. The setters only store a value and request a redraw.
 */
package com.dalveria.allpeopleloke.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dalveria.allpeopleloke.R;
import com.xj.frame.APP;
import com.xj.frame.utils.DensityUtil;

public class ArcLineSpaceView extends View {
    public int lineColor, lineWidth;
    /**
     * Starts at 0 and changes only through setArcRadius.
     */
    public int arcRadius;
    Paint mPaint;

    public ArcLineSpaceView(Context context) {
        super(context);
        initView();
    }

    public ArcLineSpaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ArcLineSpaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    public void initView() {
        lineWidth = DensityUtil.dip2px(getContext(), 1);
        // The paint reads this colour once, at the end of initView; setLineColor and setLineWidth
        // later change only the fields, not mPaint.
        lineColor = getContext().getResources().getColor(R.color.black_cut_line);

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.RED);
        mPaint.setAntiAlias(true);
        //画笔变成填充模式
        mPaint.setStyle(Paint.Style.FILL);
        // 设置线宽
        mPaint.setStrokeWidth(lineWidth);
        // 设置画笔颜色
        mPaint.setColor(lineColor);
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        invalidate();
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setArcRadius(int arcRadius) {
        this.arcRadius = arcRadius;
        invalidate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces whatever super.onMeasure chose; for example, ScreenWidth 1080 gives 216 x 1080.
        int widthSize = APP.ScreenWidth / 5;
        int heightSize = APP.ScreenWidth;
        setMeasuredDimension(widthSize, heightSize);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
