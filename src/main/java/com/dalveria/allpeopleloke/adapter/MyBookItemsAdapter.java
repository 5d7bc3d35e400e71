/*
 * Shows the user's book lists in a RecyclerView, each row with a cover, the list's type name and
 * its book count. Rows whose type name is one of two fixed names get bundled artwork; every other
 * row loads its photo address through ImageLoader. A tap on a row's layout is handled by the
 * adapter itself and passed on as the row position to the ClickItemListener given to the
 * constructor.
 */
package com.dalveria.allpeopleloke.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalveria.allpeopleloke.MyApp;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.model.MyCreateBookItems;
import com.xj.frame.Xjinterface.ClickItemListener;
import com.xj.frame.base.BaseRecycleAdapter;
import com.xj.frame.utils.DensityUtil;

import java.util.List;

public class MyBookItemsAdapter extends BaseRecycleAdapter<MyCreateBookItems> implements View.OnClickListener {

    private int kitWidth = 0;
    private ClickItemListener listener;

    public MyBookItemsAdapter(Context context, List<MyCreateBookItems> mList, ClickItemListener listener) {
        super(context, mList);
        // This is the pixel width applied to every cover. It is computed once in the constructor
        // from 80 through DensityUtil.dip2px.
        kitWidth = DensityUtil.dip2px(context, 80);
        this.listener = listener;
    }

    @Override
    public int getLayoutView() {
        return R.layout.adapter_my_create_book_items;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder viewHolder = (MyHolder) holder;

        // The width is set on the layout params on every bind, so each cover uses this width
        // whatever width the layout file gives.
        viewHolder.book_image.getLayoutParams().width = kitWidth;
        MyCreateBookItems mode = getList().get(position);
        // typeName must be non-null. These two exact names select local images. Any other name
        // falls to the image loader, which gets mode.photo unchanged, without going through
        // StringUtils.getImagepath as the other adapters do.
        if (mode.typeName.equals("想读的书")) {
            viewHolder.book_image.setImageResource(R.mipmap.image_like_read_book);
        } else if (mode.typeName.equals("已读的书")) {
            viewHolder.book_image.setImageResource(R.mipmap.image_have_read_book);
        } else {
            ImageLoader.getInstance().displayImage(mode.photo, viewHolder.book_image, MyApp.options);
        }
        // The text is the type name and the count joined by a space; for example, a count of 5
        // gives the name followed by " 5".
        viewHolder.book_type.setText(mode.typeName + " " + mode.bookNumber);
        // The tag is the adapter position as an Integer, passed as it is to clickItem.
        viewHolder.item_layout.setTag(position);
        viewHolder.item_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the row layout is given this listener, so any other id is ignored.
        switch (v.getId()) {
            case R.id.item_layout:
                listener.clickItem(v.getTag());
                break;
        }
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        public LinearLayout item_layout;
        public ImageView book_image;
        public TextView book_type;

        public MyHolder(View itemView) {
            super(itemView);
            item_layout = (LinearLayout) itemView.findViewById(R.id.item_layout);
            book_image = (ImageView) itemView.findViewById(R.id.book_image);
            book_type = (TextView) itemView.findViewById(R.id.book_type);
        }
    }
}
