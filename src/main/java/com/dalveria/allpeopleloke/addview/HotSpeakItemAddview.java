/*
 * A discussion entry showing the poster's round avatar, a title, a time-and-reads line, the text,
 * a like count, a horizontal strip of liker avatars and a collect button. init caches the views
 * from addview_hot_speak_item. setInit fills them from a ChapterDiscussModel, setPhotos fills the
 * avatar strip, and setOnClick wires the collect button. Both setInit and setPhotos write the like
 * count, so whichever runs last decides the number shown.
 */
package com.dalveria.allpeopleloke.addview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalveria.allpeopleloke.MyApp;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.adapter.ImageHorizontalAdapter;
import com.dalveria.allpeopleloke.durection.BookItemGrideDurection;
import com.dalveria.allpeopleloke.model.ChapterDiscussModel;
import com.dalveria.allpeopleloke.model.CommentPeopleModel;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.utils.TimeUtils;
import com.xj.frame.widget.AlphaTextview;

import java.util.List;

public class HotSpeakItemAddview extends LinearLayout {
    private ImageView people_photo;//头像
    private TextView name,time_number,comment,zhan_munber;//标题,时间和阅读数,内容,点赞人数
    private RecyclerView people_photos;//点赞头像
    private AlphaTextview collect;//收藏

    public HotSpeakItemAddview(Context context) {
        super(context);
        init(context);
    }

    public HotSpeakItemAddview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HotSpeakItemAddview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.addview_hot_speak_item, this);
        people_photo = (ImageView) view.findViewById(R.id.people_photo);
        name = (TextView) view.findViewById(R.id.name);//标题
        time_number = (TextView) view.findViewById(R.id.time_number);//时间和阅读数
        comment = (TextView) view.findViewById(R.id.comment);//描述
        collect = (AlphaTextview) view.findViewById(R.id.collect);//收藏
        zhan_munber = (TextView) view.findViewById(R.id.zhan_munber);
        people_photos = (RecyclerView) view.findViewById(R.id.people_photos);
    }

    public void setInit(ChapterDiscussModel hotSpeakModel){
        ImageLoader.getInstance().displayImage(StringUtils.getImagepath(hotSpeakModel.photo), people_photo,  MyApp.optionsRound);
        name.setText(hotSpeakModel.title);
        // time is read as whole seconds and multiplied by 1000 to give milliseconds, so "60"
        // becomes 60000. Text that is not a plain integer throws NumberFormatException. The two
        // tabs separate the time from the read count.
        time_number.setText(TimeUtils.getTimeShowString(Long.parseLong(hotSpeakModel.time)*1000,false)+"\t\t"+hotSpeakModel.readnum+"阅读");
        comment.setText(hotSpeakModel.content);
        zhan_munber.setText(hotSpeakModel.zhanNumber+"人赞过");
    }

    public void setPhotos(List<CommentPeopleModel> photos){
        // Here the count is the list's size, so three likers show 3人赞过, overriding the model's
        // zhanNumber written by setInit. A null list throws.
        zhan_munber.setText(photos.size()+"人赞过");
        // The strip gets its decoration and a horizontal LinearLayoutManager before the adapter,
        // so the avatars run sideways in a single scrolling row.
        people_photos.addItemDecoration(new BookItemGrideDurection(21, Integer.MAX_VALUE));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        people_photos.setLayoutManager(linearLayoutManager);
        ImageHorizontalAdapter imageHorizontalAdapter = new ImageHorizontalAdapter(getContext(),photos);
        people_photos.setAdapter(imageHorizontalAdapter);
    }

    public void setOnClick(OnClickListener onClickListener){
        collect.setOnClickListener(onClickListener);
    }
}
