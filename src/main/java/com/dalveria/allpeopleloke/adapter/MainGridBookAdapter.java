/*
 * Fills a grid of BookItemMode cells. The constructor computes one cover height from the screen
 * width, and onInitView applies it to every cover before loading the image. onInitView also shows
 * or hides the style badge, writes the name and author, and tags the cell with its position. click
 * turns that position back into the model and passes the model itself to the ClickItemListener.
 */
package com.dalveria.allpeopleloke.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalveria.allpeopleloke.MyApp;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.model.BookItemMode;
import com.xj.frame.Xjinterface.ClickItemListener;
import com.xj.frame.base.Adapter;
import com.xj.frame.utils.DensityUtil;
import com.xj.frame.utils.StringUtils;

import java.util.List;

public class MainGridBookAdapter extends Adapter<BookItemMode> {
    private ClickItemListener listener;
    /**
     * Cover height in px, computed once per adapter from the screen width.
     */
    private int widhtHeight=0;
    public MainGridBookAdapter(Context context, List<BookItemMode> list,ClickItemListener listener) {
        super(context, list);
        // A third of the screen width less 40 dp, scaled by 1.2. For example, if the screen is
        // 1080 px and 40 dp comes to 120 px, this gives 960 / 3 = 320, and 320 × 1.2 = 384.
        widhtHeight= (int) (((MyApp.ScreenWidth-DensityUtil.dip2px(context,40))/3)*1.2);
        this.listener=listener;
    }
    @Override
    public int getContentView() {
        return R.layout.adapter_book_item;
    }

    @Override
    public void onInitView(View view, int position, boolean isNull) {
        ViewHolder holder = null;
        if (isNull) {
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        BookItemMode been=getItem(position);
        // This is written before the image loads, so new and recycled cells alike get the same
        // cover height.
        holder.book_photo.getLayoutParams().height=widhtHeight;
        // A getlog result of -1 means no badge; any other value is used as a drawable resource id.
        // INVISIBLE keeps the badge's space, so covers stay aligned.
        if (been.getlog()!=-1){
            holder.book_style.setVisibility(View.VISIBLE);
            holder.book_style.setImageResource(been.getlog());
        }else {
            holder.book_style.setVisibility(View.INVISIBLE);
        }
        ImageLoader.getInstance().displayImage(StringUtils.getImagepath(been.photoPath),holder.book_photo, MyApp.options);
        holder.describe.setText(been.name);
        holder.author.setText(been.author);
        holder.recycle_item_main.setTag(position);
        holder.recycle_item_main.setOnClickListener(this);
    }

    @Override
    public void click(View view) {
        super.click(view);
        if (listener!=null){
            // The position comes from the tag set in onInitView. Unlike JifenLayoutAdapter, the
            // whole model, not the position, goes to the listener.
            BookItemMode been=getItem((Integer) view.getTag());
            switch (view.getId()){
                case R.id.recycle_item_main:
                    listener.clickItem(been);
                    break;
            }
        }
    }
    static class ViewHolder {
        @Bind(R.id.recycle_item_main)
        LinearLayout recycle_item_main;
        @Bind(R.id.control_layout)
        RelativeLayout control_layout;
        @Bind(R.id.book_photo)
        ImageView book_photo;
        @Bind(R.id.book_style)
        ImageView book_style;
        @Bind(R.id.describe)
        TextView describe;
        @Bind(R.id.author)
        TextView author;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
