/*
 * Shows book review notes in a list, each row giving the note's title, content, like count and
 * comment count. onInitView makes a ViewHolder on the first build of a row view and stores it as
 * the tag, then fills it and tags the row, like and comment views with the item's position. click
 * reads that position back and calls the ClickChapterNotesListener method that matches the view
 * id. addClickLaud raises a note's like count and, if its row is visible, updates that row's like
 * text in place.
 */
package com.dalveria.allpeopleloke.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.model.DiscussAndNoteModel;
import com.xj.frame.base.Adapter;

import java.util.List;

/**
 * 书评笔记
 */
public class ChapterNotesAdapter extends Adapter<DiscussAndNoteModel> {

    /**
     * May be null; click then runs only the base handling.
     */
    private ClickChapterNotesListener listener;

    public ChapterNotesAdapter(Context context, List<DiscussAndNoteModel> list, ClickChapterNotesListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public int getContentView() {
        return R.layout.adapter_chapter_notes;
    }

    @Override
    public void onInitView(View convertView, int posi, boolean first) {
        // A holder is built only when first is true. Later binds of the same view reuse the one
        // stored as its tag.
        ViewHolder holder = null;
        if (first) {
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DiscussAndNoteModel been = getItem(posi);
        holder.title.setText(been.essay_title);
        holder.describe.setText(been.essay_content);
        holder.zhan.setText(been.essay_laudnum);
        holder.pinglun.setText(been.essay_commentnum);

        // The position tags are set again on each bind, because a recycled view would otherwise
        // report the item it showed before.
        holder.item_layout.setTag(posi);
        holder.zhan.setTag(posi);
        holder.pinglun.setTag(posi);
        holder.item_layout.setOnClickListener(this);
        holder.zhan.setOnClickListener(this);
        holder.pinglun.setOnClickListener(this);
    }

    @Override
    public void click(View v) {
        super.click(v);
        if (listener != null) {
            // The three clickable views share one position tag, so the item is looked up before
            // the switch. Ids outside the three cases trigger no callback.
            DiscussAndNoteModel been = getItem((Integer) v.getTag());
            switch (v.getId()) {
                case R.id.item_layout:
                    listener.clickItem(been);
                    break;
                case R.id.zhan: //点赞
                    listener.clicZhan(been, (Integer) v.getTag());
                    break;
                case R.id.pinglun:
                    listener.clickComment(been);
                    break;
            }
        }
    }

    static class ViewHolder {
        @Bind(R.id.zhan)
        TextView zhan;
        @Bind(R.id.item_layout)
        LinearLayout item_layout;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.describe)
        TextView describe;
        @Bind(R.id.pinglun)
        TextView pinglun;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface ClickChapterNotesListener {
        void clickComment(DiscussAndNoteModel been);

        /**
         * posi is the data position that addClickLaud expects.
         */
        void clicZhan(DiscussAndNoteModel been, int posi);

        void clickItem(DiscussAndNoteModel been);

    }

    /**
     * 点赞
     *
     * @param positon
     * @param listView
     */
    public void addClickLaud(int positon, ListView listView) {
        // The model's count changes first, so a later bind shows it even when the row is off
        // screen. Adding one maps the data position to the list position. Data position 0 becomes
        // list position 1, and with the first visible position at 0 the child at index 1 is
        // updated from getItem(0).
        DiscussAndNoteModel model = getItem(positon);
        model.addZhanNumber();
        positon++;// 列表位置比数据位置多一
        int firstPosi = listView.getFirstVisiblePosition();
        int lastPosi = listView.getLastVisiblePosition();
        if (positon >= firstPosi && positon <= lastPosi) {
            View view = listView.getChildAt(positon - firstPosi);
            if (view != null) {
                TextView zhan = (TextView) view.findViewById(R.id.zhan);
                if (zhan != null) {
                    zhan.setText(getItem(positon - 1).essay_laudnum);
                }
            }
        }
    }
}
