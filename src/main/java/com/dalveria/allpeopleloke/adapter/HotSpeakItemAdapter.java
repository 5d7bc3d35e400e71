/*
 * Fills discussion rows from ChapterDiscussModel items. onInitView builds or reuses a ViewHolder
 * through the row's tag, loads the rounded avatar, and writes the title, formatted time and
 * content. It also stores the row position as the tag of both clickable views. click reads that
 * position back and, for zhan_click only, hands the matching model to the ClickHotSpeakZhan
 * callback given by the owner.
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
import com.dalveria.allpeopleloke.model.ChapterDiscussModel;
import com.xj.frame.base.Adapter;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.utils.TimeUtils;

import java.util.List;

public class HotSpeakItemAdapter extends Adapter<ChapterDiscussModel> {

    /**
     * Receives zhan_click taps; it is set once, in the constructor.
     */
    private ClickHotSpeakZhan click;
    public HotSpeakItemAdapter(Context context, List<ChapterDiscussModel> list,ClickHotSpeakZhan click) {
        super(context, list);
        this.click=click;
    }
    @Override
    public int getContentView() {
        return R.layout.adapter_hot_speak_item;
    }
    @Override
    public void onInitView(View view, int position, boolean isNull) {
        ViewHolder viewHolder=null;
        // When isNull is true, a holder is built and stored as the view's tag. Otherwise the tag
        // stored on an earlier pass is read back, so both branches depend on the same tag.
        if (isNull){
            viewHolder=new ViewHolder(view);
            view.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) view.getTag();
        }
        ChapterDiscussModel been=getItem(position);
        ImageLoader.getInstance().displayImage(StringUtils.getImagepath(been.photo),viewHolder.people_photo, MyApp.optionsRound);
        viewHolder.name.setText(been.title);
        // been.time is read as seconds in a string, and multiplying by 1000 gives milliseconds, so
        // "1500000000" becomes 1500000000000. A null or non-numeric value makes parseLong throw.
        viewHolder.time.setText(TimeUtils.getTimeShowString(Long.parseLong(been.time)*1000,false));
        viewHolder.content.setText(been.content);
        viewHolder.item_layout.setTag(position);
        viewHolder.zhan_click.setTag(position);
        viewHolder.item_layout.setOnClickListener(this);
        viewHolder.zhan_click.setOnClickListener(this);
    }


    @Override
    public void click(View view) {
        // The tag is the position set in onInitView. A tap on item_layout matches no case and does
        // nothing here.
        int position= (int) view.getTag();
        switch (view.getId()){
            case R.id.zhan_click:
                click.onClickZhan(getItem(position));
                break;
        }
    }
    static class ViewHolder {
        @Bind(R.id.item_layout)
        LinearLayout item_layout;
        @Bind(R.id.people_photo)
        ImageView people_photo;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.zhan_click)
        TextView zhan_click;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.content)
        TextView content;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    public interface ClickHotSpeakZhan{
        void onClickZhan(ChapterDiscussModel been);
    }
}
