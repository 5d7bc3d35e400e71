/*
 * Failure state: it inflates the failure layout into the given container and shows the hint. It
 * also makes the refresh image a quarter-screen square that calls the supplied callback when
 * tapped.
 */
package com.xj.frame.addView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xj.frame.R;

public class AlertFail extends AlertBase {

	private Context mContext;

	private OnclickRefuresh refuresh ;
	
	public static AlertFail startAlertFail(Context context,
			OnclickRefuresh refuresh, String hitn, ViewGroup view) {
		return new AlertFail(context, refuresh, hitn, view);
	}

	public AlertFail(Context context, OnclickRefuresh refuresh, String hitn,
			ViewGroup view) {
		super(context);
		// Set before initView, because initView hands this field to setView.
		this.refuresh = refuresh;
		initView(context, hitn, view);
	}

	private void initView(Context context, String hitn,
			ViewGroup moreView) {
		mContext = context;
		View.inflate(moreView.getContext(), R.layout.alert_fail, moreView);
		TextView textview = (TextView) moreView.findViewById(R.id.show_text);
		textview.setText(hitn);
		ImageView imageView = (ImageView) moreView.findViewById(R.id.onclick_refuresh);
		setLayout(imageView);
		// setView stores the callback in the base class, which handles the tap.
		setView(imageView, refuresh);
	}

	

}
