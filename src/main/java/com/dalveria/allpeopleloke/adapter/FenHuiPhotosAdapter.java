/*
 * List adapter for OfflineMoveItemModel items: each row shows an image and a title. onInitView
 * reuses the holder kept in the row tag, stores the position on the clickable container and fills
 * the image and text. click maps a tap on that container back to its item and passes it to the
 * listener.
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
import com.dalveria.allpeopleloke.model.OfflineMoveItemModel;
import com.xj.frame.Xjinterface.ClickItemListener;
import com.xj.frame.base.Adapter;
import com.xj.frame.utils.StringUtils;

import java.util.List;

public class FenHuiPhotosAdapter extends Adapter<OfflineMoveItemModel> {

    /**
     * click calls this without a null check, so it must be non-null whenever a row can be tapped.
     */
    private ClickItemListener itemListener;

    public FenHuiPhotosAdapter(Context context, List<OfflineMoveItemModel> datas, ClickItemListener itemListener) {
        super(context, datas);
        this.itemListener = itemListener;
    }

    @Override
    public int getContentView() {
        return R.layout.adapter_fenhuiphotos;
    }

    @Override
    public void onInitView(View convertView, int position, boolean isInit) {
        ViewHolder holder = null;
        if (isInit) {
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OfflineMoveItemModel been = getItem(position);
        // The position is reset on every bind because a recycled row may now show a different
        // item.
        holder.click_item.setTag(position);
        holder.click_item.setOnClickListener(this);

        ImageLoader.getInstance().displayImage(StringUtils.getImagepath(been.photo), holder.title_image, MyApp.options);
        holder.describe.setText(been.title);

    }

    @Override
    public void click(View v) {
        super.click(v);
        // Only the container carries a position tag, so only its id is handled.
        if (v.getId() == R.id.click_item) {
            itemListener.clickItem(getItem((int) v.getTag()));
        }
    }


    static class ViewHolder {
        @Bind(R.id.click_item)
        LinearLayout click_item;
        @Bind(R.id.title_image)
        ImageView title_image;
        @Bind(R.id.describe)
        TextView describe;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
