package com.xj.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 *
 * 设置点击时候改变透明度
 *
 */
public class AlphaImageView extends ImageView {
	private boolean hasClickListener = false;

	public AlphaImageView(Context context) {
		super(context);
	}

	public AlphaImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AlphaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void setOnClickListener(View.OnClickListener l) {
		super.setOnClickListener(l);
		// Setting null turns the press effect off again.
		hasClickListener = l != null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Without a click listener, touches pass through with no change in alpha.
		if (!hasClickListener) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			setAlpha(0.6f);
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// CANCEL also restores alpha, so a press taken over by a parent does not stay dimmed.
			setAlpha(1f);
			break;
		}
		return super.onTouchEvent(event);
	}

}
