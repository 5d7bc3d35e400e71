/*
 * Shows a list of books three to a row. Each adapter item is itself a list of BookItemMode, whose
 * first three entries fill the left, middle and right slots. onInitView creates or reuses a
 * ViewHolder and fills each slot's title, cover and pay badge. It hides the second and third slots
 * when their entry is null, and tags every slot with a flat index. A tap on a slot reaches click,
 * which reads that index back and hands it to the ItemOnclick given to the constructor.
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
import com.dalveria.allpeopleloke.model.BookItemMode;
import com.xj.frame.base.Adapter;
import com.xj.frame.utils.StringUtils;

import java.util.List;

/**
 * 每行三项
 */

public class MoreItemsAdapter extends Adapter<List<BookItemMode>> {
    /**
     * Receives the flat index of the tapped book. It must not be null, because click calls it
     * directly.
     */
    private ItemOnclick itemOnclick;

    public interface ItemOnclick {
        public void ItemClick(int pos);
    }

    public MoreItemsAdapter(Context context, List<List<BookItemMode>> mList, ItemOnclick itemOnclick) {
        super(context, mList);
        this.itemOnclick = itemOnclick;
    }

    @Override
    public int getContentView() {
        return R.layout.adapter_more_book_item;
    }

    @Override
    public void onInitView(View convertView, int postion, boolean firstAdd) {
        ViewHolder viewHolder;
        // A freshly inflated row gets a new holder stored in its tag, and a recycled row reads
        // that holder back. This means the views are looked up only once per row.
        if (firstAdd) {
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        List<BookItemMode> beens = getItem(postion);
        // The first slot is always filled, so entry 0 must be a non-null book. Only entries 1 and
        // 2 may be null, and the inner list needs at least three entries or get throws.
        BookItemMode been = beens.get(0);
        viewHolder.title_one.setText(been.name);

        ImageLoader.getInstance().displayImage(StringUtils.getImagepath(been.photoPath), viewHolder.image_one, MyApp.options);
        // A getlog value of -1 means no pay badge; any other value is used as a drawable resource
        // id. INVISIBLE rather than GONE keeps the slot's layout the same size either way.
        if (been.getlog() != -1) {
            viewHolder.pay_style_one.setVisibility(View.VISIBLE);
            viewHolder.pay_style_one.setImageResource(been.getlog());
        } else {
            viewHolder.pay_style_one.setVisibility(View.INVISIBLE);
        }
        been = beens.get(1);
        if (been != null) {
            viewHolder.item_two.setVisibility(View.VISIBLE);
            viewHolder.title_two.setText(been.name);

            ImageLoader.getInstance().displayImage(StringUtils.getImagepath(been.photoPath), viewHolder.image_two, MyApp.options);
            if (been.getlog() != -1) {
                viewHolder.pay_style_two.setVisibility(View.VISIBLE);
                viewHolder.pay_style_two.setImageResource(been.getlog());
            } else {
                viewHolder.pay_style_two.setVisibility(View.INVISIBLE);
            }
        } else {
            // A null entry leaves this slot empty. INVISIBLE keeps the other slots in their
            // columns.
            viewHolder.item_two.setVisibility(View.INVISIBLE);
        }


        been = beens.get(2);
        if (been != null) {
            viewHolder.item_three.setVisibility(View.VISIBLE);
            viewHolder.title_three.setText(been.name);

            ImageLoader.getInstance().displayImage(StringUtils.getImagepath(been.photoPath), viewHolder.image_three, MyApp.options);
            if (been.getlog() != -1) {
                viewHolder.pay_style_three.setVisibility(View.VISIBLE);
                viewHolder.pay_style_three.setImageResource(been.getlog());
            } else {
                viewHolder.pay_style_three.setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.item_three.setVisibility(View.INVISIBLE);
        }
        // Tags hold the position in the flat book list, so for row 4 the slots get 12, 13 and 14.
        // This assumes every earlier row holds exactly three entries.
        viewHolder.item_one.setTag(postion * 3 + 0);
        viewHolder.item_two.setTag(postion * 3 + 1);
        viewHolder.item_three.setTag(postion * 3 + 2);

        // The adapter itself is the listener for all three slots, and its click override reads the
        // tags set above.
        viewHolder.item_one.setOnClickListener(this);
        viewHolder.item_two.setOnClickListener(this);
        viewHolder.item_three.setOnClickListener(this);
    }

    @Override
    public void click(View view) {
        // The tag is the Integer set in onInitView, unboxed here. Only the three slot layouts
        // carry this listener.
        int postion = (int) view.getTag();
        itemOnclick.ItemClick(postion);
    }

    static class ViewHolder {
        @Bind(R.id.item_one)
        LinearLayout item_one;
        @Bind(R.id.image_one)
        ImageView image_one;
        @Bind(R.id.pay_style_one)
        ImageView pay_style_one;
        @Bind(R.id.title_one)
        TextView title_one;
        @Bind(R.id.item_two)
        LinearLayout item_two;
        @Bind(R.id.image_two)
        ImageView image_two;
        @Bind(R.id.pay_style_two)
        ImageView pay_style_two;
        @Bind(R.id.title_two)
        TextView title_two;
        @Bind(R.id.item_three)
        LinearLayout item_three;
        @Bind(R.id.image_three)
        ImageView image_three;
        @Bind(R.id.pay_style_three)
        ImageView pay_style_three;
        @Bind(R.id.title_three)
        TextView title_three;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
