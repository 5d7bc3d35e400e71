/*
 * Shows the books of a book list, with each row giving a description, cover, name, author and add
 * time from a BookListDetailModel. onInitView caches a ViewHolder in the row's tag the first time
 * a row is created and reuses it afterwards, then tags the clickable item_layout with the
 * position. onClick runs the base class handling first, then turns that tag back into the model
 * and passes it to the ClickItemListener.
 */
package com.dalveria.allpeopleloke.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalveria.allpeopleloke.MyApp;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.model.BookListDetailModel;
import com.xj.frame.Xjinterface.ClickItemListener;
import com.xj.frame.base.Adapter;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.utils.TimeUtils;

import java.util.List;

public class BookListDetailAdapter extends Adapter<BookListDetailModel> {
    /**
     * May be null; then only the base onClick runs.
     */
    private ClickItemListener listener;

    public BookListDetailAdapter(Context context, List<BookListDetailModel> list, ClickItemListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public int getContentView() {
        return R.layout.adapter_book_list_detail;
    }

    @Override
    public void onInitView(View converView, int position, boolean isFirstAddView) {
        // New rows get a holder stored in their tag and reused rows read it back, so that tag slot
        // belongs to the holder.
        ViewHolder viewHolder = null;
        if (isFirstAddView) {
            viewHolder = new ViewHolder(converView);
            converView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) converView.getTag();
        }
        BookListDetailModel been=getItem(position);
        viewHolder.content.setText(been.blb_describe);
        ImageLoader.getInstance().displayImage(StringUtils.getImagepath(been.books_cover), viewHolder.book_photo, MyApp.options);
        viewHolder.title.setText(been.books_name);
        viewHolder.author.setText(been.books_author);
        viewHolder.read_time.setText(TimeUtils.getTimeString(been.books_addtime));
        // The position is set again on every bind, so a reused row reports its current item when
        // tapped.
        viewHolder.item_layout.setTag(position);
        viewHolder.item_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Base handling runs before the listener, and it still runs when listener is null.
        super.onClick(view);
        if (listener != null) {
            switch (view.getId()) {
                case R.id.item_layout:
                    // Only item_layout is given a position tag here, so this cast happens only for
                    // that view.
                    BookListDetailModel been=getItem((int)view.getTag());
                    listener.clickItem(been);
                    break;
            }
        }
    }

    static class ViewHolder {
        @Bind(R.id.item_layout)
        LinearLayout item_layout;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.book_photo)
        ImageView book_photo;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.author)
        TextView author;
        @Bind(R.id.read_time)
        TextView read_time;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
