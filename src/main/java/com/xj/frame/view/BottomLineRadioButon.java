/*
 * A RadioButton that, while checked, draws a 4dp underline along its bottom edge in a theme colour
 * by default, or in one set through setColor. setChecked records the checked state in drawLine and
 * requests a redraw, and onDraw centres the line under the measured text width. The line spans the
 * whole view when the text is as wide as the view or wider.
 */
package com.xj.frame.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorRes;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.xj.frame.R;
import com.xj.frame.utils.DensityUtil;

/**
 * 线形状的 各个Radio
 *
 *
 */
public class BottomLineRadioButon extends RadioButton {

    private Paint paint;
    private Paint mTextPaint;
    private boolean drawLine = false;
    private int lineWidth;
    /**
     * -1 marks that no colour resource has been chosen yet; any other value is a colour resource
     * id.
     */
    private int colorRes = -1;

    public BottomLineRadioButon(Context context) {
        super(context);
        init(context);
    }

    public BottomLineRadioButon(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottomLineRadioButon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * 设置 颜色
     *
     * @param color
     */
    public void setColor(@ColorRes int color) {
        this.colorRes = color;
        // getColor resolves the resource id to an ARGB value before it is handed to the paint.
        paint.setColor(getContext().getResources().getColor(color));
        invalidate();
    }

    private void init(Context context) {
        lineWidth = DensityUtil.dip2px(context, 4);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // On a fresh instance colorRes is still -1, so the default golden colour is applied and
        // colorRes is set before the next line reads it.
        if (colorRes == -1) {
            setColor(R.color.main_theme_golden);
        }

        paint.setColor(getContext().getResources().getColor(colorRes));
        paint.setStrokeWidth(lineWidth);
        // Used only to measure the text width for the underline, never to draw.
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Copies the button's text size so the measured width matches the drawn text.
        mTextPaint.setTextSize(this.getTextSize());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawLine) {
            float textWidth = mTextPaint.measureText(getText().toString());
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            if (textWidth < width) {
                // Example: width 200 and text width 80 give spaceWidth 60, so the line runs from x
                // 60 to 140. The y of height minus half the stroke keeps the thick stroke inside
                // the bottom edge.
                int spaceWidth = (int) ((width - textWidth) / 2);
                canvas.drawLine(spaceWidth, height - lineWidth / 2,
                        width - spaceWidth, height - lineWidth / 2, paint);
            } else {
                canvas.drawLine(0, height - lineWidth / 2, width, height
                        - lineWidth / 2, paint);
            }
        }
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Stored so onDraw knows whether to draw the line; invalidate forces onDraw to run again
        // with the new state.
        drawLine = checked;
        invalidate();
    }

}
