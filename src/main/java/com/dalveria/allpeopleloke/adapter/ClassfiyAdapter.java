/*
 * Shows books grouped by type, each row holding a cover image, name, author and content text. A
 * row shows a type header only where a new type begins. onInitView reuses or creates the holder,
 * decides the header from the item and the one before it, and tags the row with its position.
 * click turns that tag back into the book and passes it to the ClickItemListener.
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
import com.dalveria.allpeopleloke.model.BookItemMode;
import com.xj.frame.Xjinterface.ClickItemListener;
import com.xj.frame.base.Adapter;
import com.xj.frame.utils.StringUtils;

import java.util.List;

public class ClassfiyAdapter extends Adapter<BookItemMode> {

    private ClickItemListener listener;

    public ClassfiyAdapter(Context context, List<BookItemMode> list, ClickItemListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public int getContentView() {
        return R.layout.adapter_classfiy;
    }

    @Override
    public void onInitView(View convertView, int posi, boolean first) {
        ViewHolder holder = null;
        if (first) {
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //显示头部
        BookItemMode been = getItem(posi);
        // A header appears on the first row and wherever typeName differs from the previous
        // item's. For types A, A, B, rows 0 and 2 show headers and row 1 does not. A null typeName
        // always hides the header. Checking posi == 0 first keeps getItem(posi - 1) from being
        // called at position 0.
        if (been.typeName != null && (posi == 0 || !been.typeName.equals(getItem(posi - 1).typeName))) {
            holder.collect_title.setVisibility(View.VISIBLE);
            holder.collect_title.setText(been.typeName);
        }else{
            // Hiding must be explicit, because a recycled view may still show the header from an
            // earlier row.
            holder.collect_title.setVisibility(View.GONE);
        }

        // StringUtils turns the stored photo path into the path that ImageLoader loads;
        // MyApp.options sets how it is displayed.
        ImageLoader.getInstance().displayImage(StringUtils.getImagepath(been.photoPath), holder.photo, MyApp.options);
        holder.title.setText(been.name);
        holder.author.setText(been.author);
        holder.content.setText(been.content);
        holder.item_layout.setTag(posi);

        holder.item_layout.setOnClickListener(this);
    }

    @Override
    public void click(View v) {
        super.click(v);
        if (listener != null) {
            // Only the row layout gets this listener in onInitView, so the tag is its data
            // position.
            BookItemMode been = getItem((Integer) v.getTag());
            switch (v.getId()) {
                case R.id.item_layout:
                    listener.clickItem(been);
                    break;
            }
        }
    }

    static class ViewHolder {
        @Bind(R.id.collect_title)
        TextView collect_title;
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

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
