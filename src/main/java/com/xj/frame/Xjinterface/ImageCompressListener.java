/*
 * Callback reporting compressed image paths, or a failure, for a source.
 */
package com.xj.frame.Xjinterface;

import java.util.List;

public interface ImageCompressListener {

	
	void onCompressSuccess(List<String> images,String source);
	
	
	void onCompressFail(String source);
	
}
