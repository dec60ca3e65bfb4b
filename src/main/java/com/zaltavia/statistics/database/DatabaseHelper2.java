/*
 * Owns the statistics database file and creates its four tables from each record class's SQL. An
 * upgrade that crosses into version 4 first drops every table, which discards stored data, and any
 * downgrade does the same. Both paths then call onCreate, so the schema is rebuilt from the record
 * classes' SQL after every version change.
 */
package com.zaltavia.statistics.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zaltavia.statistics.cache.event.ActivityRecord;
import com.zaltavia.statistics.cache.event.AppEventRecord;
import com.zaltavia.statistics.cache.event.ErrorRecord;
import com.zaltavia.statistics.cache.event.SessionRecord;
import com.zaltavia.statistics.util.SdkLogger;

/**
 * 存储数据库的包装类
 */
public class DatabaseHelper2 extends SQLiteOpenHelper {

    // 数据库名称与版本
    static final String DATABASE_NAME = "statistics.db";
    /**
     * LocalDatabaseHelper opens the database with this value, so raising it triggers onUpgrade for
     * existing installs.
     */
    static final int LATEST_VERSION = 4;

    // 各个表的名称
    public static final String TABLE_SESSION = "session";
    public static final String TABLE_ACTIVITY = "activity";
    public static final String TABLE_APP_EVENT = "app_event";
    public static final String TABLE_ERROR_REPORT = "error_report";

    public DatabaseHelper2(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SessionRecord.createTableSql());
        db.execSQL(ActivityRecord.createTableSql());
        db.execSQL(AppEventRecord.createTableSql());
        db.execSQL(ErrorRecord.createTableSql());
    }

    /**
     * 版本升级
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        SdkLogger.debug("DatabaseHelper", SdkLogger.formatCallerTag("onUpgrade") + "oldVersion = " + oldVersion + " newVersion = " + newVersion);

        // Drops tables only when the range crosses into 4 or later; for example 3 to 4 drops
        // everything, while 4 to 5 keeps the tables and still runs onCreate over them.
        if (oldVersion < 4 && newVersion >= 4) {
            try {
                /*
                v3 -> v4 时删除所有的表，然后创建
                 */
                dropAllTables(db);
            } catch (Exception e) {
                e.printStackTrace();
                dropAllTables(db);
            }
        }

        // Runs after every upgrade, whether or not tables were dropped.
        onCreate(db);
    }

    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        SdkLogger.debug("DatabaseHelper", SdkLogger.formatCallerTag("onDowngrade") + "oldVersion = " + oldVersion + " newVersion = " + newVersion);

        // Any downgrade discards all data and rebuilds the current schema.
        dropAllTables(db);
        onCreate(db);
    }

    private void dropAllTables(SQLiteDatabase db) {
        SdkLogger.debug("DatabaseHelper", "delete all tables");

        // One failing DROP ends the loop, leaving the later tables in place; the error is only
        // printed.
        try {
            for (String table : getTableNames()) {
                String sql = "DROP TABLE IF EXISTS " + table;
                db.execSQL(sql);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same four names are used for dropping; a new table must be added here so version changes
     * remove it.
     */
    public String[] getTableNames() {
        return new String[]{
                TABLE_ACTIVITY, TABLE_APP_EVENT, TABLE_ERROR_REPORT, TABLE_SESSION
        };
    }
}
