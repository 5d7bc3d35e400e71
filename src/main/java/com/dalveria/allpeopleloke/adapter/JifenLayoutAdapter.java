/*
 * Lists JifenLayoutModel rows, each with a title, an added value, hint text and a next_logo icon
 * shown only when isNext is set. onInitView reuses holders through the row tag and stores the
 * position on item_layout. click passes that position, not the model, to the ClickItemListener, so
 * the owner must look the item up itself.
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
import com.dalveria.allpeopleloke.model.JifenLayoutModel;
import com.xj.frame.Xjinterface.ClickItemListener;
import com.xj.frame.base.Adapter;

import java.util.List;

public class JifenLayoutAdapter extends Adapter<JifenLayoutModel> {
    private ClickItemListener listener;

    public JifenLayoutAdapter(Context context, List<JifenLayoutModel> list, ClickItemListener listener) {
        super(context, list);
        this.listener=listener;
    }

    @Override
    public int getContentView() {
        return R.layout.adapter_jifen_layout;
    }

    @Override
    public void onInitView(View view, int position, boolean isNull) {
        ViewHolder viewHolder = null;
        // A new row stores its holder as the view's tag; a recycled row reads that same tag back.
        if (isNull) {
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        JifenLayoutModel been=getItem(position);
        viewHolder.title.setText(been.title);
        viewHolder.add_value.setText(been.addValue);
        viewHolder.hitn.setText(been.hitTxt);
        // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or not isNext
        // is set.
        viewHolder.next_logo.setVisibility(been.isNext?View.VISIBLE:View.INVISIBLE);
        viewHolder.item_layout.setTag(position);
        viewHolder.item_layout.setOnClickListener(this);
    }

    @Override
    public void click(View view) {
        // The base click handling runs first; the listener step is then skipped when no listener
        // was given.
        super.click(view);
        if (listener!=null){
            switch (view.getId()){
                case R.id.item_layout:
                    // The tag is the Integer position, for example 2 for the third row.
                    listener.clickItem(view.getTag());
                    break;
            }
        }
    }

    static class ViewHolder {
        @Bind(R.id.item_layout)
        LinearLayout item_layout;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.add_value)
        TextView add_value;
        @Bind(R.id.hitn)
        TextView hitn;
        @Bind(R.id.next_logo)
        ImageView next_logo;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
