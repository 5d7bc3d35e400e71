package com.xj.frame.utils.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.xj.frame.APP;

/**
 * 网络数据缓存 数据库操作
 * 按请求Code保存返回的json，可设置有效时长
 */
public class CacheDbUtils {
    private static final String DATABASE_NAME = "cache.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TB_NAME = "cache";
    private static final String code = "code";
    private static final String json = "json";
    private static final String outTime = "outTime";//过期时间（毫秒），0为不过期
    private Context context;
    private SQLiteOpenHelper helper;

    private static CacheDbUtils instatnce = null;

    public static CacheDbUtils getInstance() {
        if (instatnce == null) {
            synchronized (CacheDbUtils.class) {
                if (instatnce == null) {
                    instatnce = new CacheDbUtils();
                }
            }
        }
        return instatnce;
    }

    /**
     * 数据库打开在APP的context上（APP重新创建时重新打开）
     */
    private SQLiteDatabase getDb() {
        // The helper is rebuilt whenever APP.context is a different object, so the database opens
        // on the current application context.
        if (helper == null || context != APP.context) {
            context = APP.context;
            helper = new SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // code is the primary key, so each request code holds one row, and the replace
                    // in save overwrites it.
                    db.execSQL("create table " + TB_NAME + "(" + code + " text primary key," + json + " text,"
                            + outTime + " integer)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        // This is called on every access, and SQLiteOpenHelper returns the database it already has
        // open.
        return helper.getWritableDatabase();
    }

    /**
     * 获取缓存，没有或已过期返回""
     */
    public String getJsonData(String requestCode) {
        String value = "";
        Cursor cursor = getDb().query(TB_NAME, new String[]{json, outTime}, code + "=?", new String[]{requestCode},
                null, null, null);
        if (cursor.moveToFirst()) {
            long time = cursor.getLong(1);
            // outTime 0 means the row never expires; otherwise the row counts only while outTime
            // is still in the future. An expired row stays in the table until it is overwritten or
            // deleted.
            if (time == 0 || time > System.currentTimeMillis()) {
                value = cursor.getString(0);
            }
        }
        cursor.close();
        return value;
    }

    /**
     * 保存缓存，不过期
     */
    public void saveData(String requestCode, String data) {
        save(requestCode, data, 0);
    }

    /**
     * 保存缓存
     *
     * @param validTime 有效时长（毫秒）
     */
    public void saveData(String requestCode, String data, long validTime) {
        // The expiry is stored as an absolute time; for example, validTime 60000 saved at t stores
        // t+60000. A validTime of 0 or less reads as expired at once rather than never expiring.
        save(requestCode, data, System.currentTimeMillis() + validTime);
    }

    public void deleteData(String requestCode) {
        getDb().delete(TB_NAME, code + "=?", new String[]{requestCode});
    }

    private void save(String requestCode, String data, long time) {
        ContentValues values = new ContentValues();
        values.put(code, requestCode);
        values.put(json, data);
        values.put(outTime, time);
        getDb().replace(TB_NAME, null, values);
    }
}
