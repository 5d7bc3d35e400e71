package com.dalveria.allpeopleloke.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;
import com.xj.downloadlibs.DownloadModel;
import com.xj.frame.Xjinterface.ClickItemListener;
import com.xj.frame.base.Adapter;
import com.xj.frame.configer.APPLog;

import java.util.List;

/**
 * Chapter list of downloads. The row whose sourceId equals the current model's is drawn in the
 * golden theme colour, and every other row in the normal font colours.
 */
public class DownloadChapterAdapter extends Adapter<DownloadModel> {
    private DownloadModel model;
    private ClickItemListener listener;

    public DownloadChapterAdapter(Context context, List<DownloadModel> datas, ClickItemListener listener) {
        super(context, datas);
        this.listener = listener;
    }

    /**
     * Sets the highlighted chapter. When a ListView is passed, only the rows now on screen are
     * repainted. With null, the change shows when rows are next bound.
     */
    public void setModel(DownloadModel model, ListView listView) {
        this.model = model;
        if (listView != null)
            updateVisibleItems(listView);
    }

    @Override
    public int getContentView() {
        return R.layout.adapter_chapter;
    }

    @Override
    public void onInitView(View convertView, int position, boolean isInit) {
        ChapterList.ViewHolder holder = null;
        if (isInit) {
            holder = new ChapterList.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChapterList.ViewHolder) convertView.getTag();
        }
        DownloadModel been = getItem(position);
        holder.chapter_index.setText(been.title);
        holder.describ.setText(been.discribe);
        // Both branches set the colours because rows are recycled; a missing else would leave a
        // stale highlight on a reused view. model.sourceId must be non-null whenever model is set.
        if (model != null && model.sourceId.equals(been.sourceId)) {
            holder.chapter_index.setTextColor(context.getResources().getColor(R.color.main_theme_golden));
            holder.describ.setTextColor(context.getResources().getColor(R.color.main_theme_golden));
        } else {
            holder.chapter_index.setTextColor(context.getResources().getColor(R.color.font_1));
            holder.describ.setTextColor(context.getResources().getColor(R.color.font_4));
        }

        // The listener receives this position tag as the clicked item.
        holder.item_layout.setTag(position);
        holder.item_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.item_layout) {
            listener.clickItem(v.getTag());
        }
    }

    /**
     * Repaints visible rows in place with the same colouring rules as onInitView; keep the two in
     * step.
     */
    public void updateVisibleItems(ListView view) {
        int visibleFirstPosi = view.getFirstVisiblePosition();
        int visibleLastPosi = view.getLastVisiblePosition();
        for (int i = visibleFirstPosi; i <= visibleLastPosi; i++) {
            APPLog.e("addClickLaud-index=", i);
            // getChildAt counts from the first visible row, so position i maps to child i - first.
            // For example, with the first visible row at 12, position 14 is child 2.
            View convertView = view.getChildAt(i - visibleFirstPosi);
            TextView chapter_index = (TextView) convertView.findViewById(R.id.chapter_index);
            TextView describ = (TextView) convertView.findViewById(R.id.describ);
            DownloadModel been = getItem(i);
            if (model != null && model.sourceId.equals(been.sourceId)) {
                chapter_index.setTextColor(context.getResources().getColor(R.color.main_theme_golden));
                describ.setTextColor(context.getResources().getColor(R.color.main_theme_golden));
            } else {
                chapter_index.setTextColor(context.getResources().getColor(R.color.font_1));
                describ.setTextColor(context.getResources().getColor(R.color.font_4));
            }
            chapter_index.setText(been.title);
            describ.setText(been.discribe);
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
