/*
 * Callbacks for a file upload's start, progress total and end.
 */
package com.xj.frame.Xjinterface;

public interface UpFileListener {

	void onUpFileing(int total);
	
	void onUpFileStart();

	void onUpFileEnd();
	
}
