/*
 * A TextView that can underline its text with a 1dp line and changes its text colour to match that
 * state. When drawLine is set, onDraw measures the text with a second paint and centres a line of
 * that length on the bottom edge, or spans the full width if the text is wider. It then colours
 * the text main_theme_golden; otherwise the text uses font_2. setColor changes only the line
 * colour.
 */
package com.dalveria.allpeopleloke.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorRes;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalveria.allpeopleloke.R;
import com.xj.frame.utils.DensityUtil;

public class BottomLineTextView extends TextView {
    private Paint paint;
    private Paint mTextPaint;
    private int lineWidth;
    private boolean drawLine = false;
    /**
     * -1 means no colour chosen yet; init replaces it with main_theme_golden.
     */
    private int color = -1;

    public BottomLineTextView(Context context) {
        super(context);
        this.init(context);
    }

    public BottomLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public BottomLineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context);
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it through the resources on
     * each call.
     */
    public void setColor(@ColorRes int color) {
        this.color = color;
        this.paint.setColor(getContext().getResources().getColor(color));
        invalidate();
    }

    private void init(Context context) {
        this.lineWidth = DensityUtil.dip2px(context, 1.0F);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        // In every constructor color still holds -1 here, so the line paint always starts golden.
        if (color == -1) {
            setColor(R.color.main_theme_golden);
        }

        this.paint.setColor(getContext().getResources().getColor(color));
        this.paint.setStrokeWidth((float) this.lineWidth);
        this.mTextPaint = new Paint();
        this.mTextPaint.setAntiAlias(true);
        // The text length is measured with the text size held at construction time.
        this.mTextPaint.setTextSize(this.getTextSize());
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.drawLine) {
            float textLength = this.mTextPaint.measureText(this.getText().toString());
            int MeasuredWidth = this.getMeasuredWidth();
            int MeasuredHeight = this.getMeasuredHeight();
            // Example: width 300 and text 200 give step 100 and margin 50, so the line runs from
            // 50 to 250. Its y is the height minus half the line width, which keeps the whole
            // stroke inside the bottom edge.
            if (textLength < (float) MeasuredWidth) {
                float step = (float) MeasuredWidth - textLength;
                int margin = (int) (step / 2.0F);
                canvas.drawLine((float) margin, (float) (MeasuredHeight - this.lineWidth / 2), (float) (MeasuredWidth - margin), (float) (MeasuredHeight - this.lineWidth / 2), this.paint);
            } else {
                canvas.drawLine(0.0F, (float) (MeasuredHeight - this.lineWidth / 2), (float) MeasuredWidth, (float) (MeasuredHeight - this.lineWidth / 2), this.paint);
            }

            // The text colour is re-applied on every draw, so it always follows drawLine.
            this.setTextColor(this.getResources().getColor(R.color.main_theme_golden));
        } else {
            this.setTextColor(this.getResources().getColor(R.color.font_2));
        }

    }

    public void setDrawLine(boolean drawLine) {
        this.drawLine = drawLine;
        this.invalidate();
    }
}
