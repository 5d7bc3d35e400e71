/*
 * Shows a list of membership packages, each with its duration in months and its price, and a check
 * mark on the one selected. The selection starts as the first package; tapping a row makes it the
 * selection, redraws the list so only that row shows the mark, and passes it to the optional
 * ClickItemListener. Views are reused through a ButterKnife-bound ViewHolder stored in each row's
 * tag.
 */
package com.dalveria.allpeopleloke.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.model.TaoCanModel;
import com.xj.frame.Xjinterface.ClickItemListener;
import com.xj.frame.base.Adapter;

import java.util.List;

/**
 * 套餐列表
 */
public class TaoCanAdapter extends Adapter<TaoCanModel> {

    /**
     * Currently selected package, compared to rows by vip_id.
     */
    private TaoCanModel model;
    private ClickItemListener listener;

    public TaoCanAdapter(Context context, List<TaoCanModel> objects, ClickItemListener listener) {
        super(context, objects);
        // The first package is preselected, so an empty list makes the constructor throw.
        model = objects.get(0);
        this.listener = listener;
    }

    public TaoCanModel getModel() {
        return model;
    }

    @Override
    public int getContentView() {
        return R.layout.tao_can_layout;
    }

    @Override
    public void onInitView(View convertView, final int position, boolean firstAdd) {
        final ViewHolder holder;
        // On the first use of a row view a holder is bound and stored in the tag; recycled views
        // take it back from the tag.
        if (firstAdd) {
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TaoCanModel been = getItem(position);
        // e.g. a vip_continued of 12 displays as "12个月".
        holder.des_year.setText(been.vip_continued + "个月");
        holder.des_money.setText(been.vip_price);
        // INVISIBLE keeps the mark's space so rows stay aligned whether or not selected.
        holder.is_select.setVisibility(been.vip_id.equals(model.vip_id) ? View.VISIBLE : View.INVISIBLE);
        // The position tag lets click find the tapped package.
        holder.layout_main.setTag(position);
        holder.layout_main.setOnClickListener(this);
    }

    @Override
    public void click(View v) {
        super.click(v);
        int position = (Integer) v.getTag();
        switch (v.getId()) {
            case R.id.layout_main:
                // The selection is changed before notifyDataSetChanged so the redraw moves the
                // check mark to the tapped row.
                model = getItem(position);
                notifyDataSetChanged();
                if (listener != null)
                    listener.clickItem(getItem(position));
                break;
        }
    }


    static class ViewHolder {
        @Bind(R.id.layout_main)
        LinearLayout layout_main;
        @Bind(R.id.des_year)
        TextView des_year;
        @Bind(R.id.des_money)
        TextView des_money;
        @Bind(R.id.is_select)
        ImageView is_select;
        @Bind(R.id.line)
        View line;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }


}
