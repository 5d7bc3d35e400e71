package com.dalveria.allpeopleloke;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mylhyl.acp.AcpListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.dalveria.allpeopleloke.activity.MoreBookActivity;
import com.dalveria.allpeopleloke.activity.MusicActivity;
import com.dalveria.allpeopleloke.configer.Connector;
import com.dalveria.allpeopleloke.configer.StartActivityUtils;
import com.dalveria.allpeopleloke.configer.UserBaseInformation;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.control.request.LogingRequestControl;
import com.dalveria.allpeopleloke.fragment.FragmentFour;
import com.dalveria.allpeopleloke.fragment.FragmentOne;
import com.dalveria.allpeopleloke.fragment.FragmentThree;
import com.dalveria.allpeopleloke.fragment.FragmentTwo;
import com.dalveria.allpeopleloke.map.LocationUtils;
import com.dalveria.allpeopleloke.model.BookItemMode;
import com.dalveria.allpeopleloke.model.request.BookListRequestModel;
import com.dalveria.allpeopleloke.push.PushAliasUtils;
import com.dalveria.allpeopleloke.push.PushModel;
import com.dalveria.allpeopleloke.view.ArcImageButtonLayoutPamas;
import com.dalveria.allpeopleloke.view.RootViewClick;
import com.xj.downloadlibs.DownloadManager;
import com.xj.downloadlibs.DownloadModel;
import com.xj.frame.base.commonBase.BaseBroadCastControl;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.configer.APPLog;
import com.xj.frame.request.NetUtil;
import com.xj.frame.request.ReuestKeyValues;
import com.xj.frame.utils.DensityUtil;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.utils.ToastUtils;
import com.xj.musicplaylibs.MusicAidlCallBack;
import com.xj.musicplaylibs.MusicPlayManager;
import com.xj.triplesdklibs.TripleLogingModel;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseJudgeLogingActivity implements RadioGroup.OnCheckedChangeListener, RequestDataControl.RequestListener {
    @Bind(R.id.main_daohan_group)
    RadioGroup main_daohan_group;
    @Bind(R.id.bottom_1)
    RadioButton bottom_1;
    @Bind(R.id.bottom_2)
    RadioButton bottom_2;
    @Bind(R.id.bottom_3)
    RadioButton bottom_3;
    @Bind(R.id.bottom_4)
    RadioButton bottom_4;
    @Bind(R.id.play_status)
    ArcImageButtonLayoutPamas play_status;
    @Bind(R.id.play_item_layout)
    FrameLayout play_item_layout;
    @Bind(R.id.arc_view)
    View arc_view;
    private FragmentOne fragmentOne;
    private FragmentTwo fragmentTwo;
    private FragmentThree fragmentThree;
    private FragmentFour fragmentFour;
    private String[] Fflog = new String[]{"MainActivity-main", "MainActivity-seek", "MainActivity-round", "MainActivity-my"};
    private int flagPosition = -1;
    private DownloadManager downloadManager;
    private MusicPlayManager musicPlayManager;
    private LocationUtils locationUtils;

    public static void StartMain(Context context, PushModel pushModel) {
        Intent intent = new Intent(context, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", pushModel);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    MusicPlayManager.MusicConnectListener musicConnectListener = new MusicPlayManager.MusicConnectListener() {
        @Override
        public void onMusicConComplete() {
            setPlayStatus();
        }
    };
    MusicAidlCallBack callBack = new MusicAidlCallBack.Stub() {
        @Override
        public void prepareMusic(DownloadModel model) throws RemoteException {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    setPlayStatus();
                }
            });
        }

        @Override
        public void prepareSucess(DownloadModel model) throws RemoteException {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    setPlayStatus();
                }
            });
        }

        @Override
        public void updateMusicInfo(final DownloadModel model) throws RemoteException {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    UserInfomation.getInstance().setLastPlayMusic(model);
                    setPlayStatus();
                }
            });
        }

        @Override
        public void updatePlayTime(DownloadModel model, int prever, int time) throws RemoteException {
        }

        @Override
        public void playMusicEnd(DownloadModel model) throws RemoteException {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    setPlayStatus();
                }
            });
        }

        @Override
        public void onError(DownloadModel model, int prever, int time, String reponse) throws RemoteException {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    setPlayStatus();
                }
            });
        }


    };


    private LogingRequestControl logingRequestControl;

    LogingRequestControl.LogingListener logingListener = new LogingRequestControl.LogingListener() {

        @Override
        public void logingSucess(UserBaseInformation information) {
            if (pushModel != null) {
                StartActivityUtils.startPushClass(MainActivity.this, pushModel);
                pushModel = null;
            }
        }

        @Override
        public void logingSucess(UserBaseInformation information, TripleLogingModel model) {
            if (pushModel != null) {
                StartActivityUtils.startPushClass(MainActivity.this, pushModel);
                pushModel = null;
            }
        }

        @Override
        public void thridLogingFail() {

        }
    };
    private PushModel pushModel;
    private boolean isfirst = true;
    private BaseBroadCastControl broadCastControl;
    private BaseBroadCastControl.BaseBrodCastListener baseBrodCastListener = new BaseBroadCastControl.BaseBrodCastListener() {
        @Override
        public void onBradcastNetLink(boolean isStatus, int stutas) {
            if (JPushInterface.isPushStopped(MyApp.context)
                    ||(isStatus && !netStatus)) {
                JPushInterface.init(getApplicationContext());
                setAlias();
            }
            if (isStatus&& UserInfomation.getInstance().isLoging()) {
                String[] infos = UserInfomation.getInstance().getNameAndPassword();
                if (infos[0] != null && infos[1] != null) {
                    logingRequestControl.defaultLoging(MainActivity.this);
                }
            }
            getHandler().removeMessages(11);
            getHandler().sendEmptyMessageDelayed(11, 0);
        }

        @Override
        public void onBradcastLoging() {
            getHandler().removeMessages(11);
            getHandler().sendEmptyMessageDelayed(11, 0);
            setAlias();
        }

        @Override
        public void onBradcastOther(Context context, Intent intent) {
        }
    };


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 100:
                showPlayLayout(false);
                break;
            case 11:
                if (isLoging() && NetUtil.checkNetworkInfo(this)) {
                    locationUtils.startLocation();
                }
                getHandler().sendEmptyMessageDelayed(11, 300000);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initActivity(final Bundle savedInstanceState) {

        if (null != savedInstanceState) {
            destoryReload();
        }
        requestLimit(new AcpListener() {
            @Override
            public void onGranted() {
                initView(savedInstanceState);
            }

            @Override
            public void onDenied(List<String> permissions) {
                finish();
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }


    private void initView(Bundle savedInstanceState) {
        pushModel = (PushModel) getBundle(savedInstanceState, "model");
        Connector.isStart = true;
        setStateColor(Color.WHITE);
        main_daohan_group.setOnCheckedChangeListener(this);
        bottom_1.setChecked(true);
        broadCastControl = new BaseBroadCastControl(this, true);
        setAlias();
        broadCastControl.setListener(baseBrodCastListener);
        logingRequestControl = new LogingRequestControl(this);
        logingRequestControl.setListener(logingListener);
        String[] infos = UserInfomation.getInstance().getNameAndPassword();
        if (infos[0] != null && infos[1] != null) {
            logingRequestControl.defaultLoging(this);
        } else {
            if (pushModel != null) {
                StartActivityUtils.startPushClass(this, pushModel);
            }
        }
        downloadManager = new DownloadManager(this, "com.dalveria.allpeopleloke", null, null);
        locationUtils = new LocationUtils(this);
        locationUtils.setListener(locationListener);
        musicPlayManager = new MusicPlayManager(this, "com.dalveria.allpeopleloke", callBack, musicConnectListener);
        dataControl = new RequestDataControl(this);
        dataControl.setListener(this);
        getHandler().sendEmptyMessage(11);
        play_status.setOnClickListener(this);
        hitn_txt.setOnClickListener(this);
        showPlayLayout(false);
        play_item_layout.getLayoutParams().width = MyApp.ScreenWidth / 5;
        play_item_layout.getLayoutParams().height = MyApp.ScreenWidth / 5;
        arc_view.getLayoutParams().width = MyApp.ScreenWidth / 5 + DensityUtil.dip2px(this, 1);
        arc_view.getLayoutParams().height = MyApp.ScreenWidth / 5 + DensityUtil.dip2px(this, 1);
        DownloadModel model = UserInfomation.getInstance().getLastPlayMusic();
        if (model != null) {
            showPlayLayout(true);
            hitn_txt.setText(model.categoryTitle + ":" + model.title);
        } else {
            showPlayLayout(false);
        }
        root_click.setListener(new RootViewClick.RootViewClickListener() {
            @Override
            public void onclickRoot() {
            }
        });

    }

    @Bind(R.id.music_play_layout)
    LinearLayout music_play_layout;
    @Bind(R.id.play_back)
    ImageView play_back;
    @Bind(R.id.hitn_txt)
    TextView hitn_txt;
    @Bind(R.id.root_click)
    RootViewClick root_click;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.play_status:
            case R.id.hitn_txt:
                try {
                    DownloadModel model = UserInfomation.getInstance().getLastPlayMusic();
                    if (model != null) {
                        if (musicPlayManager != null) {
                            DownloadModel playing = musicPlayManager.getPlayMusic();
                            if (playing.sourceId == null || !playing.sourceId.equals(model.sourceId)) {
                                musicPlayManager.rePlayMusics(model);
                            }
                            startActivity(new Intent(this, MusicActivity.class));
                        }
                    } else {
                        MoreBookActivity.StartMoreBook(MainActivity.this, new BookListRequestModel().setIsClassfly(null));
                    }
                } catch (Exception e) {
                }
                break;

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        APPLog.e("event", event.getAction());
        return super.onTouchEvent(event);
    }

    @Override
    protected String[] getFlags() {
        return Fflog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.bottom_1) {
            showFragment(0);
        } else if (checkedId == R.id.bottom_2) {
            showFragment(1);
        } else if (checkedId == R.id.bottom_3) {
            if (ShowLoging()) {

                showFragment(2);

            } else {
                resetPosition();
            }
        } else if (checkedId == R.id.bottom_4) {
            showFragment(3);
        }
    }

    private void resetPosition() {
        switch (flagPosition) {
            case 0:
                bottom_1.setChecked(true);
                break;
            case 1:
                bottom_2.setChecked(true);
                break;
            case 2:
                bottom_3.setChecked(true);
                break;
            case 3:
                bottom_4.setChecked(true);
                break;
        }
    }


    private void showFragment(int position) {
        if (flagPosition != position) {
            FragmentTransaction mFragmentTransaction = fragmentManager.beginTransaction();
            hideFragment(mFragmentTransaction);
            switch (position) {
                case 0:
                    if (fragmentOne == null) {
                        fragmentOne = new FragmentOne();
                        mFragmentTransaction.add(R.id.main_fragment, fragmentOne, Fflog[0]);
                    } else {
                        mFragmentTransaction.show(fragmentOne);
                        fragmentOne.refureshInit();
                    }
                    break;
                case 1:
                    if (fragmentTwo == null) {
                        fragmentTwo = new FragmentTwo();
                        mFragmentTransaction.add(R.id.main_fragment, fragmentTwo, Fflog[1]);
                    } else {
                        mFragmentTransaction.show(fragmentTwo);
                    }
                    break;
                case 2:
                    if (fragmentThree == null) {
                        fragmentThree = new FragmentThree();
                        mFragmentTransaction.add(R.id.main_fragment, fragmentThree, Fflog[2]);
                    } else {
                        mFragmentTransaction.show(fragmentThree);
                    }
                    break;
                case 3:
                    if (fragmentFour == null) {
                        fragmentFour = new FragmentFour();
                        mFragmentTransaction.add(R.id.main_fragment, fragmentFour, Fflog[3]);
                    } else {
                        mFragmentTransaction.show(fragmentFour);
                    }
                    break;
            }
            mFragmentTransaction.commitAllowingStateLoss();
            flagPosition = position;
        }
    }

    private void hideFragment(FragmentTransaction mFragmentTransaction) {
        if (fragmentThree != null)
            mFragmentTransaction.hide(fragmentThree);
        if (fragmentOne != null)
            mFragmentTransaction.hide(fragmentOne);
        if (fragmentTwo != null)
            mFragmentTransaction.hide(fragmentTwo);
        if (fragmentFour != null)
            mFragmentTransaction.hide(fragmentFour);
    }


    /**
     * 2次提示退出
     */
    private long firstTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 两次返回退出程序
     */
    public void exit() {
        if ((System.currentTimeMillis() - firstTime) > 1000) {
            ToastUtils.getInstance().showToastShort("再按一次退出程序");
            firstTime = System.currentTimeMillis();
        } else {
            destoryReload();
            if (musicPlayManager != null)
                musicPlayManager.StopService(this);
            ImageLoader.getInstance().clearMemoryCache();
            System.exit(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (musicPlayManager != null && !musicPlayManager.ismusicAidlNull()) {
            setPlayStatus();
        }
    }

    private void setPlayStatus() {
        play_status.setImageResource(musicPlayManager.getMediaplayerStatus() ?
                R.mipmap.mian_play_music_stop : R.mipmap.mian_play_music_play);
        DownloadModel model = UserInfomation.getInstance().getLastPlayMusic();
        String photoPath = model == null ? "" : StringUtils.getImagepath(model.photo);
        ImageLoader.getInstance().displayImage(photoPath, play_back, getoptions());

    }

    private DisplayImageOptions getoptions() {
        return new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.mian_arc_default_musci)
                .showImageOnFail(R.mipmap.mian_arc_default_musci)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .displayer(new RoundedBitmapDisplayer(360))
                .build();
    }

    private void showPlayLayout(boolean show) {
        if (show) {
            if (isfirst) {
                getHandler().sendEmptyMessageDelayed(100, 8000);
                music_play_layout.setVisibility(View.VISIBLE);
                isfirst = false;
            }
        } else {
            if (music_play_layout.getVisibility() != View.GONE) {
                music_play_layout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        showPlayLayout(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // initView made these only once the permissions were granted
        if (musicPlayManager != null) {
            musicPlayManager.StopService(this);
            musicPlayManager.onDestory();
            broadCastControl.onDestory();
            downloadManager.onDestory();
            locationUtils.destroyLocation();
            dataControl.onDestory();
        }
        destoryReload();
        Connector.isStart = false;
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("save", true);
        outState.putString("books_id", "");
        dataControl.onDestory();
    }

    private boolean netStatus;
    private void setAlias() {
        netStatus = NetUtil.checkNetworkInfo(this);
        if (netStatus) {
            if (UserInfomation.getInstance().isLoging()) {
                new PushAliasUtils().setAlias(UserInfomation.getInstance().getInformation().userId);
            } else {
                new PushAliasUtils().setAlias("六盒宝典");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logingRequestControl.onActivityResult(requestCode, resultCode, data);
    }

    private RequestDataControl dataControl;
    LocationUtils.LocationListener locationListener = new LocationUtils.LocationListener() {
        @Override
        public void onLocation(double Longitude, double Latitude) {
            if (!UserInfomation.getInstance().isLoging()) {
                return;
            }
            if (Latitude == 0 && Longitude == 0) {
                return;
            }

            List<ReuestKeyValues> list = new ArrayList<>();
            list.add(new ReuestKeyValues("lat", String.valueOf(Latitude)));
            list.add(new ReuestKeyValues("lng", String.valueOf(Longitude)));
            list.add(new ReuestKeyValues("user_id", UserInfomation.getInstance().getInformation().userId));
            dataControl.postData(list, "update_coordinate", "https://www.readapp.example/api/public/update_coordinate", false, false, "努力加载中", "");
        }

        @Override
        public void onLocationFail() {
            locationUtils.destroyLocation();
            locationUtils = new LocationUtils(MainActivity.this);
            locationUtils.setListener(locationListener);
        }
    };

    @Override
    public void isSucess(String result, String code) {
        if (code.equals("books_details")) {
            JSONObject object = JSON.parseObject(result);
            BookItemMode model = object.getObject("data", BookItemMode.class);
            StartActivityUtils.startBookOrClassflyDetail(this, model);
        }
    }

    @Override
    public void isFail(String code) {

    }

    private void getDetailBook(String books_id) {
        List<ReuestKeyValues> list = new ArrayList<>();
        list.add(new ReuestKeyValues("books_id", books_id));
        dataControl.postData(list, "books_details", "https://www.readapp.example/api/books/books_details", true, true, "加载中", "");
    }
}
