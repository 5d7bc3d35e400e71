/*
 * An ImageView showing one of two sex icons: every constructor starts it on sex_nv, and
 * setSexM(true) switches it to sex_man.
 */
package com.dalveria.allpeopleloke.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dalveria.allpeopleloke.R;

/**
 * 用于显示性别
 */
public class SexImageView extends ImageView {
    public SexImageView(Context context) {
        super(context);
        setSexM(false);
    }

    public SexImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSexM(false);
    }

    public SexImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSexM(false);
    }

    /**
     * 设置是不是男生
     * @param isman true man ; false woman
     */
    public void setSexM(boolean isman) {
        // Because the constructors call this, any image set in XML is replaced by sex_nv.
        setImageResource(isman?R.mipmap.sex_man:R.mipmap.sex_nv);
    }
}
