/*
 * Unknown-error state: it fills the given container with its layout and hint, then wires the
 * quarter-screen refresh image to the callback.
 */
package com.xj.frame.addView;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xj.frame.R;

public class AlertUnknown extends AlertBase {

	private Context mContext;
	
	
	private OnclickRefuresh refuresh;
	
	public static AlertUnknown startAlertUnknown(Context context,
			OnclickRefuresh refuresh, String hitn, ViewGroup view) {
		return new AlertUnknown(context, refuresh, hitn, view);
	}

	public AlertUnknown(Context context, OnclickRefuresh refuresh, String hitn,
			ViewGroup view) {
		super(context);
		// Assigned before initView, which forwards it to setView; in the reverse order setView
		// would register null.
		this.refuresh = refuresh;
		initView(context, hitn, view);
	}

	private void initView(Context context, String hitn,
			ViewGroup view) {
		mContext = context;
		// The layout goes into the passed container, so findViewById below searches that
		// container.
		inflate(view.getContext(), R.layout.alert_unknown, view);
		TextView textview = (TextView) view.findViewById(R.id.show_text);
		textview.setText(hitn);

		ImageView imageView = (ImageView) view
				.findViewById(R.id.onclick_refuresh);
		setLayout(imageView);
		setView(imageView, refuresh);
	}

}
