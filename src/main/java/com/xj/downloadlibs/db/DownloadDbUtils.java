/*
 * Wraps one writable SQLite database as a process-wide singleton that holds one row per download,
 * matched by downloadPath. Writes build ContentValues from DownloadModel fields. Reads map cursor
 * columns to fields by position in getModel, so a query must return columns in
 * DbConfiger.tableLine order, and queries that pass null columns depend on the table's own column
 * order matching it. DownloadService uses it for status and length updates, and getCurDownModel
 * chooses the next download.
 */
package com.xj.downloadlibs.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.xj.downloadlibs.DownloadModel;
import com.xj.downloadlibs.utils.FilePathUtils;
import com.xj.downloadlibs.utils.Logg;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadDbUtils {
    private SQLiteDatabase db;

    public DownloadDbUtils(Context context) {
        db = DownloadSqliteHelper.getInstance(context).getWritableDatabase();
    }

    private static DownloadDbUtils instatnce;

    /**
     * Double-checked locking creates the instance once. Later calls return that same instance
     * whatever context they pass.
     */
    public static DownloadDbUtils getInstance(Context context) {
        if (instatnce == null) {
            synchronized (DownloadDbUtils.class) {
                if (instatnce == null) {
                    instatnce = new DownloadDbUtils(context);
                }
            }
        }
        return instatnce;
    }

    /**
     * Updates the row when the path already exists and inserts it otherwise. It returns true when
     * the update count or new row id is at least 1, so 0 rows updated or an insert result of -1
     * gives false.
     */
    public boolean saveMode(DownloadModel model) {
        long status;
        if (isExits(model.downloadPath)) {
            status = db.update(DbConfiger.TB_NAME, getContentValues(model), "downloadPath=?",
                    new String[]{model.downloadPath});
        } else {
            status = db.insert(DbConfiger.TB_NAME, DbConfiger.tableLine, getContentValues(model));
        }
        return status < 1 ? false : true;
    }

    /**
     * Every model field is written, so saving an existing row overwrites all its columns, status
     * and lengths included.
     */
    private ContentValues getContentValues(DownloadModel model) {
        ContentValues CV = new ContentValues();
        CV.put(DbConfiger.photo, model.photo);
        CV.put(DbConfiger.title, model.title);
        CV.put(DbConfiger.discribe, model.discribe);
        CV.put(DbConfiger.downloadPath, model.downloadPath);
        CV.put(DbConfiger.playTime, model.playTime);
        CV.put(DbConfiger.status, model.status);
        CV.put(DbConfiger.sourceId, model.sourceId);
        CV.put(DbConfiger.totalLengh, model.totalLengh);
        CV.put(DbConfiger.currentLengh, model.currentLengh);
        CV.put(DbConfiger.downloadTime, model.downloadTime);
        CV.put(DbConfiger.extend, model.extend);
        CV.put(DbConfiger.categoryId, model.categoryId);
        CV.put(DbConfiger.categoryDiscribe, model.categoryDiscribe);
        CV.put(DbConfiger.categoryPhoto, model.categoryPhoto);
        CV.put(DbConfiger.categoryTitle, model.categoryTitle);
        return CV;
    }

    public void updateTotalLengh(String downloadPath, long totalLengh) {
        ContentValues values = new ContentValues();
        values.put(DbConfiger.totalLengh, totalLengh);
        db.update(DbConfiger.TB_NAME, values, DbConfiger.downloadPath + "=?", new String[]{downloadPath});
    }

    public void updateStatus(String downloadPath, int status) {
        ContentValues values = new ContentValues();
        values.put(DbConfiger.status, status);
        db.update(DbConfiger.TB_NAME, values, DbConfiger.downloadPath + "=?", new String[]{downloadPath});
    }

    public void updateCurrentLengh(String downloadPath, long currentLengh) {
        ContentValues values = new ContentValues();
        values.put(DbConfiger.currentLengh, currentLengh);
        db.update(DbConfiger.TB_NAME, values, DbConfiger.downloadPath + "=?", new String[]{downloadPath});
    }

    /**
     * Any argument equal to 0 is left out, so 0 means "no change": (path, 0, 5000, 1) sets
     * totalLengh to 5000 and status to 1 and keeps currentLengh.
     */
    public void updatevalue(String downloadPath, long currentLengh, long totalLengh, int status) {
        ContentValues values = new ContentValues();
        if (currentLengh != 0) {
            values.put(DbConfiger.currentLengh, currentLengh);
        }
        if (totalLengh != 0) {
            values.put(DbConfiger.totalLengh, totalLengh);
        }
        if (status != 0) {
            values.put(DbConfiger.status, status);
        }
        db.update(DbConfiger.TB_NAME, values, DbConfiger.downloadPath + "=?", new String[]{downloadPath});
    }

    public boolean isExits(String downloadPath) {
        boolean status = false;
        String sql = "select COUNT(*) from " + DbConfiger.TB_NAME + " where " + DbConfiger.downloadPath + "=?";
        Logg.e(sql);
        Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(downloadPath)});
        // COUNT(*) returns one row, and any count above zero means the path exists.
        if (null != cur && cur.moveToNext()) {
            status = cur.getInt(0) == 0 ? false : true;
        }
        cur.close();
        return status;
    }

    public boolean judgeFileDownload(String downloadPath) {
        String sql = "select " + DbConfiger.status + " from " + DbConfiger.TB_NAME + " where " + DbConfiger.downloadPath + "=?";
        boolean status = false;
        Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(downloadPath)});
        // Returns true only when the first matching row's status is download_success (2); with no
        // row it returns false.
        if (null != cur && cur.moveToNext()) {
            status = (cur.getInt(0) == DbConfiger.download_success) ? true : false;
        }
        cur.close();
        return status;
    }

    public String getLoadingPath(String downloadPath) {
        String path;
        int status = getStatus(downloadPath);
        // Returns the local file's absolute path only when the status is success and the file is
        // present. In any other case, such as status 1 or -1, the given downloadPath comes back
        // unchanged.
        if (status == DbConfiger.download_success) {
            File file = new File(FilePathUtils.getDownlaodPath(downloadPath));
            if (file.exists()) {
                path = file.getAbsolutePath();
            } else {
                path = downloadPath;
            }
        } else {
            path = downloadPath;
        }
        Logg.e("getLoadingPath=" + path);
        return path;
    }

    public void deleteDownloadModels(List<DownloadModel> models) {
        // an empty where clause would delete every row
        if (models.isEmpty()) {
            return;
        }
        // For two models this builds "downloadPath=? or downloadPath=?", with vslues holding their
        // paths in the same order.
        StringBuilder stringBuilder = new StringBuilder();
        String[] vslues = new String[models.size()];
        for (int i = 0; i < models.size(); i++) {
            vslues[i] = models.get(i).downloadPath;
            stringBuilder.append(DbConfiger.downloadPath + "=?");
            if (i != models.size() - 1) {
                stringBuilder.append(" or ");
            }
        }
        deleteDb(stringBuilder.toString(), vslues);
    }

    public void deleteModel(String downloadpath) {
        deleteDb(DbConfiger.downloadPath + "=?", new String[]{downloadpath});
    }

    private void deleteDb(String deleteVal, String[] valuse) {
        db.delete(DbConfiger.TB_NAME, deleteVal, valuse);
    }

    /**
     * Deletes every row whose categoryId matches.
     */
    public void deleteCategary(String categaryId) {
        deleteDb(DbConfiger.categoryId + "=?", new String[]{categaryId});
    }

    public List<DownloadModel> getDownloads() {
        List<DownloadModel> models = new ArrayList<DownloadModel>();
        Cursor cursor = db.query(DbConfiger.TB_NAME, null, null, null, null, null, null);
        cursor.moveToFirst();
        // Reading stops at the first row whose second column is null, so any rows after it are not
        // returned either.
        while (!cursor.isAfterLast() && (cursor.getString(1) != null)) {
            DownloadModel info = getModel(cursor);
            models.add(info);
            cursor.moveToNext();
        }
        cursor.close();
        return models;
    }

    public List<DownloadModel> getDownMainTypes() {
        List<DownloadModel> models = new ArrayList<DownloadModel>();
        // GROUP BY categoryId yields one row per category, and the other columns come from one row
        // of that group, so each result stands for its category.
        Cursor cursor = db.rawQuery("select " + DbConfiger.tableLine + " from " + DbConfiger.TB_NAME + " GROUP BY " + DbConfiger.categoryId, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast() && (cursor.getString(1) != null)) {
            DownloadModel info = getModel(cursor);
            models.add(info);
            cursor.moveToNext();
        }
        cursor.close();
        return models;
    }

    public DownloadModel getDownloadModel(String downloadpath) {
        DownloadModel info = null;
        Cursor cursor = db.rawQuery("select " + DbConfiger.tableLine + " from " + DbConfiger.TB_NAME + " where " + DbConfiger.downloadPath + "=?", new String[]{downloadpath});
        cursor.moveToFirst();
        // If several rows share the path, the last one read is returned; with none, the result is
        // null.
        while (!cursor.isAfterLast() && (cursor.getString(1) != null)) {
            info = getModel(cursor);
            cursor.moveToNext();
        }
        cursor.close();
        return info;
    }

    public int getStatus(String path) {
        // -1 means that no row matches, and it differs from every DbConfiger status code.
        int status = -1;
        Cursor cursor = db.rawQuery("select " + DbConfiger.status + " from " + DbConfiger.TB_NAME + " where " + DbConfiger.downloadPath + "=?", new String[]{path});
        if (null != cursor) {
            while (cursor.moveToNext()) {
                status = cursor.getInt(0);
                break;
            }
            cursor.close();
        }
        return status;
    }

    public List<DownloadModel> getItemTypes(String categoryId) {
        List<DownloadModel> models = new ArrayList<DownloadModel>();
        // A null column list returns every column, which getModel then reads by position.
        Cursor cursor = db.query(DbConfiger.TB_NAME, null, DbConfiger.categoryId + "=?", new String[]{categoryId}, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast() && (cursor.getString(1) != null)) {
            DownloadModel info = getModel(cursor);
            models.add(info);
            cursor.moveToNext();
        }
        cursor.close();
        return models;
    }

    public List<String> getItemTypeDownloads(String categoryId) {
        List<String> paths = new ArrayList<String>();
        Cursor cursor = db.query(DbConfiger.TB_NAME, new String[]{DbConfiger.downloadPath}, DbConfiger.categoryId + "=?", new String[]{categoryId}, null, null, null);
        cursor.moveToFirst();
        // Unlike the other list readers, this one has no null check and returns every matching
        // path.
        while (!cursor.isAfterLast()) {
            paths.add(cursor.getString(0));
            cursor.moveToNext();
        }
        cursor.close();
        return paths;
    }

    public DownloadModel getCurDownModel() {
        // Selects rows with status download_loding (1) or download_wait (0). There is no ORDER BY,
        // so the first row in the cursor's order wins, and null is returned when none is queued,
        // which makes DownloadService's initTask do nothing.
        Cursor cursor = db.query(DbConfiger.TB_NAME, null, DbConfiger.status + "=? or " + DbConfiger.status + "=?",
                new String[]{String.valueOf(DbConfiger.download_loding),
                        String.valueOf(DbConfiger.download_wait)}, null, null, null);
        DownloadModel info = getOneDownloadModel(cursor);
        cursor.close();
        Logg.e("getCurDownModel=" + String.valueOf(info != null));
        return info;
    }

    private DownloadModel getOneDownloadModel(Cursor cursor) {
        DownloadModel info = null;
        cursor.moveToFirst();
        // Index 3 is downloadPath, so a row without a path is treated as no model.
        if (!cursor.isAfterLast() && (cursor.getString(3) != null)) {
            info = getModel(cursor);
        }
        cursor.close();
        return info;
    }

    private DownloadModel getModel(Cursor cursor) {
        // The indexes follow DbConfiger.tableLine order, so categoryTitle is read at 12 even
        // though getContentValues puts it last.
        String photo = cursor.getString(0);
        String title = cursor.getString(1);
        String discribe = cursor.getString(2);
        String downloadPath = cursor.getString(3);
        String playTime = cursor.getString(4);
        int status = cursor.getInt(5);
        String sourceId = cursor.getString(6);
        long totalLengh = cursor.getLong(7);
        long currentLengh = cursor.getLong(8);
        long downloadTime = cursor.getLong(9);
        String extend = cursor.getString(10);
        String categoryId = cursor.getString(11);
        String categoryTitle = cursor.getString(12);
        String categoryDiscribe = cursor.getString(13);
        String categoryPhoto = cursor.getString(14);
        DownloadModel info = new DownloadModel();
        info.photo = photo;
        info.title = title;
        info.discribe = discribe;
        info.downloadPath = downloadPath;
        info.playTime = playTime;
        info.status = status;
        info.sourceId = sourceId;
        info.totalLengh = totalLengh;
        info.currentLengh = currentLengh;
        info.downloadTime = downloadTime;
        info.extend = extend;
        info.categoryId = categoryId;
        info.categoryTitle = categoryTitle;
        info.categoryDiscribe = categoryDiscribe;
        info.categoryPhoto = categoryPhoto;
        return info;
    }
}
