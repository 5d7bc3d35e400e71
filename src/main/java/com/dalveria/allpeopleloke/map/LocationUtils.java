/*
 * Wraps an AMap location client that reports repeated battery-saving fixes to one optional
 * LocationListener. The constructor builds the client, applies the options and attaches the
 * callback. startLocation asks for fine and coarse location permission through Acp and starts the
 * client only once permission is granted. Each callback logs a text summary, then passes longitude
 * and latitude, or a failure, to the listener. Call setListener before results are expected,
 * stopLocation to pause, and destroyLocation last, since it drops the client.
 */
package com.dalveria.allpeopleloke.map;

import android.Manifest;
import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.xj.frame.configer.APPLog;
import com.xj.frame.utils.ToastUtils;

import java.util.List;

public class LocationUtils {
    /**
     * Used both to build the location client and to request permissions in startLocation.
     */
    private Context context;
    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;

    public interface LocationListener {
        void onLocation(double mLon, double mLat);
        void onLocationFail();
    }

    /**
     * May stay null; the callback checks it before each call, so fixes that arrive before
     * setListener are only logged.
     */
    private LocationListener listener;

    public LocationUtils(Context context) {
        this.context = context;

        // Runs in the constructor so that the client and its options exist before startLocation
        // checks them.
        initLocation();
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // locationListener is a field initializer, so it is already assigned when this runs from
        // the constructor body and the client gets a non-null callback.
        locationClient = new AMapLocationClient(context);

        //初始化定位参数
        locationOption = getDefaultOption();

        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }


    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        AMapLocationClientOption.AMapLocationMode mode = AMapLocationClientOption.AMapLocationMode.Battery_Saving;
        mOption.setLocationMode(mode);//设置定位模式
        mOption.setGpsFirst(false);//设置是否gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        // Together with setOnceLocation(false) below, the client delivers a fix about every 2000
        // ms, so the callback keeps firing until stopLocation or destroyLocation.
        mOption.setInterval(2000);//设置定位间隔
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//设置是否单次定位
        mOption.setOnceLocationLatest(true);//设置是否等待wifi刷新
        // This setter is static, so the HTTP protocol choice applies to the AMap option class as a
        // whole, not just to mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        mOption.setSensorEnable(false);//设置是否使用传感器
        mOption.setWifiScan(true); //设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置是否使用缓存定位
        return mOption;
    }

    // 声明定位回调监听器
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            // A null result is treated as a failure, and the listener gets onLocationFail.
            if (null != loc) {
                //解析定位结果
                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if (loc.getErrorCode() == 0) {
                    // Reached only for error code 0; the summary below is for the log only.
                    sb.append("定位成功" + "\n");
                    sb.append("定位类型: " + loc.getLocationType() + "\n");
                    sb.append("经    度    : " + loc.getLongitude() + "\n");
                    sb.append("纬    度    : " + loc.getLatitude() + "\n");
                    sb.append("精    度    : " + loc.getAccuracy() + "米" + "\n");
                    sb.append("提供者    : " + loc.getProvider() + "\n");

                    sb.append("速    度    : " + loc.getSpeed() + "米/秒" + "\n");
                    sb.append("角    度    : " + loc.getBearing() + "\n");
                    // 获取当前提供定位服务的卫星个数
                    sb.append("星    数    : " + loc.getSatellites() + "\n");
                    sb.append("国    家    : " + loc.getCountry() + "\n");
                    sb.append("省            : " + loc.getProvince() + "\n");
                    sb.append("市            : " + loc.getCity() + "\n");
                    sb.append("城市编码 : " + loc.getCityCode() + "\n");
                    sb.append("区            : " + loc.getDistrict() + "\n");
                    sb.append("区域 码   : " + loc.getAdCode() + "\n");
                    sb.append("地    址    : " + loc.getAddress() + "\n");
                    sb.append("兴趣点    : " + loc.getPoiName() + "\n");
                } else {
                    //定位失败
                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + loc.getErrorCode() + "\n");
                    sb.append("错误信息:" + loc.getErrorInfo() + "\n");
                    sb.append("错误描述:" + loc.getLocationDetail() + "\n");
                }

                String result = sb.toString();
                // Only this log line sees the summary; the listener receives just the two
                // coordinates.
                APPLog.d("定位", result);
                if (listener != null) {
                    // The error code is checked again so that the listener call matches the branch
                    // logged above; for example, error code 12 leads to onLocationFail.
                    if (loc.getErrorCode() == 0) {
                        // Longitude comes first and latitude second, matching the onLocation(mLon,
                        // mLat) order.
                        listener.onLocation(loc.getLongitude(), loc.getLatitude());
                    } else {
                        listener.onLocationFail();
                    }
                }
            } else {
                if (listener != null) {
                    listener.onLocationFail();
                }
                APPLog.d("定位失败", "loc is null");
            }
        }
    };

    /**
     * 开始定位
     */
    public void startLocation() {
        // Permission is requested on every call, and the client starts only in onGranted.
        Acp.getInstance(context).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                // After destroyLocation both fields are null, so a late grant starts nothing.
                if (null != locationClient && null != locationOption) {
                    locationClient.setLocationOption(locationOption);
                    locationClient.startLocation();
                }
            }

            @Override
            public void onDenied(List<String> permissions) {
                // A denial only shows a toast; the listener gets no onLocationFail.
                ToastUtils.getInstance().showToastShort("未获取定位权限-定位失败");
            }
        });
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        // Must be called before destroyLocation, because that method sets locationClient to null.
        locationClient.stopLocation();
    }

    /**
     * 销毁定位
     */
    public void destroyLocation() {
        // A second call finds locationClient null and does nothing.
        if (null != locationClient) {
            //销毁定位客户端之后，不能再启动定位
            locationClient.onDestroy();
            // Clearing both fields makes a later startLocation grant a no-op instead of restarting
            // a destroyed client.
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * Replaces any earlier listener; passing null stops callbacks from reaching anyone.
     */
    public void setListener(LocationListener listener) {
        this.listener = listener;
    }
}
