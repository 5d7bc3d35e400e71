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
import com.dalveria.allpeopleloke.model.EssayRecommendMode;
import com.xj.frame.Xjinterface.ClickItemListener;
import com.xj.frame.base.Adapter;
import com.xj.frame.utils.StringUtils;

import java.util.List;

/**
 * 文章推荐列表
 */
public class EssayRecommendAdapter extends Adapter<EssayRecommendMode> {

    private ClickItemListener listener;

    /**
     * listener may be null; click then ignores item taps.
     */
    public EssayRecommendAdapter(Context context, List<EssayRecommendMode> list, ClickItemListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public int getContentView() {
        return R.layout.item_essay_recommend;
    }

    /**
     * Binds one row. On first inflation the holder is created and stored as the view's tag. A
     * recycled view already carries the holder from an earlier call, so the cast on the tag relies
     * on that earlier setTag.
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
        EssayRecommendMode been = getItem(position);
        ImageLoader.getInstance().displayImage(StringUtils.getImagepath(been.photo), holder.essay_photo, MyApp.options);
        holder.title.setText(been.title);
        holder.describe.setText(been.describe);

        // The position is stored on every bind because a recycled row now shows a different item;
        // click reads it back to find the item.
        holder.item_layout.setTag(position);
        // This adapter is the click listener, so taps arrive in click below.
        holder.item_layout.setOnClickListener(this);
    }

    /**
     * Forwards only taps on item_layout. The tag is the Integer position set in onInitView,
     * unboxed back to int.
     */
    @Override
    public void click(View v) {
        super.click(v);
        if (listener != null && v.getId() == R.id.item_layout) {
            listener.clickItem(getItem((int) v.getTag()));
        }
    }

    static class ViewHolder {
        @Bind(R.id.item_layout)
        LinearLayout item_layout;
        @Bind(R.id.essay_photo)
        ImageView essay_photo;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.describe)
        TextView describe;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
