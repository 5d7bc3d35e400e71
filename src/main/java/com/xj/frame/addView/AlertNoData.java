/*
 * Empty-data state: it fills the given container with the no-data layout and hint text, and wires
 * its quarter-screen refresh image to the callback.
 */
package com.xj.frame.addView;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xj.frame.R;

public class AlertNoData extends AlertBase {

	private Context mContext;

	private OnclickRefuresh refuresh;
	
	public static AlertNoData startAlertNoData(Context context,
			OnclickRefuresh refuresh, String hitn, ViewGroup view) {
		return new AlertNoData(context, refuresh, hitn, view);
	}

	public AlertNoData(Context context, OnclickRefuresh refuresh, String hitn,
			ViewGroup view) {
		super(context);
		// Must come before initView, which passes this field on to setView.
		this.refuresh = refuresh;
		initView(context, hitn, view);
	}

	private void initView(Context context, String hitn,
			ViewGroup moreView) {
		mContext = context;
		// Inflates with the passed context, whereas the sibling views use the container's context.
		inflate(context, R.layout.alert_no_data, moreView);
		TextView textview = (TextView) moreView.findViewById(R.id.show_text);
		textview.setText(hitn);
		ImageView imageView = (ImageView) moreView.findViewById(R.id.onclick_refuresh);
		setLayout(imageView);
		setView(imageView, refuresh);
	}
	
	
}
