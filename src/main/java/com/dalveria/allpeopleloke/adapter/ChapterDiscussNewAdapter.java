/*
 * Shows a chapter's discussion posts in a list, each row with the poster's round avatar, nickname,
 * like and comment counts, text and formatted time. onInitView creates a ViewHolder the first time
 * a row view is built and keeps it as the view's tag, then fills it from the item at that
 * position. It also tags the row, like and comment views with that position. click reads the tag
 * back to find the item and forwards it to the ClickChapterDiscussListener by view id.
 * addClickLaud raises an item's like count and repaints only its row's like text when that row is
 * on screen.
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
import com.dalveria.allpeopleloke.model.DiscussAndNoteModel;
import com.xj.frame.base.Adapter;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.utils.TimeUtils;

import java.util.List;

public class ChapterDiscussNewAdapter extends Adapter<DiscussAndNoteModel> {

    /**
     * May be null; click then skips every callback after the base handling.
     */
    private ClickChapterDiscussListener listener;

    public ChapterDiscussNewAdapter(Context context, List<DiscussAndNoteModel> list, ClickChapterDiscussListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public int getContentView() {
        return R.layout.adapter_chapter_discuss;
    }

    @Override
    public void onInitView(View convertView, int posi, boolean first) {
        // The first flag decides whether this row view needs a new holder or already carries one
        // from setTag. getTag is only cast on views that went through the first branch.
        ViewHolder holder = null;
        if (first) {
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DiscussAndNoteModel been = getItem(posi);
        ImageLoader.getInstance().displayImage(StringUtils.getImagepath(been.user_cover), holder.people_photo, MyApp.optionsRound);//photo
        holder.title.setText(been.user_nickname);
        holder.ping_lun.setText(been.essay_commentnum);
        holder.zhan.setText(been.essay_laudnum);
        holder.content.setText(been.essay_content);
        holder.time.setText(TimeUtils.getTimeString(been.essay_addtime));

        // These tags hold the data position that click turns back into an item. They are set again
        // on every bind because a recycled view still carries the position it last showed.
        holder.item_layout.setTag(posi);
        holder.zhan.setTag(posi);
        holder.ping_lun.setTag(posi);
        holder.item_layout.setOnClickListener(this);
        holder.zhan.setOnClickListener(this);
        holder.ping_lun.setOnClickListener(this);
    }

    @Override
    public void click(View v) {
        super.click(v);
        if (listener != null) {
            // All three clickable views carry the same position tag, so it is read once before the
            // callback is chosen by id. Any other id falls through the switch and calls nothing.
            DiscussAndNoteModel been = getItem((Integer) v.getTag());
            switch (v.getId()) {
                case R.id.item_layout:
                    listener.clickItem(been);
                    break;
                case R.id.zhan:
                    listener.clicZhan(been, (Integer) v.getTag());
                    break;
                case R.id.ping_lun:
                    listener.clickComment(been);
                    break;
            }
        }
    }

    static class ViewHolder {
        @Bind(R.id.item_layout)
        LinearLayout item_layout;
        @Bind(R.id.people_photo)
        ImageView people_photo;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.zhan)
        TextView zhan;
        @Bind(R.id.ping_lun)
        TextView ping_lun;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.content)
        TextView content;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 说说
     */
    public interface ClickChapterDiscussListener {
        void clickComment(DiscussAndNoteModel been);

        /**
         * posi is the data position, the same index that addClickLaud takes.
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
        // The count is raised on the model first, so the row shows the new value when it is next
        // bound even if it is off screen now. List positions are taken as data position plus one.
        // For data position 4 the list position is 5, and with visible positions 3 to 10 the child
        // at index 5 - 3 = 2 gets its like text from getItem(4).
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
