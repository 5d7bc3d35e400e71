/*
 * Callback run when an alert view's refresh image is tapped.
 */
package com.xj.frame.addView;

public interface OnclickRefuresh {

	void Refuresh();
	
}
