/*
 * Shows book cells in a RecyclerView, each with a cover, name, author and optional badge, and each
 * a quarter of a given row width wide. onBindViewHolder fills a MyHolder from the model at that
 * position and tags the cell with the position. The single onClick reads that tag and passes the
 * matching model to the BookItemClick callback.
 */
package com.dalveria.allpeopleloke.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalveria.allpeopleloke.MyApp;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.model.BookItemMode;
import com.xj.frame.base.BaseRecycleAdapter;
import com.xj.frame.utils.StringUtils;

import java.util.List;

/**
 * 通用的封面和文字的recyclerView
 */

public class BookItemAdapter extends BaseRecycleAdapter<BookItemMode> implements View.OnClickListener {
    /**
     * This is a quarter of the constructor's rowWidth, by integer division: both 1080 and 1083
     * give 270.
     */
    private int itemWidth;
    /**
     * May be null, in which case clicks are ignored.
     */
    private BookItemClick click;

    public interface BookItemClick {
        void onItemClick(BookItemMode bookItemMode);
    }

    public BookItemAdapter(Context context, List<BookItemMode> list, BookItemClick click, int rowWidth) {
        super(context, list);
        this.itemWidth = rowWidth / 4;
        this.click = click;
    }

    @Override
    public int getLayoutView() {
        return R.layout.adapter_book_item;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyHolder myHolder = (MyHolder) viewHolder;
        BookItemMode mode = getList().get(position);
        // The width is written into the cell's existing layout params on every bind, so recycled
        // cells keep the same width.
        myHolder.recycle_item_main.getLayoutParams().width = itemWidth;
        // The value -1 means no badge; any other value is used as a drawable resource id. Both
        // branches set visibility because holders are recycled and may still show an earlier
        // badge. INVISIBLE keeps the badge's space, unlike GONE.
        if (mode.getlog() != -1) {
            myHolder.book_style.setVisibility(View.VISIBLE);
            myHolder.book_style.setImageResource(mode.getlog());
        } else {
            myHolder.book_style.setVisibility(View.INVISIBLE);
        }
        ImageLoader.getInstance().displayImage(StringUtils.getImagepath(mode.photoPath), myHolder.book_photo, MyApp.options);
        myHolder.describe.setText(mode.name);
        myHolder.author.setText(mode.author);
        // The position is captured at bind time, and onClick looks up the model by it, so it
        // matches the list as it was at the last bind.
        myHolder.recycle_item_main.setTag(position);
        myHolder.recycle_item_main.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The tag is read before the null check, so every view using this listener must carry an
        // Integer tag.
        int tag = (int) v.getTag();
        if (click != null) {
            click.onItemClick(getList().get(tag));
        }
    }

    /**
     * Each view is looked up once per holder. describe shows the model's name.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        public LinearLayout recycle_item_main;
        public ImageView book_photo;
        public TextView describe;
        public TextView author;
        public RelativeLayout control_layout;
        public ImageView book_style;

        public MyHolder(View itemView) {
            super(itemView);
            recycle_item_main = (LinearLayout) itemView.findViewById(R.id.recycle_item_main);
            control_layout = (RelativeLayout) itemView.findViewById(R.id.control_layout);
            book_photo = (ImageView) itemView.findViewById(R.id.book_photo);
            book_style = (ImageView) itemView.findViewById(R.id.book_style);
            describe = (TextView) itemView.findViewById(R.id.describe);
            author = (TextView) itemView.findViewById(R.id.author);
        }
    }
}
