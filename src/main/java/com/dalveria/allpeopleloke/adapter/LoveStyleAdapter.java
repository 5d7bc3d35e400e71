/*
 * Shows LoveStyleModel options as toggleable cells whose selected state lives in maps, keyed by
 * id. The constructor seeds maps from the user's saved styles, and each tap adds or removes the
 * tapped item and redraws the list. saveLoveStyle writes the map's values back to UserInfomation,
 * so changes persist only after the caller invokes it.
 */
package com.dalveria.allpeopleloke.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.model.LoveStyleModel;
import com.xj.frame.base.Adapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoveStyleAdapter extends Adapter<LoveStyleModel> {
    /**
     * Holds the selected styles by id. It is public, so outside code can read or change the
     * selection. Duplicate ids collapse into one entry, and the later put wins.
     */
    public Map<String, LoveStyleModel> maps = new HashMap<>();

    public LoveStyleAdapter(Context context, List<LoveStyleModel> list) {
        super(context, list);
        List<LoveStyleModel> seletes = UserInfomation.getInstance().getLoveStyle();
        for (int i = 0; i < seletes.size(); i++) {
            maps.put(seletes.get(i).id, seletes.get(i));
        }
    }
    /**
     * The saved list follows HashMap iteration order, not display order. For example, selecting
     * ids "3" and then "1" may save them in either order.
     */
    public void saveLoveStyle() {
        List<LoveStyleModel> model = new ArrayList<>();
        for (Map.Entry<String, LoveStyleModel> entry : maps.entrySet()) {
            model.add(entry.getValue());
        }
        UserInfomation.getInstance().setLoveStyle(model);
    }

    @Override
    public int getContentView() {
        return R.layout.adapter_love_style;
    }

    @Override
    public void onInitView(View view, int position, boolean isNull) {
        ViewHolder viewHolder = null;
        if (isNull) {
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        LoveStyleModel been = getItem(position);
        viewHolder.items.setTag(position);
        viewHolder.items.setOnClickListener(this);
        // Membership in maps, not any model field, picks the filled or outlined look, so each
        // recycled cell is repainted for its current item.
        if (maps.get(been.id) != null) {
            viewHolder.items.setBackgroundResource(R.drawable.arc30_di_main_color);
            viewHolder.items.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            viewHolder.items.setBackgroundResource(R.drawable.arc30_di_white_bian_miancolor);
            viewHolder.items.setTextColor(context.getResources().getColor(R.color.main_theme_golden));
        }
        viewHolder.items.setText(been.name);
    }

    @Override
    public void click(View view) {
        super.click(view);
        switch (view.getId()) {
            case R.id.items:
                // A second tap on the same id removes it. notifyDataSetChanged then rebinds the
                // cells so onInitView repaints their colours.
                LoveStyleModel been = getItem((Integer) view.getTag());
                if (maps.get(been.id)!=null){
                    maps.remove(been.id);
                }else {
                    maps.put(been.id,been);
                }
                notifyDataSetChanged();
                break;
        }
    }

    static class ViewHolder {
        @Bind(R.id.items)
        TextView items;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
