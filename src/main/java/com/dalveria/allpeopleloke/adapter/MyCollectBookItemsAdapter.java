/*
 * Lists the book lists the user has collected, with a header above the first row that shows the
 * total. Each row shows a cover loaded through StringUtils.getImagepath, the list name, and its
 * book count followed by a unit character. The row layout is tagged with its position. click turns
 * that position back into the item and passes it to the ClickItemListener, if one was given.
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
import com.dalveria.allpeopleloke.model.MyCollectBoolItem;
import com.xj.frame.Xjinterface.ClickItemListener;
import com.xj.frame.base.Adapter;
import com.xj.frame.utils.StringUtils;

import java.util.List;

/**
 * 我的收藏列表
 */
public class MyCollectBookItemsAdapter extends Adapter<MyCollectBoolItem> {
    private ClickItemListener listener;

    public MyCollectBookItemsAdapter(Context context, List<MyCollectBoolItem> mList, ClickItemListener listener) {
        super(context, mList);
        this.listener = listener;
    }

    @Override
    public int getContentView() {
        return R.layout.adapter_my_collect_book_items;
    }

    @Override
    public void onInitView(View convertView, int postion, boolean firstAdd) {
        ViewHolder viewHolder;
        if (firstAdd) {
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MyCollectBoolItem been = getItem(postion);

        // Only row 0 shows the header, with the fixed text followed by getCount(); for example, 6
        // collected lists put 6 after the text. Every other row hides the header with GONE so it
        // takes no space, which also resets a recycled row that was once first.
        if (postion == 0) {
            viewHolder.collect_title.setVisibility(View.VISIBLE);
            viewHolder.collect_title.setText("我收藏的书单 " + getCount());
        } else {
            viewHolder.collect_title.setVisibility(View.GONE);
        }

        ImageLoader.getInstance().displayImage(StringUtils.getImagepath(been.photo), viewHolder.photo, MyApp.options);
        viewHolder.name.setText(been.booklist_name);
        // The count is shown with a unit character appended; for example, 12 becomes "12" followed
        // by that character.
        viewHolder.number.setText(been.number + "本");
        viewHolder.item_layout.setTag(postion);
        viewHolder.item_layout.setOnClickListener(this);
    }


    @Override
    public void click(View view) {
        // The base handling always runs first. When the listener is null, the tag is not read and
        // nothing more happens.
        super.click(view);
        if (listener != null) {
            // The tag is the Integer position set in onInitView, and it is turned back into the
            // item so the listener gets the model, not an index.
            MyCollectBoolItem been = getItem((Integer) view.getTag());
            switch (view.getId()) {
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
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.number)
        TextView number;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
