/*
 * A card showing a photo, a name, a WeChat ID and an address, with a follow text button. init
 * inflates addview_fenhui_photos and caches the views. setInit fills them and hooks the caller's
 * listener to the follow text, and setclick_check later changes only that text's label. The view
 * keeps no follow state of its own, so the caller passes the current state each time.
 */
package com.dalveria.allpeopleloke.addview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalveria.allpeopleloke.MyApp;
import com.dalveria.allpeopleloke.R;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.widget.AlphaTextview;

public class FenHuiPhotosAddview extends LinearLayout {
    private ImageView activity_photo;
    private TextView name,weixin_hao,address;
    private AlphaTextview click_check;
    public FenHuiPhotosAddview(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.addview_fenhui_photos, this);
        activity_photo = (ImageView) view.findViewById(R.id.activity_photo);//图片
        name = (TextView) view.findViewById(R.id.name);//名字
        click_check = (AlphaTextview) view.findViewById(R.id.click_check);//关注
        weixin_hao = (TextView) view.findViewById(R.id.weixin_hao);//微信号
        address = (TextView) view.findViewById(R.id.address);//地址
    }

    public void setInit(String activity_photo,String name,String weixin_hao,String address,OnClickListener checkClickLister){
        this.click_check.setOnClickListener(checkClickLister);
        ImageLoader.getInstance().displayImage(StringUtils.getImagepath(activity_photo), this.activity_photo, MyApp.options);
        this.name.setText(name);
        // The labels are prefixed here, so callers pass the bare ID and address. A null value
        // shows as the text null after the prefix.
        this.weixin_hao.setText("微信号 "+weixin_hao);
        this.address.setText("地址："+address);
    }

    public void setclick_check(boolean isCheck){
        // true shows the unfollow label and false shows the follow label.
        click_check.setText(isCheck?"取消关注":"关注");
    }
}
