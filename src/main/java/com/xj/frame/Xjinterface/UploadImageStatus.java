/*
 * Callback reporting an image upload's outcome, path and total for a view.
 */
package com.xj.frame.Xjinterface;

import android.view.View;

public interface UploadImageStatus {

	void onUploadImage(View view, boolean upLoadFail,String img,int total);
	
}
