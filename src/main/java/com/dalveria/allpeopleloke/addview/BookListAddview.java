/*
 * A list row for one book list. init inflates addview_book_list into this LinearLayout and caches
 * its cover image and four text views, and setInit then fills all of them in one pass.
 * setCollectNumber and isCollect later change only the collect count view. setListener routes
 * clicks on that same view, so the collect count also acts as the row's collect button.
 */
package com.dalveria.allpeopleloke.addview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalveria.allpeopleloke.MyApp;
import com.dalveria.allpeopleloke.R;
import com.xj.frame.utils.StringUtils;

public class BookListAddview extends LinearLayout {
    private TextView collect_number,title,name,share_number;//收藏，分享
    private ImageView book_type_photo;//图片
    public BookListAddview(Context context) {
        super(context);
        init(context);
    }

    public void setListener(OnClickListener listener){
        collect_number.setOnClickListener(listener);
    }

    private void init(Context context){
        View rootView = LayoutInflater.from(context).inflate(R.layout.addview_book_list, this);
        book_type_photo = (ImageView) rootView.findViewById(R.id.book_type_photo);//图片
        title = (TextView) rootView.findViewById(R.id.title);
        name = (TextView) rootView.findViewById(R.id.name);
        collect_number = (TextView) rootView.findViewById(R.id.collect_number);
        share_number = (TextView) rootView.findViewById(R.id.share_number);
    }

    public void setInit(String typephoto, String title, String name, String collect_number, String share_number){
        // The two fixed titles get a bundled cover image, and any other title loads typephoto
        // through the shared ImageLoader, so typephoto is read only in that branch. A null title
        // throws here before any text is set.
        if(title.equals("想读的书")){
            book_type_photo.setImageResource(R.mipmap.image_like_read_book);
        }else if(title.equals("已读的书")){
            book_type_photo.setImageResource(R.mipmap.image_have_read_book);
        }else{
            ImageLoader.getInstance().displayImage(StringUtils.getImagepath(typephoto), book_type_photo, MyApp.options);
        }
        this.title.setText(title);
        this.name.setText(name);
        this.collect_number.setText(collect_number);
        this.share_number.setText(share_number);

    }

    public void setCollectNumber(String number){
        collect_number.setText(number);
    }

    public void isCollect(boolean isCollect){
        Drawable drawable = getResources().getDrawable(isCollect?R.mipmap.collected:R.mipmap.collect_logo);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to the image's own size first. The icon then sits to the left of the count.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        collect_number.setCompoundDrawables(drawable,null,null,null);
    }
}
