// Stand-in for the AMap location SDK's AMapLocationClient (com.amap.api.location); see AMapLocation for why the served
// jar is not used. Written from the app's callers: once started it reports, on the main thread, the position that the
// run has set with setPosition (error 13, "no position", when none is set), again every interval until stopped,
// or only once when the option says so.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private static boolean hasPosition;
    private static double positionLatitude;
    private static double positionLongitude;

    private Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private Runnable report = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(currentLocation());
            }
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
        }
    };

    /** The position every client reports from now on. */
    public static void setPosition(double latitude, double longitude) {
        positionLatitude = latitude;
        positionLongitude = longitude;
        hasPosition = true;
    }

    /** No position: clients report a failure. */
    public static void clearPosition() {
        hasPosition = false;
    }

    /**
     * This stub ignores the context; the SDK uses it to reach the device's location services.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation currentLocation() {
        AMapLocation location = new AMapLocation("lbs");
        if (hasPosition) {
            location.setLatitude(positionLatitude);
            location.setLongitude(positionLongitude);
        } else {
            location.setErrorCode(13);
            location.setErrorInfo("no position available");
        }
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
