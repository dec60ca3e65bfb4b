/*
 * Single process-wide entry point to the statistics database, which init must create before
 * getInstance is used. It opens the database through DatabaseHelper2 and registers one
 * TableOperator per table name. Inserts, deletes and updates go through that table's operator so
 * its insert policy and cached row count apply. Queries and transactions go directly to the
 * database handles.
 */
package com.zaltavia.statistics.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zaltavia.statistics.core.listener.SessionListener;
import com.zaltavia.statistics.util.DeviceInfoUtils;

import java.util.HashMap;

/**
 * 本地存储操作类
 */
public class LocalDatabaseHelper {

    private DatabaseHelper2 dbHelper;

    // 不同表的操作类
    private static HashMap<String, TableOperator> tableOperators = new HashMap<>();

    // 可读写数据库
    private SQLiteDatabase writableDb;
    private SQLiteDatabase readableDb;

    private Context appContext;

    private static LocalDatabaseHelper instance;

    private LocalDatabaseHelper(Context context) {
        // Keeping the application context avoids holding on to whatever component called init.
        this.appContext = context.getApplicationContext();

        // 初始化数据库
        dbHelper = new DatabaseHelper2(appContext, DatabaseHelper2.DATABASE_NAME, null, DatabaseHelper2.LATEST_VERSION);

        // 获取可读写数据库
        writableDb = dbHelper.getWritableDatabase();
        // SQLiteOpenHelper hands back the writable database here unless it cannot be opened for
        // writing, so both fields normally point to one connection.
        readableDb = dbHelper.getReadableDatabase();

        // 初始化不同表的操作类
        tableOperators.put(DatabaseHelper2.TABLE_ACTIVITY, new ActivityTableOperator(writableDb, readableDb));
        tableOperators.put(DatabaseHelper2.TABLE_APP_EVENT, new AppEventTableOperator(writableDb, readableDb));
        tableOperators.put(DatabaseHelper2.TABLE_SESSION, new SessionTableOperator(writableDb, readableDb));
        tableOperators.put(DatabaseHelper2.TABLE_ERROR_REPORT, new ErrorReportTable(writableDb, readableDb));
    }

    /**
     * 初始化，单例模式
     */
    public static synchronized void init(Context context) {
        // A later init is ignored together with its context.
        if (DeviceInfoUtils.isNull(instance)) {
            instance = new LocalDatabaseHelper(context);
        }
    }

    /**
     * Unsynchronized read; it throws until init has completed.
     */
    public static LocalDatabaseHelper getInstance() {
        if (!DeviceInfoUtils.isNull(instance)) {
            return instance;
        }
        throw new RuntimeException("LocalDatabaseHelper not init");
    }

    public void setTableListener(String tableName, SessionListener listener) {
        tableOperators.get(tableName).setListener(listener);
    }

    public long insert(String tableName, String nullColumnHack, ContentValues values) {
        // The result depends on the policy: a row id, -1 when refused or failed, or an updated-row
        // count for error reports.
        return tableOperators.get(tableName).insertRecord(appContext, nullColumnHack, values);
    }

    public int delete(String tableName, String whereClause, String[] whereArgs) {
        return tableOperators.get(tableName).deleteRows(whereClause, whereArgs);
    }

    public int update(String tableName, ContentValues values, String whereClause, String[] whereArgs) {
        return tableOperators.get(tableName).updateRows(values, whereClause, whereArgs);
    }

    /**
     * 查询
     */
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        // Reads bypass the operators, so they never change cached counts or notify listeners.
        return readableDb.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    /**
     * 数据库rawQuery查询
     */
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return readableDb.rawQuery(sql, selectionArgs);
    }

    /**
     * 开启数据库事务
     */
    public void beginTransaction() {
        // Operators write through this same handle, so their inserts join the transaction;
        // endTransaction rolls back unless setTransactionSuccessful was called first.
        writableDb.beginTransaction();
    }

    /**
     * 关闭数据库事务
     */
    public void endTransaction() {
        writableDb.endTransaction();
    }

    /**
     * 将该事务设置为成功
     */
    public void setTransactionSuccessful() {
        writableDb.setTransactionSuccessful();
    }

}
