/*
 * A TextView that dims itself while pressed, but only once a non-null click listener is set. On
 * press it sets view alpha to 0.9 and redraws the text colour with alpha 100 out of 255. On
 * release or cancel it restores full alpha and the colour saved at press time.
 */
package com.xj.frame.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 *
 * 设置点击时候改变透明度
 *
 */
public class AlphaTextview extends TextView {
	private int textColor = -1;
	private boolean hasClickListener = false;
	public AlphaTextview(Context context) {
		super(context);
		textColor = getCurrentTextColor();
	}

	public AlphaTextview(Context context, AttributeSet attrs) {
		super(context, attrs);
		textColor = getCurrentTextColor();

	}
	public AlphaTextview(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		textColor = getCurrentTextColor();
	}
	 @Override
	 public void setOnClickListener(View.OnClickListener l) {
		 super.setOnClickListener(l);
		 // Passing null turns the press effect off again.
		 hasClickListener = l != null;
	 }
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(!hasClickListener){
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			setAlpha(0.9f);
			// The colour is read at each press, so a colour set after construction is the one that
			// gets restored on release.
			textColor = getCurrentTextColor();
			setRGB();
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setAlpha(1f);
			setTextColor(textColor);
			break;
		}
		return super.onTouchEvent(event);
	}
	private void setRGB() {
		// Example: 0xFF336699 gives red 0x33, green 0x66 and blue 0x99, so only the alpha byte is
		// replaced by 100.
		int mRed = (textColor & 0xff0000) >> 16;
		int mGreen = (textColor & 0x00ff00) >> 8;
		int mBlue = (textColor & 0x0000ff);
		setTextColor(Color.argb(100, mRed, mGreen, mBlue));
	}

}
