/*
 * A LinearLayout that tells a listener whenever a touch starts anywhere inside it, including over
 * its children, without taking the touch. It hooks onInterceptTouchEvent, which ViewGroup calls
 * for each ACTION_DOWN before dispatching to children, and then leaves the decision to the
 * default.
 */
package com.dalveria.allpeopleloke.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 按下时通知监听
 */
public class RootViewClick extends LinearLayout {
    private RootViewClickListener listener;

    public RootViewClick(Context context) {
        super(context);
    }

    public RootViewClick(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RootViewClick(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(RootViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only the initial down notifies, and only when a listener is set; returning super's
        // result keeps normal dispatch to the children.
        if (event.getAction() == MotionEvent.ACTION_DOWN && listener != null){
            listener.onclickRoot();
        }
        return super.onInterceptTouchEvent(event);
    }

    public interface RootViewClickListener {
        void onclickRoot();
    }
}
