/*
 * Shows a grid of image paths for a new post, where a null or empty entry shows an add-image
 * placeholder instead of a loaded picture. Each tile gets a fixed height and its position as tag.
 * A tap on the last tile, when its path is an empty string, calls AddImageListener.addImage.
 */
package com.dalveria.allpeopleloke.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalveria.allpeopleloke.MyApp;
import com.dalveria.allpeopleloke.R;
import com.xj.frame.base.Adapter;
import com.xj.frame.utils.DensityUtil;
import com.xj.frame.utils.StringUtils;

import java.util.List;

public class SendSuiBiAdapter extends Adapter<String> {

    private int imageHeight;
    private AddImageListener listener;

    public SendSuiBiAdapter(Context context, List<String> list, AddImageListener listener) {
        super(context, list);
        // Tile height is the screen width minus 50dp, divided by four with integer division; e.g.
        // 1080px at density 3 gives (1080 - 150) / 4 = 232.
        imageHeight = (MyApp.ScreenWidth - DensityUtil.dip2px(context, 50)) / 4;
        this.listener = listener;
    }

    @Override
    public int getContentView() {
        return R.layout.adapter_send_sui_bi;
    }

    @Override
    public void onInitView(View view, int position, boolean firstAdd) {
        ViewHolder holder;
        if (firstAdd) {
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The height is set again on every bind, so reused views keep the same tile size.
        holder.image.getLayoutParams().height = imageHeight;
        String been = getItem(position);
        if(been !=null && !been.equals("")){
            ImageLoader.getInstance().displayImage(StringUtils.getImagepath(been), holder.image, MyApp.options);
        }else{
            holder.image.setImageResource(R.mipmap.syq_add_image);
        }
        holder.image.setTag(position);
        holder.image.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int position = (int) v.getTag();
        // Taps on other tiles, and on a last entry that is not exactly the empty string, do
        // nothing. An empty last entry is the only trigger.
        if (listener != null && v.getId() == R.id.image && position==getCount()-1 && getItem(position).equals("")) {
            listener.addImage();
        }
    }

    static class ViewHolder {
        @Bind(R.id.image)
        ImageView image;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface AddImageListener {
        void addImage();
    }

}
