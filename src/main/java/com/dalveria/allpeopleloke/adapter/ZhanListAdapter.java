/*
 * Displays a list of ZhanList entries as rows with a round avatar, a name, a formatted time and a
 * comment text. Each row view keeps a ButterKnife-bound ViewHolder in its tag, created the first
 * time the view is used and reused afterwards, and every row's container is given the adapter as
 * its click listener.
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
import com.dalveria.allpeopleloke.model.ZhanList;
import com.xj.frame.base.Adapter;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.utils.TimeUtils;

import java.util.List;

public class ZhanListAdapter extends Adapter<ZhanList> {
    public ZhanListAdapter(Context context, List<ZhanList> objects) {
        super(context, objects);
    }

    @Override
    public int getContentView() {
        return R.layout.adapter_zhan_list;
    }

    @Override
    public void onInitView(View convertView, int position, boolean firstAdd) {
        final ViewHolder holder;
        // On the first use of a row view a holder is bound and stored in the tag; recycled views
        // take it back from the tag.
        if (firstAdd) {
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ZhanList been = getItem(position);
        // The photo path goes through StringUtils.getImagepath and loads asynchronously with
        // MyApp.optionsRound.
        ImageLoader.getInstance().displayImage(StringUtils.getImagepath(been.photo), holder.people_photo, MyApp.optionsRound);
        holder.name.setText(been.name);
        // The raw time value is turned into display text by TimeUtils.getTimeString.
        holder.time.setText(TimeUtils.getTimeString(been.time));
        holder.ping_lun.setText(been.content);
        // No position tag is set on item_layout here, unlike TaoCanAdapter.
        holder.item_layout.setOnClickListener(this);
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor through the generated ViewBinder.
     */
    static class ViewHolder {
        @Bind(R.id.item_layout)
        LinearLayout item_layout;
        @Bind(R.id.people_photo)
        ImageView people_photo;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.ping_lun)
        TextView ping_lun;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
