/*
 * Callback that receives the object behind a clicked item.
 */
package com.xj.frame.Xjinterface;

public interface ClickItemListener {
	
	void clickItem(Object obj);

}
