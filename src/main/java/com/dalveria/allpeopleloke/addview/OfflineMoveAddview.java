/*
 * A collapsible group of offline event rows: a header with a name and an arrow, and beneath it a
 * container of OfflineOneItemAddview rows. setInit shows the group name and rebuilds the rows from
 * the model's list, passing the same listener to each. Taps on the header toggle the rows'
 * visibility and swap the arrow icon.
 */
package com.dalveria.allpeopleloke.addview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.model.OfflineMoveItemModel;
import com.dalveria.allpeopleloke.model.OfflineMoveMainModel;

import java.util.List;

public class OfflineMoveAddview extends LinearLayout implements View.OnClickListener{
    private LinearLayout addview_item;
    private TextView name;
    private ImageView show_or_hide;
    private FrameLayout item_layout;
    public OfflineMoveAddview(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.addview_offline_move, this);
        item_layout = (FrameLayout) view.findViewById(R.id.item_layout);
        name = (TextView) view.findViewById(R.id.name);
        show_or_hide = (ImageView) view.findViewById(R.id.show_or_hide);
        addview_item = (LinearLayout) view.findViewById(R.id.addview_item);

        // Running the toggle once, before the listener is set, flips the container from its layout
        // visibility and sets the matching arrow, so the arrow and the list agree from the start.
        onClick(item_layout);
        item_layout.setOnClickListener(this);
    }

    public void setInit(OfflineMoveMainModel offlineMoveMainModel, OfflineOneItemAddview.clickOfflineListener listener){
        this.name.setText(offlineMoveMainModel.name);
        initAddview(offlineMoveMainModel.getList(),listener);
    }

    private void initAddview(List<OfflineMoveItemModel> list, OfflineOneItemAddview.clickOfflineListener listener){
        // Clearing first means a repeated setInit replaces the rows instead of appending to them.
        addview_item.removeAllViews();
        int size = list.size();
        for (int a = 0;a<size;a++){
            OfflineOneItemAddview oneItemAddview = new OfflineOneItemAddview(getContext());
            oneItemAddview.setInit(list.get(a),listener);
            // Every row but the last shows its divider. With three items, rows 0 and 1 get a line
            // and row 2 does not. An empty list adds no rows.
            oneItemAddview.setline((size-1)!=a);
            addview_item.addView(oneItemAddview);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.item_layout:
                // toggle: show the list when it is currently hidden
                Boolean isVisible = addview_item.getVisibility() != VISIBLE;
                addview_item.setVisibility(isVisible?VISIBLE:GONE);
                show_or_hide.setImageResource(isVisible?R.mipmap.jiantou_up:R.mipmap.jiantou_bottom);

                break;
            default:

                break;
        }
    }
}
