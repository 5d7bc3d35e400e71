/*
 * A topic card with an image, a theme, a participant count and a description, filled from a
 * HotSpeakModel by setInit. All three constructors run init, so the card can be built in code or
 * from XML. init inflates addview_hot_speak and fixes the image height before any data arrives.
 */
package com.dalveria.allpeopleloke.addview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalveria.allpeopleloke.MyApp;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.model.HotSpeakModel;
import com.xj.frame.utils.StringUtils;

public class HotSpeakAddview extends LinearLayout {

    private ImageView speak_image;//话题图片
    private TextView speak_theme,join_number,content;//话题主题,参加人数,描述

    public HotSpeakAddview(Context context) {
        super(context);
        init(context);
    }

    public HotSpeakAddview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HotSpeakAddview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.addview_hot_speak, this);
        speak_image = (ImageView) view.findViewById(R.id.speak_image);
        speak_theme = (TextView) view.findViewById(R.id.speak_theme);//标题
        join_number = (TextView) view.findViewById(R.id.join_number);//参加人数
        content = (TextView) view.findViewById(R.id.content);//描述

        // The layout params exist because inflate attached the layout to this view. Changing the
        // height before the first layout pass means StringUtils.getADHeight's value is used when
        // the card is first measured.
        speak_image.getLayoutParams().height = StringUtils.getADHeight();
    }

    public void setInit(HotSpeakModel hotSpeakModel){
        ImageLoader.getInstance().displayImage(StringUtils.getImagepath(hotSpeakModel.photo), speak_image, MyApp.options);
        // For a numberPeople of 12 this shows 已有12人参加.
        join_number.setText("已有"+hotSpeakModel.numberPeople+"人参加");
        speak_theme.setText(hotSpeakModel.title);
        content.setText(hotSpeakModel.speakDescribe);
    }
}
