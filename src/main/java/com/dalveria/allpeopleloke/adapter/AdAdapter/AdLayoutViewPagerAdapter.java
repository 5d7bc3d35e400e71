/*
 * Supplies the pages of a ViewPager carousel from a list of OfflineMoveMainModel entries, one
 * inflated card per entry showing a cover image, name, WeChat id and address. instantiateItem
 * builds and attaches a page, destroyItem detaches it, and isViewFromObject matches them because
 * the page view itself is the key object. A tap on a card hands the model at that page's position
 * to the optional ClickItemListener.
 */
package com.dalveria.allpeopleloke.adapter.AdAdapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalveria.allpeopleloke.MyApp;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.model.OfflineMoveMainModel;
import com.xj.frame.Xjinterface.ClickItemListener;
import com.xj.frame.utils.StringUtils;

import java.util.List;

/**
 * 轮播图view
 */
public class AdLayoutViewPagerAdapter extends PagerAdapter {
    /**
     * The caller's list itself is kept, not a copy, and getCount and the click handler both read
     * it.
     */
    private List<OfflineMoveMainModel> images;
    private LayoutInflater inflater;
    private ClickItemListener listener;

    public AdLayoutViewPagerAdapter(List<OfflineMoveMainModel> images, Context context,
                                    ClickItemListener listener) {
        super();
        this.images = images;
        this.listener = listener;
        // The inflater comes from the given context once and is reused for every page.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the View returned by instantiateItem, so it can be cast back and removed.
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // attachToRoot is false because the page is added to the container explicitly further
        // down.
        View Layout = inflater.inflate(R.layout.adapter_attention_meet_layout, container, false);
        LinearLayout item_layout = (LinearLayout) Layout.findViewById(R.id.item_layout);
        ImageView activity_photo = (ImageView) Layout.findViewById(R.id.activity_photo);
        TextView name = (TextView) Layout.findViewById(R.id.name);
        TextView weixin_hao = (TextView) Layout.findViewById(R.id.weixin_hao);
        TextView address = (TextView) Layout.findViewById(R.id.address);

        OfflineMoveMainModel model = images.get(position);
        // The cover path goes through StringUtils.getImagepath and loads asynchronously with the
        // app-wide MyApp.options.
        ImageLoader.getInstance().displayImage(StringUtils.getImagepath(model.branch_cover), activity_photo, MyApp.options);
        name.setText(model.name);
        weixin_hao.setText("微信号 " + model.branch_wechat);
        address.setText("地址：" + model.branch_address);
        // The position is stored on the view so the shared-style click handler can tell which
        // entry was tapped, e.g. page 2 tags 2 and the click passes images.get(2).
        item_layout.setTag(position);
        item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes taps do nothing.
                if (listener != null)
                    listener.clickItem(images.get((int) v.getTag()));
            }
        });

        ((ViewPager) container).addView(Layout);
        // The returned view is the key that isViewFromObject compares against.
        return Layout;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view.equals(o);
    }

    /**
     * Restoring does nothing and saveState returns null, so no pager state is carried across a
     * save and restore.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
