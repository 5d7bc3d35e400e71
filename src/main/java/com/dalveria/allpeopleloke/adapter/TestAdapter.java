/*
 * Adapts a list of BookItemMode items to a RecyclerView through BaseRecycleAdapter, using the
 * adapter_book_item layout. Each row's views are looked up once, when its MyHolder is created, and
 * the holder is handed back to onBindViewHolder.
 */
package com.dalveria.allpeopleloke.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.model.BookItemMode;
import com.xj.frame.base.BaseRecycleAdapter;

import java.util.List;

public class TestAdapter extends BaseRecycleAdapter<BookItemMode> {

    public TestAdapter(Context context, List<BookItemMode> list) {
        super(context, list);
    }

    @Override
    public int getLayoutView() {
        return R.layout.adapter_book_item;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        // Every holder is a MyHolder, which is what allows the cast in onBindViewHolder.
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHoder, int position) {
        MyHolder holder = (MyHolder) viewHoder;
    }

    /**
     * Keeps direct references to the row's child views so binding does not search the layout
     * again.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {

        public RelativeLayout control_layout;
        public ImageView book_photo;
        public TextView describe;
        public TextView author;
        public ImageView book_style;

        public MyHolder(View itemView) {
            super(itemView);
            // Each findViewById result is cast to the type the layout must provide for that id.
            control_layout = (RelativeLayout) itemView
                    .findViewById(R.id.control_layout);
            book_photo = (ImageView) itemView.findViewById(R.id.book_photo);
            book_style = (ImageView) itemView.findViewById(R.id.book_style);
            describe = (TextView) itemView.findViewById(R.id.describe);
            author = (TextView) itemView.findViewById(R.id.author);
        }
    }
}
