/*
 * List adapter for downloaded items. Each row shows a cover image, name, author, a line with the
 * downloaded count and file size, and a delete icon. onInitView creates the ViewHolder or reuses
 * the one kept in the row's tag, fills it from the item at that position, and stores the position
 * as the tag of the two clickable views. click reads that tag back to find the item and routes it
 * to the ClickDownloadListener by which view was tapped.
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
import com.dalveria.allpeopleloke.model.DownloadMainMode;
import com.xj.frame.base.Adapter;
import com.xj.frame.utils.StringUtils;

import java.util.List;

public class DownloadAdapter extends Adapter<DownloadMainMode> {
    /**
     * May be null, in which case click ignores all taps.
     */
    private ClickDownloadListener listener;

    public DownloadAdapter(Context context, List<DownloadMainMode> datas, ClickDownloadListener listener) {
        super(context, datas);
        this.listener = listener;
    }

    @Override
    public int getContentView() {
        return R.layout.adapter_download_mian;
    }


    @Override
    public void onInitView(View convertView, int position, boolean isInit) {
        ViewHolder holder = null;
        // isInit is true for a freshly inflated row, which needs a new holder saved as its tag; a
        // recycled row already carries one.
        if (isInit) {
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DownloadMainMode been = getItem(position);
        ImageLoader.getInstance().displayImage(StringUtils.getImagepath(been.photo),holder.book_photo, MyApp.options);
        holder.title.setText(been.name);
        holder.author.setText(been.author);
        // Example: getSize() 12 and getFileSize() "3.5M" produce "已下载12篇", two tabs, then "3.5M".
        holder.download_infor.setText("已下载" + been.getSize() + "篇\t\t" + been.getFileSize());
        // The tag is reset on every bind because a recycled row can show a different position;
        // click relies on it being an Integer.
        holder.item_layout.setTag(position);
        holder.delete.setTag(position);
        holder.item_layout.setOnClickListener(this);
        holder.delete.setOnClickListener(this);
    }

    @Override
    public void click(View v) {
        super.click(v);
        if (listener != null) {
            // Unboxes the position stored in onInitView; a tapped view without an Integer tag
            // would throw here.
            DownloadMainMode been = getItem((int) v.getTag());
            switch (v.getId()) {
                case R.id.delete:
                    listener.delete(been);
                    break;
                case R.id.item_layout:
                    listener.clickItem(been);
                    break;
            }
        }
    }

    /**
     * The constructor fills the fields through ButterKnife.bind, and the matching ViewBinder
     * writes them directly, so they must stay non-private.
     */
    static class ViewHolder {
        @Bind(R.id.item_layout)
        LinearLayout item_layout;
        @Bind(R.id.book_photo)
        ImageView book_photo;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.author)
        TextView author;
        @Bind(R.id.download_infor)
        TextView download_infor;
        @Bind(R.id.delete)
        ImageView delete;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Both callbacks receive the item of the tapped row: delete for the delete icon, clickItem for
     * the rest of the row.
     */
    public interface ClickDownloadListener {
        void delete(DownloadMainMode been);

        void clickItem(DownloadMainMode been);
    }
}
