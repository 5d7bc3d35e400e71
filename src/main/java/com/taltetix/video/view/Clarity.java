package com.taltetix.video.view;

/**
 * 视频清晰度
 */
public class Clarity {
    public String grade;    // 清晰度等级，如"标清"
    public String p;        // 分辨率，如"270P"
    public String videoUrl; // 该清晰度的视频地址

    /**
     * One quality option. videoUrl is what the player gets through setUp when this option is
     * selected.
     */
    public Clarity(String grade, String p, String videoUrl) {
        this.grade = grade;
        this.p = p;
        this.videoUrl = videoUrl;
    }
}
