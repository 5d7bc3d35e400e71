/*
 * Shows one branch entry from an OfflineMoveMainModel: its cover image, name, WeChat ID and
 * address. initFragment reads the model from the fragment arguments, and refureshInit later fills
 * the bound views from it and makes the fragment the row's click listener.
 */
package com.dalveria.allpeopleloke.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalveria.allpeopleloke.MyApp;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.model.OfflineMoveMainModel;
import com.xj.frame.base.fragment.BaseFragment;
import com.xj.frame.utils.StringUtils;

public class FenHuiCricFragment extends BaseFragment {
    @Bind(R.id.item_layout)
    LinearLayout item_layout;
    @Bind(R.id.activity_photo)
    ImageView activity_photo;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.weixin_hao)
    TextView weixin_hao;
    @Bind(R.id.address)
    TextView address;
    private OfflineMoveMainModel model;
    @Override
    public int getLayoutId() {
        return R.layout.adapter_attention_meet_layout;
    }

    @Override
    protected void initFragment(View view) {
        // Requires arguments holding a serializable OfflineMoveMainModel under the key "model". If
        // the key is missing, model stays null and refureshInit throws when it reads model fields.
        model = (OfflineMoveMainModel) getArguments().getSerializable("model");
    }

    @Override
    public void refureshInit() {
        super.refureshInit();

        ImageLoader.getInstance().displayImage(StringUtils.getImagepath(model.branch_cover),activity_photo, MyApp.options);
        name.setText(model.name);
        // Labels are added in code, so an empty branch_wechat still shows the "微信号 " prefix.
        weixin_hao.setText("微信号 "+model.branch_wechat);
        address.setText("地址："+model.branch_address);
        item_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v == item_layout){
        }
    }
}
