/*
 * Binds chapter discussion entries to list rows and forwards taps to a
 * ClickChapterDiscussListener. onInitView fills a row and tags its row layout, zhan and ping_lun
 * views with the position. click reads that tag back and picks the callback by view id.
 * addClickLaud increments an entry's zhan count and rewrites only that row's zhan text, and only
 * when the row is on screen.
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
import com.dalveria.allpeopleloke.model.ChapterDiscussModel;
import com.xj.frame.base.Adapter;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.utils.TimeUtils;

import java.util.List;

public class ChapterDiscussAdapter extends Adapter<ChapterDiscussModel> {

    private ClickChapterDiscussListener listener;

    public ChapterDiscussAdapter(Context context, List<ChapterDiscussModel> list, ClickChapterDiscussListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public int getContentView() {
        return R.layout.adapter_chapter_discuss;
    }

    @Override
    public void onInitView(View v, int position, boolean InflateView) {

        ViewHolder mHolder = null;
        if (InflateView) {
            mHolder = new ViewHolder(v);
            v.setTag(mHolder);

        } else {
            mHolder = (ViewHolder) v.getTag();
        }

        // A null entry hides the row's content instead of binding it.
        ChapterDiscussModel been = getItem(position);
        if (been == null) {
            mHolder.item_layout.setVisibility(View.GONE);
        } else {
            mHolder.item_layout.setVisibility(View.VISIBLE);

            ImageLoader.getInstance().displayImage(StringUtils.getImagepath(been.photo),
                    mHolder.people_photo, MyApp.optionsRound);

            mHolder.title.setText(been.title);
            mHolder.ping_lun.setText(been.PingLunNumber);
            mHolder.zhan.setText(been.zhanNumber);
            mHolder.content.setText(been.content);
            // time holds seconds as a decimal string and is scaled to milliseconds for TimeUtils;
            // a null or non-numeric value throws NumberFormatException here.
            mHolder.time.setText(TimeUtils.getTimeShowString(Long.parseLong(been.time) * 1000, false));

            // click reads these tags; they are rewritten whenever a recycled row is rebound to
            // another position.
            mHolder.item_layout.setTag(position);
            mHolder.zhan.setTag(position);
            mHolder.ping_lun.setTag(position);

            mHolder.item_layout.setOnClickListener(this);
            mHolder.zhan.setOnClickListener(this);
            mHolder.ping_lun.setOnClickListener(this);
        }

    }

    /**
     * The base handling runs first; with no listener, nothing is dispatched, and views other than
     * the three tagged ones match no case.
     */
    @Override
    public void click(View v) {
        super.click(v);
        if (listener != null) {
            int position = (int) v.getTag();
            ChapterDiscussModel been = getItem(position);

            switch (v.getId()) {
                case R.id.item_layout:
                    listener.clickItem(been, position);
                    break;
                case R.id.zhan:
                    listener.clicZhan(been, position);
                    break;
                case R.id.ping_lun:
                    listener.clickComment(been, position);
                    break;

            }
        }
    }

    /**
     * Callbacks for a tap on the row, its comment count or its zhan count; each receives the entry
     * and its adapter position.
     */
    public interface ClickChapterDiscussListener {


        void clickItem(ChapterDiscussModel been, int position);

        void clickComment(ChapterDiscussModel been, int position);

        void clicZhan(ChapterDiscussModel been, int position);
    }


    /**
     * The model is always incremented, but only a visible row is repainted; for an off-screen row,
     * onInitView shows the new count at its next bind. The row is looked up at ListView position
     * positon + 2, and getItem(i - 2) is the same entry just incremented.
     */
    public void addClickLaud(int positon, ListView listView) {
        getItem(positon).addZhanNumber();

        int i = positon + 2;

        /**获取当前可视的item范围**/
        int visibleFirstPosi = listView.getFirstVisiblePosition();
        int visibleLastPosi = listView.getLastVisiblePosition();
        /**判断需要更新的item是否可视**/
        if (i >= visibleFirstPosi && i <= visibleLastPosi) {
            /**获取需要更新的item**/
            View view = listView.getChildAt(i - visibleFirstPosi);
            if (view != null) {
                TextView zhan = (TextView) view.findViewById(R.id.zhan);
                if (zhan != null) {
                    zhan.setText(getItem(i - 2).zhanNumber);
                }
            }

        }
    }


    /**
     * Holds one discussion row's views; filled and cleared by the binder.
     */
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


}
