package com.xj.frame.utils;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * 控件的通用设置
 */
public class ViewBaseContral {

    /**
     * 给TextView设置一侧的图片
     *
     * @param isTrue    选择哪张图片
     * @param trueRes   isTrue为true时的图片
     * @param falseRes  isTrue为false时的图片
     * @param direction 0：左 1：上 2：右 3：下
     */
    public static void setTextAllImage(TextView textView, boolean isTrue, int trueRes, int falseRes, int direction) {
        // Only the chosen side gets a drawable; the other three are null, so any existing side
        // images are cleared. direction must be 0 to 3, or the array index throws.
        Drawable[] drawables = new Drawable[4];
        drawables[direction] = textView.getResources().getDrawable(isTrue ? trueRes : falseRes);
        textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
