/*
 * No-network state: it inflates its layout into the given container and shows the hint. It also
 * turns the refresh image into a quarter-screen square whose tap fires the callback.
 */
package com.xj.frame.addView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xj.frame.R;

public class AlertNoNetwork extends AlertBase {

	private Context mContext;

	private OnclickRefuresh refuresh;
	
	public static AlertNoNetwork starAlertNoNetwork(Context context,
			OnclickRefuresh refuresh, String hitn, ViewGroup view) {
		return new AlertNoNetwork(context, refuresh, hitn, view);
	}

	public AlertNoNetwork(Context context, OnclickRefuresh refuresh,
			String hitn, ViewGroup view) {
		super(context);
		// Assigned before initView so that setView receives the callback rather than null.
		this.refuresh = refuresh;
		initView(context, hitn, view);
	}

	private void initView(Context context, String hitn,
			ViewGroup moreView) {
		mContext = context;
		View.inflate(moreView.getContext(), R.layout.alert_no_network, moreView);
		TextView textview = (TextView) moreView.findViewById(R.id.show_text);
		textview.setText(hitn);
		// Looked up in the container, where the layout was just inflated.
		ImageView imageView = (ImageView) moreView
				.findViewById(R.id.onclick_refuresh);
		this.setLayout(imageView);
		this.setView(imageView, refuresh);
	}

}
