/*
 * Lists a book's chapters, each row showing the chapter's index name and title, and marks the
 * chapter held in model with the golden theme color. setModel swaps the selected chapter and asks
 * the list to redraw, so each visible row checks its color again in onInitView. A tap on a row
 * reads back the position tag set during binding and passes that chapter to the ClickItemListener.
 */
package com.dalveria.allpeopleloke.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.model.ChapterModel;
import com.xj.frame.Xjinterface.ClickItemListener;
import com.xj.frame.base.Adapter;

import java.util.List;

public class ChapterList extends Adapter<ChapterModel> {

    private ClickItemListener listener;
    /**
     * Compared with each item by id; while it is null no chapter is marked.
     */
    private ChapterModel model;// 当前选中章节

    public ChapterList(Context context, List<ChapterModel> list, ClickItemListener listener) {
        super(context, list);
        this.listener = listener;
    }

    public void setModel(ChapterModel model) {
        this.model = model;
        // Without this redraw, rows already on screen would keep the colors of the previous
        // selection.
        notifyDataSetChanged();
    }

    @Override
    public int getContentView() {
        return R.layout.adapter_chapter;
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

        ChapterModel been = getItem(posi);
        holder.chapter_index.setText(been.indexName);
        holder.describ.setText(been.title);
        // Rows match by id, not by reference. When model is null neither branch runs, and the text
        // colors stay as they already are on the view.
        if (model != null && model.id.equals(been.id)) {
            holder.chapter_index.setTextColor(context.getResources().getColor(R.color.main_theme_golden));
            holder.describ.setTextColor(context.getResources().getColor(R.color.main_theme_golden));
        } else if(model != null) {
            holder.chapter_index.setTextColor(context.getResources().getColor(R.color.font_1));
            holder.describ.setTextColor(context.getResources().getColor(R.color.font_4));
        }


        // The tag is the data position that onClick passes to getItem.
        holder.item_layout.setTag(posi);
        holder.item_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.item_layout:
                // The row layout is the only view given this listener in onInitView, so the tag
                // read here is the Integer position set there.
                int posi = (Integer) v.getTag();
                listener.clickItem(getItem(posi));
                break;
        }
    }

    static class ViewHolder {
        @Bind(R.id.item_layout)
        LinearLayout item_layout;
        @Bind(R.id.chapter_index)
        TextView chapter_index;
        @Bind(R.id.describ)
        TextView describ;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
