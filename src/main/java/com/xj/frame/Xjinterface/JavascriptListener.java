/*
 * Callback run when the web page asks to reload.
 */
package com.xj.frame.Xjinterface;

public interface JavascriptListener {

	void onReloding();
	
}
