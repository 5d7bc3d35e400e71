/*
 * Bridge exposed to web page scripts: it gathers the image paths the page reports and forwards the
 * page's reload request to a listener.
 */
package com.xj.frame.Xjinterface;

import android.webkit.JavascriptInterface;

import java.util.ArrayList;

public class Javascript {
	
	
	private ArrayList<String> imagepaths = new ArrayList<String>();
	
	private JavascriptListener listener;

	
	public Javascript(JavascriptListener listener){
		this.listener = listener;
	}

	
	public Javascript(){

	}
	
	
    @JavascriptInterface
    public void setsrc(String img) {
    	imagepaths.add(img);
    }
    
    @JavascriptInterface
    public void openImage(String img,String imgs) {
    }
    
   

    @JavascriptInterface
    public void reLoading() {
    	// Built with the no-argument constructor, reload requests are silently ignored.
    	if(listener!=null){
    		listener.onReloding();
    	}
    }
}
