/*
 * One offline event row with a book image, a title, a time and a status button. setInit stores the
 * model and listener and fills the views. Taps on the row or on the status button go back to the
 * listener with that stored model, so setInit must run before taps reach anyone. setline lets the
 * parent hide the divider.
 */
package com.dalveria.allpeopleloke.addview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.model.OfflineMoveItemModel;
import com.xj.frame.utils.ImageLoadUtils;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.utils.TimeUtils;
import com.xj.frame.widget.AlphaTextview;

public class OfflineOneItemAddview extends LinearLayout implements View.OnClickListener{
    private ImageView book_photo;
    private TextView title,time;
    private LinearLayout item_layout;
    private AlphaTextview click_point;
    /**
     * Kept from setInit so the click callbacks can hand back this row's own data.
     */
    private OfflineMoveItemModel model;
    private clickOfflineListener listener;
    private View line_view;
    public OfflineOneItemAddview(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.addview_offline_one_item, this);
        item_layout = (LinearLayout) view.findViewById(R.id.item_layout);
        book_photo = (ImageView) view.findViewById(R.id.book_photo);
        title = (TextView) view.findViewById(R.id.title);
        time = (TextView) view.findViewById(R.id.time);
        click_point = (AlphaTextview) view.findViewById(R.id.click_point);
        line_view = view.findViewById(R.id.line_view);

        item_layout.setOnClickListener(this);
        click_point.setOnClickListener(this);
    }

    public void setInit(OfflineMoveItemModel model,clickOfflineListener listener){
        this.model = model;
        this.listener = listener;
        // Uses display options from ImageLoadUtils.getoptions rather than the app-wide
        // MyApp.options.
        ImageLoader.getInstance().displayImage(StringUtils.getImagepath(model.photo), book_photo, ImageLoadUtils.getoptions(16));
        this.title.setText(model.title);
        this.time.setText(TimeUtils.getTimeString(model.time));
        click_point.setText(model.getStatus());
        // The status text both labels the button and picks its colour: the 回顾 status gets font_4
        // and every other status gets main_theme_golden. A null status throws at this comparison.
        if(model.getStatus().equals("回顾")){
         click_point.setTextColor(getResources().getColor(R.color.font_4));
        }else{
            click_point.setTextColor(getResources().getColor(R.color.main_theme_golden));
        }
    }

    public void setline(boolean isVisible){
        line_view.setVisibility(isVisible?VISIBLE:GONE);
    }

    @Override
    public void onClick(View v) {
        // Before setInit the listener is null, so taps are ignored rather than reported.
        if(listener != null){
            switch (v.getId()){
                case R.id.item_layout:
                    listener.clickItem(model);
                    break;
                case R.id.click_point:
                    listener.clickPoint(model);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Callers implement both callbacks, and each one receives the model last passed to setInit.
     */
    public interface clickOfflineListener{
        /**点击状态按钮*/
        void clickPoint(OfflineMoveItemModel offlineMoveItemModel);
        /**点击整个监听*/
        void clickItem(OfflineMoveItemModel offlineMoveItemModel);
    }

}
