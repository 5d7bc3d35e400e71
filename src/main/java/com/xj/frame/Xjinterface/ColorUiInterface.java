/*
 * Contract for a themed view: it applies a given theme and exposes the view itself.
 */
package com.xj.frame.Xjinterface;

import android.content.res.Resources;
import android.view.View;

public interface ColorUiInterface {

	void setTheme(Resources.Theme theme);
	
	View getView();

}
