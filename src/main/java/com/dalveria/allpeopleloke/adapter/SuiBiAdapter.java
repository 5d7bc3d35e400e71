/*
 * Adapts a list of SuiBiModel entries to rows of the adapter_suibi layout, showing a formatted
 * time, text, a strip of photo thumbnails and two counters, and forwards taps to a listener.
 * onInitView reuses or creates a holder, fills it, and tags each tappable view with the row index.
 * click turns that tag back into the entry. addClickLaud raises one entry's count and rewrites
 * just that row's counter if it is visible.
 */
package com.dalveria.allpeopleloke.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalveria.allpeopleloke.MyApp;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.model.PhotoModel;
import com.dalveria.allpeopleloke.model.SuiBiModel;
import com.xj.frame.base.Adapter;
import com.xj.frame.utils.DensityUtil;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.utils.TimeUtils;

import java.util.List;

public class SuiBiAdapter extends Adapter<SuiBiModel> {

    private ClickSuiBiListener listener;
    /**
     * Thumbnail size in pixels from dip2px for 58; each thumbnail slot is this value plus 10.
     */
    private int kitWidth = 0;

    public SuiBiAdapter(Context context, List<SuiBiModel> data, ClickSuiBiListener listener) {
        super(context, data);
        kitWidth = DensityUtil.dip2px(context, 58);
        this.listener = listener;
    }

    @Override
    public int getContentView() {
        return R.layout.adapter_suibi;
    }

    @Override
    public void onInitView(View convertView, int position, boolean isFirstAdd) {
        ViewHolder viewHolder;
        // Recycled rows reuse the holder stored in their tag, so all views below are set again on
        // every call.
        if (isFirstAdd) {
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SuiBiModel suiBiModel = getItem(position);
        String time = TimeUtils.getTimeString(suiBiModel.date);
        // A time string with exactly three dash-separated parts A-B-C is shown as "C\nA-B", with
        // the second line styled by px20_sp through getStyle. For "A-B-C", spa is "\nA-B" and
        // value is "C\nA-B". Any other string, with or without dashes, is shown unchanged.
        if (time.contains("-")) {
            String[] strs = time.split("-");
            if (strs.length != 3) {
                viewHolder.data.setText(time);
            } else {
                String spa = "\n" + strs[0] + "-" + strs[1];
                String value = strs[2] + spa;
                viewHolder.data.setText(StringUtils.getStyle(context, value, spa, R.style.px20_sp));
            }
        } else {
            viewHolder.data.setText(time);
        }
        viewHolder.content.setText(suiBiModel.content);
        viewHolder.zhan.setText(suiBiModel.zhanNumber);
        viewHolder.book_name.setText(StringUtils.getBookSign(suiBiModel.book));
        viewHolder.ping_lun.setText(suiBiModel.pinglun);
        // Null or empty photo lists hide the strip; otherwise the thumbnails are rebuilt.
        if (suiBiModel.photos != null && suiBiModel.photos.size() > 0) {
            viewHolder.scroll_photos.setVisibility(View.VISIBLE);
            addview(viewHolder.add_photos, suiBiModel.photos);
        } else {
            viewHolder.scroll_photos.setVisibility(View.GONE);
        }
        // The row index is written to each tappable view's tag before the adapter becomes its
        // listener, so click finds the current entry even on a recycled row.
        viewHolder.add_photos.setTag(position);
        viewHolder.item_layout.setTag(position);
        viewHolder.zhan.setTag(position);
        viewHolder.ping_lun.setTag(position);
        viewHolder.add_photos.setOnClickListener(this);
        viewHolder.item_layout.setOnClickListener(this);
        viewHolder.zhan.setOnClickListener(this);
        viewHolder.ping_lun.setOnClickListener(this);
    }

    @Override
    public void click(View v) {
        super.click(v);
        if (listener != null) {
            int pos = (int) v.getTag();
            SuiBiModel been = getItem(pos);
            // Taps on the thumbnail strip and on the row both count as opening the entry.
            switch (v.getId()) {
                case R.id.add_photos:
                case R.id.item_layout:
                    listener.clickItem(been, pos);
                    break;
                case R.id.zhan:
                    listener.clicZhan(been, pos);
                    return;
                case R.id.ping_lun:
                    listener.clickComment(been, pos);
                    break;
            }
        }
    }

    private void addview(LinearLayout addview, List<PhotoModel> photos) {
        // Old thumbnails from a recycled row are removed first. Each image gets a slot kitWidth +
        // 10 wide, with 10 pixels of right padding and a center crop. If kitWidth is 116, for
        // example, the image area is 116 wide inside a 126 pixel slot.
        addview.removeAllViews();
        for (int i = 0; i < photos.size(); i++) {
            PhotoModel photo = photos.get(i);
            ImageView image = new ImageView(context);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(kitWidth + 10, ViewGroup.LayoutParams.MATCH_PARENT);
            image.setLayoutParams(params);
            image.setPadding(0, 0, 10, 0);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().displayImage(
                    StringUtils.getImagepath(photo.ep_pictureurl), image, MyApp.options);
            addview.addView(image);
        }
    }

    /**
     * 点赞
     *
     * @param positon 小标号
     */
    public void addClickLaud(int positon, ListView listView) {
        // The count is raised in the model before anything is drawn, so an off-screen row shows
        // the new value when it next binds.
        SuiBiModel item = getItem(positon);
        item.addZhanNumber();
        positon++;
        int visibleFirstPosi = listView.getFirstVisiblePosition();
        int visibleLastPosi = listView.getLastVisiblePosition();
        // positon has been shifted by one to a ListView position. Index 0 becomes 1, and if
        // positions 0 to 5 are visible the row is child 1. Rows outside the visible range are left
        // to onInitView.
        if (positon >= visibleFirstPosi && positon <= visibleLastPosi) {
            //找到该外层控件，以及内部点赞控件
            View view = listView.getChildAt(positon - visibleFirstPosi);
            if (view != null) {
                TextView zhan = (TextView) view.findViewById(R.id.zhan);
                if (zhan != null) {
                    // positon - 1 recovers the adapter index after the shift.
                    zhan.setText(getItem(positon - 1).zhanNumber);
                }
            }
        }
    }

    /**
     * There is one callback per tap target, and each receives the entry and its adapter index.
     */
    public interface ClickSuiBiListener {
        void clickItem(SuiBiModel been, int postion);

        void clickComment(SuiBiModel been, int postion);

        void clicZhan(SuiBiModel been, int postion);
    }

    /**
     * 列表
     */
    static class ViewHolder {
        /**
         * Fields are package-private because the binder assigns them directly; ButterKnife.bind in
         * the constructor fills them from the row.
         */
        @Bind(R.id.item_layout)
        LinearLayout item_layout;
        @Bind(R.id.data)
        TextView data;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.scroll_photos)
        HorizontalScrollView scroll_photos;
        @Bind(R.id.add_photos)
        LinearLayout add_photos;
        @Bind(R.id.book_name)
        TextView book_name;
        @Bind(R.id.zhan)
        TextView zhan;
        @Bind(R.id.ping_lun)
        TextView ping_lun;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
