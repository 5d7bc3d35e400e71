/*
 * Lists reading-history entries grouped by year. Each row shows a book's cover, title, author and
 * read time. A year header appears only on the first row of a run that shares the same
 * readYearStr, and a divider appears only between rows of the same year. onInitView reuses a
 * holder cached in the row's tag and stores the position on the two clickable areas. click turns
 * that position back into an item: header taps go to clickMonthList and body taps go to clickItem.
 */
package com.dalveria.allpeopleloke.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalveria.allpeopleloke.MyApp;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.model.AllPeopleLokeHistoryModel;
import com.xj.frame.base.Adapter;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.utils.TimeUtils;

import java.util.List;

/**
 * 用途：我的阅读年月统计
 */
public class AllPeopleLokeHistoryAdapter extends Adapter<AllPeopleLokeHistoryModel> {
    /**
     * May be null; click then ignores every tap.
     */
    private HistoryListener listener;

    public AllPeopleLokeHistoryAdapter(Context context, List<AllPeopleLokeHistoryModel> list, HistoryListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public int getContentView() {
        return R.layout.adapter_all_people_loke_hitory;
    }

    @Override
    public void onInitView(View converView, int position, boolean isFirstAddView) {
        // The holder is created and stored in the row's tag only when the row view is new, and
        // reused rows read it back, so nothing else may overwrite that tag.
        ViewHolder viewHolder = null;
        if (isFirstAddView) {
            viewHolder = new ViewHolder(converView);
            converView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) converView.getTag();
        }
        AllPeopleLokeHistoryModel been = getItem(position);

        // click reads these positions back to find the item, so they are set again on each bind of
        // a reused row.
        viewHolder.year_book_layout.setTag(position);
        viewHolder.content_layout.setTag(position);
        viewHolder.year_book_layout.setOnClickListener(this);
        viewHolder.content_layout.setOnClickListener(this);

        viewHolder.year_title.setText(been.readYearStr);
        ImageLoader.getInstance().displayImage(StringUtils.getImagepath(been.bookPhoto), viewHolder.book_photo, MyApp.options);
        viewHolder.title.setText(been.booklist_name);
        viewHolder.author.setText(been.author);
        viewHolder.read_time.setText(TimeUtils.getTimeString(been.booklist_addtime));
    /*处理分类*/
        if (position != 0 && getItem(position - 1).readYearStr.equals(getItem(position).readYearStr)) {
            // Reached when the previous row has the same readYearStr, so this row continues that
            // year's group without a header, while position 0 always shows one. Example with years
            // 2016, 2016, 2015: the header shows at 0 and 2 and is hidden at 1. readYearStr must
            // be non-null, since equals is called on it.
            viewHolder.year_book_layout.setVisibility(View.GONE);
        } else {
            viewHolder.year_book_layout.setVisibility(View.VISIBLE);
        }
    /*设置分割线*/
        if ((position + 1) == getCount() || !(getItem(position).readYearStr.equals(getItem(position + 1).readYearStr))) {
            // The divider is hidden on the last row and on any row whose next row starts a new
            // year. The getCount check comes first, so getItem(position + 1) is never asked past
            // the end. With 2016, 2016, 2015 the line shows only at position 0.
            viewHolder.list_line.setVisibility(View.GONE);
        } else {
            viewHolder.list_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void click(View view) {
        if (listener != null) {
            // This is the position tag set in onInitView, unboxed from Integer.
            int position = (int) view.getTag();
            switch (view.getId()) {
                case R.id.year_book_layout:
                    listener.clickMonthList(getItem(position));
                    break;
                case R.id.content_layout:
                    listener.clickItem(getItem(position));
                    break;
            }
        }
    }

    static class ViewHolder {
        @Bind(R.id.year_book_layout)
        RelativeLayout year_book_layout;
        @Bind(R.id.year_title)
        TextView year_title;
        @Bind(R.id.all_month_book)
        TextView all_month_book;
        @Bind(R.id.content_layout)
        LinearLayout content_layout;
        @Bind(R.id.book_photo)
        ImageView book_photo;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.author)
        TextView author;
        @Bind(R.id.read_time)
        TextView read_time;
        @Bind(R.id.list_line)
        View list_line;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /* 点击条目 */
    public interface HistoryListener {
        void clickItem(AllPeopleLokeHistoryModel been);

        void clickMonthList(AllPeopleLokeHistoryModel been);
    }

}
