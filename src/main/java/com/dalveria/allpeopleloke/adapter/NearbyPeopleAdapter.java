/*
 * Lists nearby people, each row showing a rounded avatar, name, sex icon, distance and a content
 * line. onInitView fills a new or reused ViewHolder and tags the row layout with its position.
 * click maps that tag back to the NearbyPeopleModel and hands it to the ClickNearbyPeopleListener
 * passed to the constructor. With a null listener, taps do nothing beyond the base class handling.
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
import com.dalveria.allpeopleloke.model.NearbyPeopleModel;
import com.dalveria.allpeopleloke.view.SexImageView;
import com.xj.frame.base.Adapter;
import com.xj.frame.utils.StringUtils;

import java.util.List;

/**
 * 附近人列表
 */
public class NearbyPeopleAdapter extends Adapter<NearbyPeopleModel> {
    private ClickNearbyPeopleListener listener;

    /**
     * Receives the whole model of the tapped person rather than its position.
     */
    public interface ClickNearbyPeopleListener {
        void clickItem(NearbyPeopleModel model);
    }

    public NearbyPeopleAdapter(Context context, List<NearbyPeopleModel> mList, ClickNearbyPeopleListener listener) {
        super(context, mList);
        this.listener = listener;
    }

    @Override
    public int getContentView() {
        return R.layout.adapter_nearby_people;
    }

    @Override
    public void onInitView(View convertView, int postion, boolean firstAdd) {
        ViewHolder viewHolder;
        // A new row stores its holder in the view tag, and a recycled row reads it back, so the
        // six views are looked up only once per row.
        if (firstAdd) {
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        NearbyPeopleModel been = getItem(postion);
        // The avatar uses MyApp.optionsRound instead of the MyApp.options that the book adapters
        // use. The photo passes through StringUtils.getImagepath first.
        ImageLoader.getInstance().displayImage(StringUtils.getImagepath(been.photo), viewHolder.people_photo, MyApp.optionsRound);
        viewHolder.name.setText(been.name);
        viewHolder.sex_image.setSexM(been.isSex());
        viewHolder.distance.setText(been.distance);
        viewHolder.content.setText(been.content);
        // The position tag lets the one shared listener find the right model in click.
        viewHolder.item_layout.setTag(postion);
        viewHolder.item_layout.setOnClickListener(this);
    }


    @Override
    public void click(View view) {
        super.click(view);
        if (listener != null) {
            // The tag is the Integer position set in onInitView. Only item_layout is given this
            // listener, so the switch matches just that id.
            NearbyPeopleModel been = getItem((Integer) view.getTag());
            switch (view.getId()) {
                case R.id.item_layout:
                    listener.clickItem(been);
                    break;
            }
        }
    }

    static class ViewHolder {
        @Bind(R.id.item_layout)
        LinearLayout item_layout;
        @Bind(R.id.people_photo)
        ImageView people_photo;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.sex_image)
        SexImageView sex_image;
        @Bind(R.id.distance)
        TextView distance;
        @Bind(R.id.content)
        TextView content;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
