package com.dalveria.allpeopleloke.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;
import com.xj.frame.Xjinterface.ClickItemListener;
import com.xj.frame.base.Adapter;

import java.util.List;

/**
 * 搜索历史/热词
 */
public class SearchHistoryAdapter extends Adapter<String> {

    private ClickItemListener listener;

    /**
     * listener may be null; taps are then ignored.
     */
    public SearchHistoryAdapter(Context context, List<String> list, ClickItemListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public int getContentView() {
        return R.layout.item_search_history;
    }

    /**
     * The word is both the text and, through the position tag, the key click uses to find the item
     * again.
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
        holder.search_word.setText(getItem(position));
        // The tag is rewritten on each bind because recycled rows change position.
        holder.search_word.setTag(position);
        holder.search_word.setOnClickListener(this);
    }

    /**
     * Handles only taps on search_word, passing the clicked String to the listener.
     */
    @Override
    public void click(View v) {
        super.click(v);
        if (listener != null && v.getId() == R.id.search_word) {
            listener.clickItem(getItem((int) v.getTag()));
        }
    }

    static class ViewHolder {
        @Bind(R.id.search_word)
        TextView search_word;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
