/*
 * Base for state views that turn a tap into a refresh callback. Subclasses size their refresh
 * image and register it with setView. After that, taps on the image, or on this layout, call the
 * stored OnclickRefuresh.
 */
package com.xj.frame.addView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.xj.frame.APP;

public class AlertBase extends RelativeLayout implements View.OnClickListener{

	private OnclickRefuresh refuresh;

	
	
	
	public void setRefuresh(OnclickRefuresh refuresh) {
		this.refuresh = refuresh;
	}

	public AlertBase(Context context) {
		super(context);
		init();
	}
	
	
	public AlertBase(Context context,AttributeSet attrs) {
		super(context, attrs);
		init();
	}


	public AlertBase(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	
	private void init(){
		this.setOnClickListener(this);
	}
	
	

	public void setLayout(View view){
		// Precondition: the view already has LinearLayout params. With a 1080-pixel screen width
		// it becomes a 270-pixel square.
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) view.getLayoutParams(); // 取控件当前的布局参数 

		linearParams.height = APP.ScreenWidth/4;// 控件的高设为屏幕宽度的四分之一  

		linearParams.width = APP.ScreenWidth/4;// 控件的宽设为屏幕宽度的四分之一 

		view.setLayoutParams(linearParams); 
	}
	
	
	public void setView(View view,OnclickRefuresh refuresh){
		this.refuresh = refuresh;
		view.setOnClickListener(this);
	}
	
	
	@Override
	public void onClick(View v) {
		click(v);
	}
	
	
	private void click(View v) {
		// If no callback is set, the tap does nothing.
		if (refuresh != null) {
			refuresh.Refuresh();
		}
	}
	

}
