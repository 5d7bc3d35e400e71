// Stand-in for the AMap location SDK's AMapLocation (com.amap.api.location). The served jar (5.5.0) cannot locate
// under Robolectric: it needs cell/Wi-Fi scans sent to AMap's servers and answers error 12/13 there. Written from the
// app's callers (map/LocationUtils): a Location with AMap's error code and address fields.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private int errorCode;
    private String errorInfo = "success";
    private String locationDetail = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    /** 0 = located; anything else is a failure described by getErrorInfo(). */
    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public void setLocationDetail(String locationDetail) {
        this.locationDetail = locationDetail;
    }

    // No reverse geocoding is done: the address fields below are empty, as the SDK leaves them when it has none.

    public int getLocationType() {
        // Always 0 in this stub; the SDK reports here how the fix was obtained (GPS, Wi-Fi, cell
        // and so on).
        return 0;
    }

    public int getSatellites() {
        return 0;
    }

    public String getCountry() {
        return "";
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getCityCode() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public String getAdCode() {
        return "";
    }

    public String getAddress() {
        return "";
    }

    public String getPoiName() {
        return "";
    }
}
