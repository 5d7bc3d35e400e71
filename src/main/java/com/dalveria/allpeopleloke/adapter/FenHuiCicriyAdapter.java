/*
 * List adapter that shows a rounded image and a city name for each item, with every row set to one
 * height computed once from the screen width. onInitView reuses the holder kept in the row tag,
 * applies that height, loads the image and stores the position on the row layout. click uses that
 * position to hand the item to the ClickItemListener.
 */
package com.dalveria.allpeopleloke.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalveria.allpeopleloke.MyApp;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.model.FenHuiCicryModel;
import com.dalveria.allpeopleloke.view.ZQImageViewRoundOval;
import com.xj.frame.Xjinterface.ClickItemListener;
import com.xj.frame.base.Adapter;
import com.xj.frame.utils.DensityUtil;
import com.xj.frame.utils.ImageLoadUtils;
import com.xj.frame.utils.StringUtils;

import java.util.List;

/*
 * 同城
 */
public class FenHuiCicriyAdapter extends Adapter<FenHuiCicryModel> {
    private ClickItemListener listener;
    /**
     * Row height in pixels, fixed for the adapter's lifetime.
     */
    private int height = 0;

    public FenHuiCicriyAdapter(Context context, List<FenHuiCicryModel> datas, ClickItemListener listener) {
        super(context, datas);
        this.listener = listener;
        // MyApp.ScreenWidth must already be set when the adapter is built. Example: with a 1080px
        // screen and dip2px returning 150, the height is (1080 - 150) / 4 = 232, using integer
        // division.
        height = (MyApp.ScreenWidth - DensityUtil.dip2px(context, 50)) / 4;
    }


    @Override
    public int getContentView() {
        return R.layout.adapter_fenhuicirc;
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
        FenHuiCicryModel been = getItem(position);
        // Edits the row's existing LayoutParams in place with no setLayoutParams call, so the
        // inflated layout must already have params.
        holder.item_layout.getLayoutParams().height = height;
        ImageLoader.getInstance().displayImage(StringUtils.getImagepath(been.photo), holder.huodong_image, ImageLoadUtils.getoptions());
        holder.city.setText(been.city);
        holder.item_layout.setTag(position);
        holder.item_layout.setOnClickListener(this);
    }

    @Override
    public void click(View v) {
        super.click(v);
        if (listener != null) {
            // Recovers the row position stored as the tag in onInitView.
            FenHuiCicryModel been = getItem((int) v.getTag());
            switch (v.getId()) {
                case R.id.item_layout:
                    listener.clickItem(been);
                    break;
            }
        }
    }

    static class ViewHolder {
        @Bind(R.id.item_layout)
        RelativeLayout item_layout;
        @Bind(R.id.huodong_image)
        ZQImageViewRoundOval huodong_image;
        @Bind(R.id.city)
        TextView city;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
