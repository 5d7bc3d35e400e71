/*
 * Shows book search results (BookItemMode) as rows with a cover, title, author and description,
 * plus an add button. The button is visible only while the adapter allows adding and the book is
 * not yet added. The row and the add button both carry the row position as tag, and click maps the
 * tapped view's id to onClickItem or onClickAdd on SearchBookListerner. After a book's is_add flag
 * changes, updateAddButton can refresh that one button on screen without rebinding the whole list.
 */
package com.dalveria.allpeopleloke.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalveria.allpeopleloke.MyApp;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.model.BookItemMode;
import com.xj.frame.base.Adapter;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.widget.AlphaTextview;

import java.util.List;

public class SearchBookListAdapter extends Adapter<BookItemMode> {

    private SearchBookListerner listener;
    /**
     * 是否可状态加入书架，点赞列表则不加入书架
     */
    private boolean isAdd = false;

    public SearchBookListAdapter(Context context, List<BookItemMode> list, SearchBookListerner listener, boolean isAdd) {
        super(context, list);
        this.listener = listener;
        this.isAdd = isAdd;
    }

    @Override
    public int getContentView() {
        return R.layout.adapter_search_book_list;
    }

    @Override
    public void onInitView(View view, int position, boolean firstAdd) {
        ViewHolder holder;
        if (firstAdd) {
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        BookItemMode been = getItem(position);
        // The button shows only when adding is enabled and been.is_add is false; with isAdd false
        // it stays hidden on every row.
        if (isAdd && !been.is_add) {
            holder.is_add.setVisibility(View.VISIBLE);
        } else {
            holder.is_add.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().displayImage(StringUtils.getImagepath(been.photoPath), holder.photo, MyApp.options);
        holder.title.setText(been.name);
        holder.author.setText(been.author);
        holder.content.setText(been.content);

        holder.item_layout.setTag(position);
        // Both views get the position, because click reads it from whichever of the two was
        // tapped.
        holder.is_add.setTag(position);
        holder.item_layout.setOnClickListener(this);
        holder.is_add.setOnClickListener(this);
    }

    @Override
    public void click(View v) {
        super.click(v);
        if (listener != null) {
            BookItemMode been = getItem((int) v.getTag());
            switch (v.getId()) {
                case R.id.item_layout:
                    listener.onClickItem(been);
                    break;
                case R.id.is_add:
                    // The position from the tag is handed over with the item; it is the same data
                    // index that updateAddButton expects.
                    listener.onClickAdd(been,(int) v.getTag());
                    break;
                default:
                    break;
            }
        }
    }

    static class ViewHolder {
        @Bind(R.id.item_layout)
        LinearLayout item_layout;
        @Bind(R.id.photo)
        ImageView photo;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.author)
        TextView author;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.is_add)
        AlphaTextview is_add;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface SearchBookListerner {
        void onClickItem(BookItemMode bookItemMode);

        void onClickAdd(BookItemMode bookItemMode,int pos);
    }

    /**
     * Updates the add button of one row in place, only if that row is on screen. The data index is
     * shifted by one to get a list row: e.g. positon 3 gives row 4. With rows 2 to 8 visible,
     * child index 4 - 2 = 2 is taken, and item 3's is_add flag decides whether the button shows.
     * Rows off screen are left alone and pick up the state on their next bind.
     */
    public void updateAddButton(int positon, ListView listView){

        int position = positon + 1;
        int visibleFirstPosi = listView.getFirstVisiblePosition();
        int visibleLastPosi = listView.getLastVisiblePosition();

        if( position >= visibleFirstPosi && position <= visibleLastPosi ){
            View view = listView.getChildAt(position - visibleFirstPosi);
            if(view != null){
                AlphaTextview is_add = (AlphaTextview)view.findViewById(R.id.is_add);
                if(is_add!=null){
                    is_add.setVisibility(getItem(position-1).is_add?View.GONE:View.VISIBLE);
                }
            }
        }
    }
}
