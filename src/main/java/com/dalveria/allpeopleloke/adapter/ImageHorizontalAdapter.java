/*
 * Shows one round avatar per CommentPeopleModel in a RecyclerView. The BaseRecycleAdapter base
 * takes its row layout from getLayoutView and its holders from getViewHolder. onBindViewHolder
 * then loads each user_cover into the holder's image view with the rounded display options.
 */
package com.dalveria.allpeopleloke.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalveria.allpeopleloke.MyApp;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.model.CommentPeopleModel;
import com.xj.frame.base.BaseRecycleAdapter;
import com.xj.frame.utils.StringUtils;

import java.util.List;

public class ImageHorizontalAdapter extends BaseRecycleAdapter<CommentPeopleModel> {
    public ImageHorizontalAdapter(Context context, List<CommentPeopleModel> list) {
        super(context, list);
    }

    @Override
    public int getLayoutView() {
        return R.layout.adapter_image;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because getViewHolder returns a MyHolder for every row.
        MyHolder myHolder = (MyHolder) holder;
        CommentPeopleModel mode=getList().get(position);
        // user_cover passes through StringUtils.getImagepath before loading, so the model may hold
        // a path rather than a full address.
        ImageLoader.getInstance().displayImage(StringUtils.getImagepath(mode.user_cover),myHolder.people_photo, MyApp.optionsRound);
    }

    public static class MyHolder extends RecyclerView.ViewHolder {

        public ImageView people_photo;

        public MyHolder(View itemView) {
            super(itemView);
            // The image view is looked up once per holder, so binding a row does no view search.
            people_photo = (ImageView) itemView.findViewById(R.id.people_photo);
        }
    }
}
