/*
 * Holds activity details from ba_ keys and tells whether the start time has passed.
 */
package com.dalveria.allpeopleloke.model;

public class FenHuiHuoDongDetailModel {
    public String ba_title;
    public String ba_address;
    public String ba_addtime;
    public String ba_sponsor;
    public String ba_tel;
    public String ba_content;
    public String ba_cover;
    public String ba_auspice;
    public String ba_starttime;
    public String branch_address;

    public boolean getoverime() {
        // ba_starttime is treated as seconds and scaled to milliseconds, so "1000" becomes
        // 1000000; null or non-numeric text makes parseLong throw.
        long startTime = Long.parseLong(ba_starttime) * 1000L;
        if (System.currentTimeMillis() > startTime) {
            return true;
        }
        return false;
    }

}
