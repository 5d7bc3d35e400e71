/*
 * Binds a list of ShuYouQuanPeople to square RecyclerView cells that show a rounded photo, a name
 * and a sex icon, and passes taps back through RecomendPeopleClick. The constructor fixes one cell
 * size from the screen width. onBindViewHolder applies that size, fills the views and stores the
 * row position as the item view's tag. onClick reads the tag back to look the person up again in
 * the same list.
 */
package com.dalveria.allpeopleloke.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalveria.allpeopleloke.MyApp;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.model.ShuYouQuanPeople;
import com.xj.frame.base.BaseRecycleAdapter;
import com.xj.frame.utils.DensityUtil;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.utils.ViewBaseContral;

import java.util.List;

public class PeopleRecommendAdapter extends BaseRecycleAdapter<ShuYouQuanPeople> implements View.OnClickListener {
    private int imageHeight;
    private RecomendPeopleClick click;

    public PeopleRecommendAdapter(Context context, List<ShuYouQuanPeople> list,RecomendPeopleClick click) {
        super(context, list);
        // Cell size in pixels is the screen width less 60dp, split five ways; e.g. a 1080px screen
        // at density 3 gives (1080 - 180) / 5 = 180.
        imageHeight = (MyApp.ScreenWidth - DensityUtil.dip2px(context, 60)) / 5;
        this.click = click;
    }

    @Override
    public int getLayoutView() {
        return R.layout.adapter_people_recommend;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        ShuYouQuanPeople mode = getList().get(position);

        // The row's width and the photo's height both take imageHeight, so every photo cell is
        // square.
        myHolder.recycle_item_main.getLayoutParams().width = imageHeight;
        myHolder.peopel_photo.getLayoutParams().height = imageHeight;
        ImageLoader.getInstance().displayImage(StringUtils.getImagepath(mode.photo), myHolder.peopel_photo, MyApp.optionsRound);
        myHolder.people_name.setText(mode.name);
        ViewBaseContral.setTextAllImage(myHolder.people_name, mode.isMan(), R.mipmap.sex_man, R.mipmap.sex_nv, 2);
        // The position is kept on the view so that one shared listener, this adapter, can tell
        // which row was tapped.
        myHolder.recycle_item_main.setTag(position);
        myHolder.recycle_item_main.setOnClickListener(this);
    }

    public static class MyHolder extends RecyclerView.ViewHolder {

        public LinearLayout recycle_item_main;
        public TextView people_name;
        public ImageView peopel_photo;


        public MyHolder(View itemView) {
            super(itemView);
            recycle_item_main = (LinearLayout) itemView.findViewById(R.id.recycle_item_main);
            peopel_photo = (ImageView) itemView.findViewById(R.id.peopel_photo);
            people_name = (TextView) itemView.findViewById(R.id.people_name);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag holds the position from the most recent bind of this view. With a null click
        // callback the tap does nothing.
        int pos=(int)v.getTag();
        if(click!=null){
            click.onItemClick(getList().get(pos));
        }
    }

    public interface RecomendPeopleClick{
        void onItemClick(ShuYouQuanPeople mode);
    }


}
