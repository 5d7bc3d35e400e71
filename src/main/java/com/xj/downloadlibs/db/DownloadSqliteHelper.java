package com.xj.downloadlibs.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 下载表，列的顺序与DbConfiger.onlyCategory一致（DownloadDbUtils按下标读取）
 */
public class DownloadSqliteHelper extends SQLiteOpenHelper {
    private static DownloadSqliteHelper instance;

    /**
     * Lazy singleton holding the application context, so all callers share one helper and no
     * Activity is kept alive by it.
     */
    public static DownloadSqliteHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadSqliteHelper.class) {
                if (instance == null) {
                    instance = new DownloadSqliteHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private DownloadSqliteHelper(Context context) {
        super(context, DbConfiger.DATABASE_NAME, null, DbConfiger.DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // "if not exists" lets onUpgrade call this again after dropping the table.
        db.execSQL("create table if not exists " + DbConfiger.TB_NAME + "("
                + DbConfiger.photo + " text,"
                + DbConfiger.title + " text,"
                + DbConfiger.discribe + " text,"
                + DbConfiger.downloadPath + " text,"
                + DbConfiger.playTime + " text,"
                + DbConfiger.status + " integer,"
                + DbConfiger.sourceId + " text,"
                + DbConfiger.totalLengh + " integer,"
                + DbConfiger.currentLengh + " integer,"
                + DbConfiger.downloadTime + " integer,"
                + DbConfiger.extend + " text,"
                + DbConfiger.categoryId + " text,"
                + DbConfiger.categoryTitle + " text,"
                + DbConfiger.categoryDiscribe + " text,"
                + DbConfiger.categoryPhoto + " text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, and all download records are lost. Files already on
        // disk are not deleted here.
        db.execSQL("drop table if exists " + DbConfiger.TB_NAME);
        onCreate(db);
    }
}
