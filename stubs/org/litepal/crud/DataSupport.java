// Stand-in for LitePal 1.x's DataSupport (org.litepal.crud), which no registry serves. Written from the app's callers
// (HistoryDbUtils, HistoryModel): models that extend it live in an SQLite database of the app, one table per model
// class named after the class, one column per field (found by reflection) and an autoincrement "id" key. Nothing in
// the app initialises LitePal, so the database opens on the context that the app's com.xj.frame.APP keeps.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.xj.frame.APP;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataSupport {

    private static final String DB_NAME = "litepal.db";
    private static final String ID = "id";

    private static Context dbContext;
    private static SQLiteOpenHelper helper;

    /** Inserts this model as a new row and gives it the new id. */
    public boolean save() {
        // This always inserts a new row, even for a model that was saved before, while LitePal's
        // save() updates an already saved row.
        Class<?> modelClass = getClass();
        SQLiteDatabase db = openTable(modelClass);
        ContentValues values = new ContentValues();
        try {
            for (Field field : columnFields(modelClass)) {
                if (!ID.equalsIgnoreCase(field.getName())) {
                    putValue(values, field.getName(), field.get(this));
                }
            }
            long id = db.insert(modelClass.getSimpleName(), null, values);
            if (id == -1) {
                return false;
            }
            for (Field field : columnFields(modelClass)) {
                if (ID.equalsIgnoreCase(field.getName())) {
                    if (field.getType() == int.class || field.getType() == Integer.class) {
                        field.set(this, (int) id);
                    } else {
                        field.set(this, id);
                    }
                }
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** sql[0] is the statement, the rest are the values of its "?" marks. */
    public static Cursor findBySQL(String... sql) {
        String[] args = Arrays.copyOfRange(sql, 1, sql.length);
        try {
            return database().rawQuery(sql[0], args);
        } catch (SQLiteException e) {
            // a model that was never saved has no table yet: it has no rows
            if (e.getMessage() != null && e.getMessage().contains("no such table")) {
                // This happens only in this stub. LitePal makes every mapped table when it opens,
                // so there the query would simply find no rows.
                return new MatrixCursor(new String[]{ID});
            }
            throw e;
        }
    }

    public static int update(Class<?> modelClass, ContentValues values, long id) {
        return openTable(modelClass).update(modelClass.getSimpleName(), values, ID + " = ?",
                new String[]{String.valueOf(id)});
    }

    public static int delete(Class<?> modelClass, long id) {
        return openTable(modelClass).delete(modelClass.getSimpleName(), ID + " = ?",
                new String[]{String.valueOf(id)});
    }

    private static synchronized SQLiteDatabase database() {
        Context context = APP.context.getApplicationContext();
        if (helper == null || dbContext != context) {
            dbContext = context;
            helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    private static SQLiteDatabase openTable(Class<?> modelClass) {
        SQLiteDatabase db = database();
        // A table made before a field was added keeps its old columns, because "if not exists"
        // never alters a table. LitePal upgrades its tables instead.
        StringBuilder sql = new StringBuilder("create table if not exists ")
                .append(modelClass.getSimpleName())
                .append(" (" + ID + " integer primary key autoincrement");
        for (Field field : columnFields(modelClass)) {
            if (!ID.equalsIgnoreCase(field.getName())) {
                sql.append(", ").append(field.getName()).append(' ').append(columnType(field.getType()));
            }
        }
        db.execSQL(sql.append(')').toString());
        return db;
    }

    /** The fields of the model (and its superclasses below DataSupport) that map to a column. */
    private static List<Field> columnFields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()
                        && columnType(field.getType()) != null) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static String columnType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "integer";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "real";
        }
        if (type == String.class) {
            return "text";
        }
        return null;
    }

    private static void putValue(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof Integer) {
            values.put(key, (Integer) value);
        } else if (value instanceof Long) {
            values.put(key, (Long) value);
        } else if (value instanceof Short) {
            values.put(key, (Short) value);
        } else if (value instanceof Byte) {
            values.put(key, (Byte) value);
        } else if (value instanceof Boolean) {
            values.put(key, (Boolean) value);
        } else if (value instanceof Float) {
            values.put(key, (Float) value);
        } else if (value instanceof Double) {
            values.put(key, (Double) value);
        } else {
            values.put(key, value.toString());
        }
    }
}
