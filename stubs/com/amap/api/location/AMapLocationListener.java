// Stand-in for the AMap location SDK's AMapLocationListener (com.amap.api.location); see AMapLocation for why the
// served jar is not used. Written from the app's callers.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
