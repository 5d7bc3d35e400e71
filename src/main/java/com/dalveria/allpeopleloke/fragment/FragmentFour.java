/*
 * Runs the "my" page. It shows a header that changes with login state, a hint for available
 * updates, and the points text, and it opens feature screens on tap. initFragment sets up a
 * broadcast listener, the click listeners and the header. It then asks UserInformationControl for
 * user data and BaseDataControl for base app data. The base data comes back through
 * baseDataListener, which checks the Android version with UpdateAPKManager and passes the result
 * to initBaseData. A login broadcast re-runs settingLoging. onDestroyView releases all three
 * controls and clears the cached user table.
 */
package com.dalveria.allpeopleloke.fragment;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalveria.allpeopleloke.BaseJudgeLogingFragment;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.activity.LogingActivity;
import com.dalveria.allpeopleloke.activity.my.CollectActivity;
import com.dalveria.allpeopleloke.activity.my.DownloadMainActivity;
import com.dalveria.allpeopleloke.activity.my.GetIntegralActivity;
import com.dalveria.allpeopleloke.activity.my.HaveGetClassflyActivity;
import com.dalveria.allpeopleloke.activity.my.MyInformationActivity;
import com.dalveria.allpeopleloke.activity.my.MyLikeBookActivity;
import com.dalveria.allpeopleloke.activity.my.OfflineMoveActivity;
import com.dalveria.allpeopleloke.activity.my.ReadInforStatusActivity;
import com.dalveria.allpeopleloke.activity.my.SettingActivity;
import com.dalveria.allpeopleloke.activity.my.ShareWebActivity;
import com.dalveria.allpeopleloke.activity.pay.GetVipActivity;
import com.dalveria.allpeopleloke.configer.UserBaseInformation;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.control.BaseDataControl;
import com.dalveria.allpeopleloke.control.request.UserInformationControl;
import com.dalveria.allpeopleloke.model.BaseAppData;
import com.xj.downloadlibs.UpdateAPKManager;
import com.xj.frame.base.commonBase.BaseBroadCastControl;
import com.xj.frame.configer.APPLog;
import com.xj.frame.utils.ImageLoadUtils;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.utils.db.CacheDbUtils;
import com.xj.frame.widget.AlphaTextview;

/**
 * Describe: 第四个fragment
 */
public class FragmentFour extends BaseJudgeLogingFragment implements
        BaseBroadCastControl.BaseBrodCastListener {
    @Bind(R.id.my_infor_layout)
    LinearLayout my_infor_layout;
    @Bind(R.id.people_photo)
    ImageView people_photo;
    @Bind(R.id.loging_Layout)
    LinearLayout loging_Layout;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.status)
    TextView status;
    @Bind(R.id.qian_ming)
    TextView qian_ming;
    @Bind(R.id.to_loging)
    TextView to_loging;
    @Bind(R.id.have_get_pay_classfly)
    AlphaTextview have_get_pay_classfly;
    @Bind(R.id.yue_du_tongji)
    AlphaTextview yue_du_tongji;
    @Bind(R.id.share_tuiguan)
    AlphaTextview share_tuiguan;
    @Bind(R.id.jifen_get)
    TextView jifen_get;
    @Bind(R.id.zuorenwu)
    AlphaTextview zuorenwu;
    @Bind(R.id.send_huodong)
    AlphaTextview send_huodong;
    @Bind(R.id.vip_line)
    View vip_line;
    @Bind(R.id.get_vip)
    AlphaTextview get_vip;
    @Bind(R.id.my_konjian)
    AlphaTextview my_konjian;
    @Bind(R.id.my_collect)
    AlphaTextview my_collect;
    @Bind(R.id.my_downlaod)
    AlphaTextview my_downlaod;
    @Bind(R.id.setting)
    AlphaTextview setting;
    @Bind(R.id.update_hitn)
    ImageView update_hitn;

    private BaseBroadCastControl baseBroadCastControl; // 广播

    // 用户数据管理
    private UserInformationControl informationControl;
    /**
     * Fetches base app data, such as the Android edition and points value. Its results arrive only
     * through baseDataListener, which is attached before the request is sent.
     */
    private BaseDataControl dataControl;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_four;
    }

    @Override
    protected void initFragment(View view) {
        // The broadcast listener is registered before anything else, so a login broadcast during
        // setup still reaches onBradcastLoging. The header is drawn from the stored login state
        // before any network request.
        baseBroadCastControl = new BaseBroadCastControl(context);
        baseBroadCastControl.setListener(this);
        have_get_pay_classfly.setOnClickListener(this);
        my_infor_layout.setOnClickListener(this);
        yue_du_tongji.setOnClickListener(this);
        share_tuiguan.setOnClickListener(this);
        zuorenwu.setOnClickListener(this);
        send_huodong.setOnClickListener(this);
        my_konjian.setOnClickListener(this);
        get_vip.setOnClickListener(this);
        my_collect.setOnClickListener(this);
        my_downlaod.setOnClickListener(this);
        setting.setOnClickListener(this);
        status.setOnClickListener(this);
        settingLoging();

        // 数据处理
        informationControl = new UserInformationControl(context);
        informationControl.getUserData(false);

        dataControl = new BaseDataControl(context);
        dataControl.setBaseDataListener(baseDataListener);
        // The reply is asynchronous. The update hint and points text stay at their layout defaults
        // until onBaseData runs.
        dataControl.getBaseIbnfor();
    }

    // 更新信息
    private void settingLoging() {
        // Chooses between two header states. Logged in: user details are shown and the login
        // prompt is hidden. Logged out: the details row is hidden, the prompt is shown, and the
        // default avatar is set.
        if (isLoging()) {
            UserBaseInformation information = UserInfomation.getInstance()
                    .getInformation();
            APPLog.e(information.toString());
            loging_Layout.setVisibility(View.VISIBLE);
            to_loging.setVisibility(View.GONE);
            // Uses the bundled default avatar when photo is null or empty, so a stale image is not
            // left on screen.
            if (StringUtils.isNull(information.photo)) {
                people_photo.setImageResource(R.drawable.default_poto);
            } else {
                ImageLoader.getInstance().displayImage(
                        StringUtils.getImagepath(information.photo),people_photo,
                        ImageLoadUtils.getoptions(360));
            }
            Log.e("TAG", "settingLoging: >>>>>>>>" + information.photo);
            name.setText(information.nickName);
            status.setText(information.VIPStatus());
            qian_ming.setText(information.signatrue);

            // The VIP button and its divider are only made visible here. The logged-out branch
            // leaves them in whatever state they already had.
            get_vip.setVisibility(View.VISIBLE);
            vip_line.setVisibility(View.VISIBLE);
        } else {
            loging_Layout.setVisibility(View.GONE);
            to_loging.setVisibility(View.VISIBLE);
            people_photo.setImageResource(R.drawable.default_poto);
        }
    }

    /**
     * 接口处理
     */
    BaseDataControl.BaseDataListener baseDataListener = new BaseDataControl.BaseDataListener() {
        // Any exception from the version check or from initBaseData is caught and dropped,
        // including a null data. In that case the hint and points text keep their current state.
        @Override
        public void onBaseData(BaseAppData data) {
            try {
                UpdateAPKManager apkManager = new UpdateAPKManager(context);
                boolean hasUpdate = apkManager
                        .judgeUpdata(data.basic_edition_android);
                initBaseData(hasUpdate, data);
            } catch (Exception e) {
            }
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Dispatches on view id. The cases that check isLoging open LogingActivity themselves when
        // the user is not logged in. The cases that use ShowLoging start their screen only when it
        // returns true and start nothing else here. setting and my_downlaod open with no login
        // check.
        switch (v.getId()) {
            case R.id.my_infor_layout: // 进入个人中心
                if (isLoging()) {
                    startActivity(new Intent(context, MyInformationActivity.class));
                } else {
                    startActivity(new Intent(context, LogingActivity.class));
                }
                break;
            case R.id.have_get_pay_classfly: // 已购课程
                if (isLoging()) {
                    startActivity(new Intent(context, HaveGetClassflyActivity.class));
                } else {
                    startActivity(new Intent(context, LogingActivity.class));
                }
                break;
            case R.id.yue_du_tongji: // 阅读跟踪
                if (ShowLoging()) {
                    startActivity(new Intent(context, ReadInforStatusActivity.class));
                }
                break;
            case R.id.share_tuiguan: // 分享推广
                if (ShowLoging()) {
                    startActivity(new Intent(context, ShareWebActivity.class));
                }
                break;
            case R.id.zuorenwu: // 做任务
                if (ShowLoging()) {
                    startActivity(new Intent(context, GetIntegralActivity.class));
                }
                break;
            case R.id.send_huodong:
                if (ShowLoging()) {
                    startActivity(new Intent(context, OfflineMoveActivity.class));
                }
                break;
            case R.id.get_vip: // 购买vip
                if (isLoging()) {
                    startActivity(new Intent(context, GetVipActivity.class));
                } else {
                    startActivity(new Intent(context, LogingActivity.class));
                }
                break;
            case R.id.setting: // 设置
                startActivity(new Intent(context, SettingActivity.class));
                break;
            case R.id.my_collect: // 我的收藏
                if (ShowLoging()) {
                    startActivity(new Intent(context, CollectActivity.class));
                }
                break;
            case R.id.my_downlaod: // 离线中心
                startActivity(new Intent(context, DownloadMainActivity.class));
                break;
            // A logged-in VIP who taps the status label gets no response. Only non-VIP users are
            // sent to GetVipActivity.
            case R.id.status:
                if (isLoging()) {
                    if (!UserInfomation.getInstance().getInformation().isVip()) { // 非VIP跳转VIP界面
                        startActivity(new Intent(context, GetVipActivity.class));
                    }
                } else {
                    startActivity(new Intent(context, LogingActivity.class));
                }
                break;
            case R.id.my_konjian:
                if(ShowLoging()) {
                    startActivity(new Intent(context, MyLikeBookActivity.class));
                }
                break;
        }
    }

    /**
     * Can be called before the views are bound or after they are unbound. While update_hitn is
     * null, it calls itself again every 200 ms with the same arguments, and it stops only once the
     * view is bound.
     */
    private void initBaseData(final boolean hasUpdate, final BaseAppData data) {
        if (update_hitn == null) {
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initBaseData(hasUpdate, data);
                }
            }, 200);
            return;
        }
        update_hitn.setVisibility(hasUpdate ? View.VISIBLE : View.GONE);
        // For example, a base_get_integral of 50 shows "立赚50积分".
        jifen_get.setText("立赚" + data.base_get_integral + "积分");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        baseBroadCastControl.onDestory();
        informationControl.onDestory();
        dataControl.onDestory();

        CacheDbUtils.getInstance().deleteData("user_data");  // 清空user表数据
    }

    @Override
    public void onBradcastNetLink(boolean isLink, int network) {

    }

    @Override
    public void onBradcastLoging() {
        settingLoging();
    }

    @Override
    public void onBradcastOther(Context context, Intent intent) {

    }
}
