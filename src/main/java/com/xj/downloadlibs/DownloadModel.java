package com.xj.downloadlibs;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 下载/播放的音频信息，字段与下载表的列一一对应
 */
public class DownloadModel implements Parcelable {
    public String photo;
    public String title;
    public String discribe;
    public String downloadPath;
    public String playTime;
    public int status;
    public String sourceId;
    public long totalLengh;
    public long currentLengh;
    public long downloadTime;
    public String extend;
    public String categoryId;
    public String categoryTitle;
    public String categoryDiscribe;
    public String categoryPhoto;

    /**
     * Leaves status and the lengths at 0, downloadTime at 0 and all strings null.
     */
    public DownloadModel() {
    }

    public DownloadModel(String photo, String title, String discribe, String downloadPath, String playTime, String sourceId,
                         String extend, String categoryId, String categoryTitle, String categoryDiscribe, String categoryPhoto) {
        this.photo = photo;
        this.title = title;
        this.discribe = discribe;
        this.downloadPath = downloadPath;
        this.playTime = playTime;
        this.sourceId = sourceId;
        this.extend = extend;
        this.categoryId = categoryId;
        this.categoryTitle = categoryTitle;
        this.categoryDiscribe = categoryDiscribe;
        this.categoryPhoto = categoryPhoto;
        // downloadTime is the time the model was built, not when the download ran.
        this.downloadTime = System.currentTimeMillis();
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. A Parcel has no field names,
     * so adding or reordering a field needs the same change in both places. Otherwise every later
     * field is read shifted.
     */
    protected DownloadModel(Parcel in) {
        photo = in.readString();
        title = in.readString();
        discribe = in.readString();
        downloadPath = in.readString();
        playTime = in.readString();
        status = in.readInt();
        sourceId = in.readString();
        totalLengh = in.readLong();
        currentLengh = in.readLong();
        downloadTime = in.readLong();
        extend = in.readString();
        categoryId = in.readString();
        categoryTitle = in.readString();
        categoryDiscribe = in.readString();
        categoryPhoto = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(photo);
        dest.writeString(title);
        dest.writeString(discribe);
        dest.writeString(downloadPath);
        dest.writeString(playTime);
        dest.writeInt(status);
        dest.writeString(sourceId);
        dest.writeLong(totalLengh);
        dest.writeLong(currentLengh);
        dest.writeLong(downloadTime);
        dest.writeString(extend);
        dest.writeString(categoryId);
        dest.writeString(categoryTitle);
        dest.writeString(categoryDiscribe);
        dest.writeString(categoryPhoto);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DownloadModel> CREATOR = new Creator<DownloadModel>() {
        @Override
        public DownloadModel createFromParcel(Parcel in) {
            return new DownloadModel(in);
        }

        @Override
        public DownloadModel[] newArray(int size) {
            return new DownloadModel[size];
        }
    };
}
