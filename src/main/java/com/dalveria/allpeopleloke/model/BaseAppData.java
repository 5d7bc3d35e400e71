/*
 * Holds app-wide settings read from basic_ keys, plus a download URL, a download description that
 * starts as a fixed text, and an integer base_get_integral that starts at 0.
 */
package com.dalveria.allpeopleloke.model;

public class BaseAppData {
    public String basic_arrived;
    public String basic_describe;
    public String basic_edition;
    public String basic_editiontime;
    public String basic_master;
    public String basic_nearby;
    public String basic_qrcode;
    public String basic_sign_integral;
    public String basic_wechat;
    public String basic_edition_android;

    public String android_down_url;
    public String down_describe = "全民众啃";
    public int base_get_integral = 0;

    @Override
    public String toString() {
        // Prints only the basic_ fields up to basic_wechat; basic_edition_android,
        // android_down_url, down_describe and base_get_integral are not included.
        return "BaseAppData{" +
                "basic_arrived='" + basic_arrived + '\'' +
                ", basic_describe='" + basic_describe + '\'' +
                ", basic_edition='" + basic_edition + '\'' +
                ", basic_editiontime='" + basic_editiontime + '\'' +
                ", basic_master='" + basic_master + '\'' +
                ", basic_nearby='" + basic_nearby + '\'' +
                ", basic_qrcode='" + basic_qrcode + '\'' +
                ", basic_sign_integral='" + basic_sign_integral + '\'' +
                ", basic_wechat='" + basic_wechat + '\'' +
                '}';
    }
}
