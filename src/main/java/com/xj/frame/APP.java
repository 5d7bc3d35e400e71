package com.xj.frame;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.xj.frame.utils.ImageLoadUtils;

/**
 * Application基类
 */
public class APP extends Application {
    public static int ScreenWidth;
    public static int ScreenHeight;
    /**
     * These statics are set in onCreate. Read before the Application is created, they are null or
     * 0.
     */
    public static Context context;
    /**
     * 全局的SharedPreferences
     */
    public static SharedPreferences preferences;
    public static Editor editor;
    /**
     * 图片加载：普通 / 圆形
     */
    public static DisplayImageOptions options;
    public static DisplayImageOptions optionsRound;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Measured once at startup, in the orientation at that time.
        ScreenWidth = metrics.widthPixels;
        ScreenHeight = metrics.heightPixels;
        preferences = getSharedPreferences("app_data", Context.MODE_PRIVATE);
        editor = preferences.edit();
        // Must be built before initImageLoader, which uses it as the default display options.
        options = ImageLoadUtils.getoptions();
        optionsRound = ImageLoadUtils.getoptions(360);
        initImageLoader();
    }

    private void initImageLoader() {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(options)
                .build();
        ImageLoader.getInstance().init(config);
    }
}
