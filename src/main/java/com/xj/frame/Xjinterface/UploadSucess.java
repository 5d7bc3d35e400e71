/*
 * Callback reporting an uploaded image's path, failure flag and size.
 */
package com.xj.frame.Xjinterface;

public interface UploadSucess {

	
	void onUpload(String img,boolean upLoadFail,float size);
	
}
