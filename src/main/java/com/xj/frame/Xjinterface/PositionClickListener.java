/*
 * Callback receiving the list position of a clicked item.
 */
package com.xj.frame.Xjinterface;

public interface PositionClickListener {

	void clickPosition(int position);
	
}
