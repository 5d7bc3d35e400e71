/*
 * Lists category names and underlines the one equal to currentSelectItems. setCurrentSelectItems
 * changes that name and asks the list to redraw, and onInitView recomputes the underline for each
 * row it binds. Rows get no click listener here.
 */
package com.dalveria.allpeopleloke.adapter;

import android.content.Context;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.model.MoreClassfiyMode;
import com.dalveria.allpeopleloke.view.BottomLineTextView;
import com.xj.frame.base.Adapter;

import java.util.List;

public class ClassfiyMoreAdapter extends Adapter<MoreClassfiyMode> {

    /**
     * Starts empty, so no row is underlined until a selection is set. It must stay non-null
     * because onInitView calls equals on it.
     */
    private String currentSelectItems = "";// 当前选中项, 与之相同的项画下划线

    public ClassfiyMoreAdapter(Context context, List<MoreClassfiyMode> list) {
        super(context, list);
    }

    /**
     * The redraw makes visible rows drop the old underline and draw the new one.
     */
    public void setCurrentSelectItems(String currentSelectItems) {
        this.currentSelectItems = currentSelectItems;
        notifyDataSetChanged();
    }

    @Override
    public int getContentView() {
        return R.layout.adapter_more_classfiy;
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

        MoreClassfiyMode been = getItem(posi);
        holder.classfiy_items.setText(been.classfiy);
        // The underline is set on every bind, true or false, so a recycled view never keeps the
        // mark from an earlier category.
        holder.classfiy_items.setDrawLine(currentSelectItems.equals(been.classfiy));

    }

    static class ViewHolder {
        @Bind(R.id.classfiy_items)
        BottomLineTextView classfiy_items;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
