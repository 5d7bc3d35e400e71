/*
 * Callback receiving a bitmap loaded for the given directory.
 */
package com.xj.frame.Xjinterface;

import android.graphics.Bitmap;

public interface LocalPhotoListener {

	void onLoaderSucess(String dir,Bitmap bitmap);
	
}
