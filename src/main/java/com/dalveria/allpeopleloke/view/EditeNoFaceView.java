package com.dalveria.allpeopleloke.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 不能输入表情的输入框
 */
public class EditeNoFaceView extends EditText {

    public EditeNoFaceView(Context context) {
        super(context);
        init();
    }

    public EditeNoFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditeNoFaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The face filter is appended to the filters already set (for example from XML), so those
        // stay in effect.
        InputFilter[] filters = getFilters();
        InputFilter[] newFilters = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, newFilters, 0, filters.length);
        newFilters[filters.length] = faceFilter;
        setFilters(newFilters);
    }

    /**
     * 去掉输入内容里的表情字符
     */
    InputFilter faceFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder builder = new StringBuilder();
            boolean isFace = false;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isFace(c)) {
                    isFace = true;
                } else {
                    builder.append(c);
                }
            }
            // Returning null tells the framework to accept the input unchanged. Stripped text is
            // returned only when at least one character was removed.
            return isFace ? builder.toString() : null;
        }
    };

    /**
     * Each char is tested on its own, so both halves of a surrogate pair are dropped. Any
     * character typed as OTHER_SYMBOL is dropped as well.
     */
    private boolean isFace(char c) {
        int type = Character.getType(c);
        return type == Character.SURROGATE || type == Character.OTHER_SYMBOL;
    }
}
