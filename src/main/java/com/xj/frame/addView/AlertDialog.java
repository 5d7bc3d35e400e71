/*
 * Loading indicator: it inflates the download layout into the given container, shows the hint text
 * there, and spins the layout's image endlessly.
 */
package com.xj.frame.addView;

import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.xj.frame.R;

public class AlertDialog extends AlertBase {

	private Context mContext;

	public static AlertDialog startAlert(Context context, String hitn,ViewGroup view) {
		return new AlertDialog(context, hitn,view);
	}

	public AlertDialog(Context context, String hitn,
			ViewGroup view) {
		super(context);
		initView(context, hitn,view);
	}

	private void initView(Context context, String hitn,
			ViewGroup moreView) {
		mContext = context;
		// Inflates into moreView, so the lookups below search that container, not this view.
		inflate(moreView.getContext(), R.layout.dowload_dialog, moreView);
		ImageView loadingImage = (ImageView) moreView.findViewById(R.id.show_dialog);
		TextView hitn_txt = (TextView)moreView.findViewById(R.id.hitn_txt);
		hitn_txt.setText(hitn);
		AnimationSet animationSet =new AnimationSet(true);    
	    // A pivot at 0.5 of the image's own width and height spins it around its centre.
	    RotateAnimation animation =new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF,    
	            0.5f, Animation.RELATIVE_TO_SELF, 0.5f);    
	    // One full 360-degree turn every 500 ms, with a linear interpolator so the speed stays
	    // constant, restarting after each turn.
	    animation.setDuration(500);
	    animation.setInterpolator(new LinearInterpolator());
	    animation.setRepeatCount(Integer.MAX_VALUE);
	    animation.setRepeatMode(Animation.RESTART);
	    animationSet.addAnimation(animation);    
	    loadingImage.startAnimation(animation);
		
	}

}
