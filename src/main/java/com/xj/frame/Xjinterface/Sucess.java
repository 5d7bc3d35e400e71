/*
 * Callback reporting, as one boolean, whether an operation succeeded.
 */
package com.xj.frame.Xjinterface;

public interface Sucess {

	void setSucess(boolean isSucess);
	
}
