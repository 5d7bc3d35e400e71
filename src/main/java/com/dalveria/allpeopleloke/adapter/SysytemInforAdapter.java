package com.dalveria.allpeopleloke.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalveria.allpeopleloke.MyApp;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.model.SystemInfor;
import com.xj.frame.base.Adapter;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.utils.TimeUtils;

import java.util.List;

/**
 * 系统消息列表
 */
public class SysytemInforAdapter extends Adapter<SystemInfor> {

    public SysytemInforAdapter(Context context, List<SystemInfor> list) {
        super(context, list);
    }

    @Override
    public int getContentView() {
        return R.layout.item_sysytem_infor;
    }

    /**
     * Binds one message row, reusing the holder kept in the view's tag when the row is recycled.
     */
    @Override
    public void onInitView(View view, int position, boolean firstAdd) {
        ViewHolder holder;
        if (firstAdd) {
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        SystemInfor been = getItem(position);
        ImageLoader.getInstance().displayImage(StringUtils.getImagepath(been.photo), holder.people_photo, MyApp.optionsRound);
        holder.name.setText(been.name);
        // The raw time value is passed as is, with no scaling to milliseconds as in the reply
        // list.
        holder.time.setText(TimeUtils.getTimeString(been.time));
        holder.content.setText(been.content);
    }

    static class ViewHolder {
        @Bind(R.id.people_photo)
        ImageView people_photo;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.content)
        TextView content;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
