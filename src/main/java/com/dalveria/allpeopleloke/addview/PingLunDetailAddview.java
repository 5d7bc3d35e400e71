/*
 * A comment detail block with a round avatar, a name, a time-and-reads line, the text, a collect
 * button and a horizontal strip of attached photos. setInit fills the text and avatar, and
 * addPhotoview builds one ImageView per photo inside the scroll view. One setCollect overload sets
 * the button label. The other chooses by style whether the button and the photo strip show at all.
 * Photos are removed when the view leaves the window.
 */
package com.dalveria.allpeopleloke.addview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalveria.allpeopleloke.MyApp;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.model.PhotoModel;
import com.xj.frame.utils.DensityUtil;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.utils.TimeUtils;
import com.xj.frame.widget.AlphaTextview;

import java.util.List;

public class PingLunDetailAddview extends LinearLayout {
    private ImageView photo;//图片
    private TextView time_or_number, name, content;//时间或者阅读人数,名字,内容
    private AlphaTextview collect;//收藏按钮
    private LinearLayout add_photos;//图片
    private HorizontalScrollView scroll_photos;
    /**
     * The photo width in pixels, set in the constructor from 58dp after init has run. It is zero
     * until then.
     */
    private int kitWidth = 0;

    public PingLunDetailAddview(Context context) {
        super(context);
        init(context);
        // This is computed after init, so nothing in init may rely on it.
        kitWidth = DensityUtil.dip2px(context, 58);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.addview_pinglun_datail, this);
        photo = (ImageView) view.findViewById(R.id.photo);
        time_or_number = (TextView) view.findViewById(R.id.time_or_number);
        name = (TextView) view.findViewById(R.id.name);
        content = (TextView) view.findViewById(R.id.content);
        collect = (AlphaTextview) view.findViewById(R.id.collect);
        scroll_photos = (HorizontalScrollView) view.findViewById(R.id.scroll_photos);
        add_photos = (LinearLayout) view.findViewById(R.id.add_photos);
    }

    public void setInit(String photo, String time, String number, String name, String content) {
        ImageLoader.getInstance().displayImage(StringUtils.getImagepath(photo), this.photo, MyApp.optionsRound);
        this.name.setText(name);
        time_or_number.setText(TimeUtils.getTimeString(time) + "\t\t" + number + "阅读");
        this.content.setText(content);
    }

    public void setCollect(boolean isCollect) {
        if (isCollect) {
            collect.setText("取消收藏");
        } else {
            collect.setText("收藏");
        }
    }

    /**
     * 添加图片
     */
    public void addPhotoview(List<PhotoModel> photos) {
        // Null and empty lists take the else branch. Otherwise the old photos are cleared first,
        // so a repeat call replaces them.
        if (photos != null && photos.size() != 0) {
            scroll_photos.setVisibility(View.VISIBLE);
            add_photos.removeAllViews();
            for (int a = 0; a < photos.size(); a++) {
                String photo = photos.get(a).ep_pictureurl;
                ImageView imageView = new ImageView(getContext());
                // Each slot is kitWidth + 10 pixels wide with 10 pixels of right padding, so the
                // image itself fills kitWidth and the padding spaces the photos apart. At a
                // density of 2 that gives 116 + 10 = 126 pixels per slot.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(kitWidth + 10, ViewGroup.LayoutParams.MATCH_PARENT);
                imageView.setLayoutParams(layoutParams);
                imageView.setPadding(0, 0, 10, 0);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.getInstance().displayImage(StringUtils.getImagepath(photo), imageView, MyApp.options);
                add_photos.addView(imageView);
            }
        } else {
            scroll_photos.setVisibility(View.GONE);
            // The height is set to 0 to keep the strip collapsed. A later call that makes the
            // strip visible still leaves this height at 0.
            scroll_photos.getLayoutParams().height = 0;
        }
    }

    public void setCollect(String style, OnClickListener onClickListener) {
        // Only style "1" shows the button and the photo strip, any other value hides both, and a
        // null style throws. This also sets the strip's visibility, so calling it after
        // addPhotoview can override what addPhotoview chose.
        collect.setVisibility(style.equals("1") ? VISIBLE : GONE);
        scroll_photos.setVisibility(style.equals("1") ? VISIBLE : GONE);
        collect.setOnClickListener(onClickListener);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the photos on detach means a re-attached view shows an empty strip until
        // addPhotoview runs again.
        add_photos.removeAllViews();
    }
}
