/*
 * Gives static access to device details and two device quirk checks. Each check looks up
 * Build.MODEL in its table and matches the stored value against Build.VERSION.RELEASE exactly. The
 * result is cached in a status field after the first call and never recomputed while the process
 * lives.
 */
package com.dalveria.allpeopleloke.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SystemUtil {

    /**
     * Maps a device model to the one release version the quirk applies to; a model is listed only
     * once per map.
     */
    private static Map<String, String> noActionBarDevices = new HashMap<>();
    private static Map<String, String> installWbDevices = new HashMap<>();

    static {
        noActionBarDevices.put("OPPO R7", "4.4.4");
        noActionBarDevices.put("OPPO R7ST", "4.4.4");
        noActionBarDevices.put("aosp_hammerhead", "6.0.1");
        noActionBarDevices.put("MV_2.4.7BY TRUSTLOOK", "6.0.1");

        // Map lookups are case-sensitive, so this key and the similar one above match different
        // model strings.
        installWbDevices.put("MV_2.4.7 by Trustlook", "6.0.1");

    }

    /**
     * 0 means not yet checked, 1 means matched, 2 means not matched. For example, model "OPPO R7"
     * on release "4.4.4" sets 1 and returns true, while the same model on "5.1" sets 2 and returns
     * false.
     */
    private static int status = 0;
    private static int statusInstallWb = 0;

    public static boolean isNoActionBar() {
        if (status == 0) {
            String value = noActionBarDevices.get(getSystemModel());
            if (value != null && value.equals(getSystemVersion())) {
                status = 1;
            } else {
                status = 2;
            }
        }

        if (status == 2) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isInstallWB() {

        if (statusInstallWb == 0) {
            String value = installWbDevices.get(getSystemModel());
            if (value != null && value.equals(getSystemVersion())) {
                statusInstallWb = 1;
            } else {
                statusInstallWb = 2;
            }
        }

        if (statusInstallWb == 2) {
            return false;
        } else {
            return true;
        }
    }

    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static Locale[] getSystemLanguageList() {
        return Locale.getAvailableLocales();
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getIMEI(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            // Returns null when no TelephonyManager is available; otherwise the device id, which
            // itself may be null.
            return tm.getDeviceId();
        }
        return null;
    }
}
