/*
 * Carries one event about a DownloadModel with an int style code, plus either a
 * what/extra/describe triple or a total and current time pair, depending on the constructor used.
 * Fields that constructor does not set stay at 0 or null.
 */
package com.xj.musicplaylibs;

import com.xj.downloadlibs.DownloadModel;

public class MusicBroadcastModel {

    /**
     * Sets only style and model, leaving every other field at its default.
     */
    public MusicBroadcastModel(int style,DownloadModel model) {
        this.style=style;
        this.model = model;
    }

    public MusicBroadcastModel(int style,DownloadModel model, int what, int extra, String describe) {
        this.style=style;
        this.model = model;
        this.what=what;
        this.extra=extra;
        this.describe=describe;
    }

    public MusicBroadcastModel(int style,DownloadModel model,int totalTime,int CurrentTime) {
        this.style=style;
        this.model=model;
        this.totalTime=totalTime;
        this.CurrentTime=CurrentTime;
    }
    public int style;
    public DownloadModel model;
    public int what;
    public int extra;
    public String describe;
    public int totalTime;
    public int CurrentTime;
}
