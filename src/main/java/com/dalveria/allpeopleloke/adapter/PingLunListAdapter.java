/*
 * Fills comment rows (PingLunList) in a list with an avatar, name, formatted time, text and a
 * reply line, and reports a tap on a row to a ClickItemListener. onInitView creates a ViewHolder
 * the first time a row view is built and keeps it in the view's tag so later calls can reuse it.
 * It also tags the row layout with its position, which click reads back to fetch the item.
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
import com.dalveria.allpeopleloke.model.PingLunList;
import com.xj.frame.Xjinterface.ClickItemListener;
import com.xj.frame.base.Adapter;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.utils.TimeUtils;

import java.util.List;

public class PingLunListAdapter extends Adapter<PingLunList> {

    private ClickItemListener listener;

    public PingLunListAdapter(Context context, List<PingLunList> list, ClickItemListener listener) {
        super(context, list);
        this.listener=listener;
    }

    @Override
    public int getContentView() {
        return R.layout.adapter_pinglun_list;
    }

    @Override
    public void onInitView(View view, int position, boolean firstAdd) {
        ViewHolder holder;
        // firstAdd marks a freshly inflated view. Any other view already carries its holder in its
        // tag, so the lookups by id are not repeated.
        if (firstAdd) {
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        PingLunList been = getItem(position);
        ImageLoader.getInstance().displayImage(StringUtils.getImagepath(been.photo), holder.people_photo, MyApp.optionsRound);
        holder.name.setText(been.name);
        holder.time.setText(TimeUtils.getTimeString(been.time));
        holder.content.setText(been.content);
        holder.ping_lun.setText(been.pinglun);

        // The tag is rewritten on every bind, because a reused row view may now show a different
        // position.
        holder.item_layout.setTag(position);
        holder.item_layout.setOnClickListener(this);
    }

    @Override
    public void click(View v) {
        super.click(v);
        if(listener!=null){
            // The item is fetched only when a listener exists. Only the row layout's id leads to
            // clickItem; taps on any other id are ignored.
            PingLunList been = getItem((int) v.getTag());
            switch (v.getId()){
                case R.id.item_layout:
                    listener.clickItem(been);
                    break;
                default:
                    break;
            }
        }
    }

    static class ViewHolder {
        @Bind(R.id.item_layout)
        LinearLayout item_layout;
        @Bind(R.id.people_photo)
        ImageView people_photo;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.ping_lun)
        TextView ping_lun;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
