/*
 * Base class for per-table writers that enforce an insert policy and track the table's row count.
 * The count is loaded with count(*) on construction, raised by insertRow, lowered by deleteRows
 * and reported to an optional SessionListener. insertRecord passes the current count to the
 * subclass's decideInsertMode and dispatches on the action it returns. Insert dispatch, deletes
 * and count reads synchronize on one shared lock.
 */
package com.zaltavia.statistics.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zaltavia.statistics.core.listener.SessionListener;
import com.zaltavia.statistics.storage.policy.RecordAction;
import com.zaltavia.statistics.util.CursorUtil;

/**
 * 业务逻辑表的操作
 */
public abstract class TableOperator {

    private String tableName;
    private SQLiteDatabase writableDb;
    private SQLiteDatabase readableDb;
    /**
     * -1 means the count has not been loaded yet; getCount queries it on first use.
     */
    private long rowCount = -1;     // 初始值为-1
    private SessionListener listener;
    /**
     * Java monitors are reentrant, so insertRecord can call insertRow, handleNotAllowedInsert or
     * getCount while holding this lock.
     */
    private final Object lock = new Object();

    protected TableOperator(String tableName, SQLiteDatabase writableDb, SQLiteDatabase readableDb) {
        this.tableName = tableName;
        this.writableDb = writableDb;
        this.readableDb = readableDb;

        // Loads the count during construction, so the later lazy load in getCount only matters if
        // this query leaves -1.
        rowCount = getCount();
    }

    /**
     * 插入前判断行为
     * 由子类重写
     */
    protected abstract RecordAction decideInsertMode(Context context, long currentCount, ContentValues values);

    /**
     * Its return value becomes insertRecord's result for refused inserts.
     */
    protected abstract long handleNotAllowedInsert(ContentValues values);

    protected void setListener(SessionListener listener) {
        this.listener = listener;
    }

    /**
     * 按照子类判断的行为写入数据
     */
    protected long insertRecord(Context context, String nullColumnHack, ContentValues values) {
        synchronized (lock) {
            long index = -1;

            // The policy sees the cached count, not a fresh query, so rows written outside the
            // operators are not reflected.
            RecordAction recordAction = decideInsertMode(context, getCount(), values);

            // Has no default branch; an action that is not handled returns -1.
            switch (recordAction) {
                case INSERT_NORAMAL:
                    index = insertRow(nullColumnHack, values);
                    break;
                case UPDATE_OLD_RECORD:
                    index = handleUpdateOldRecord(values);
                    break;
                case DELETE_OLDEST:
                    // Trimming deletes one row and inserts one, so rowCount is not changed here
                    // and no listener is notified.
                    index = insertAfterTrim(nullColumnHack, values);
                    break;
                case NOT_ALLOWED:
                    index = handleNotAllowedInsert(values);
                    break;
            }

            return index;
        }
    }

    /**
     * 默认不处理
     */
    protected long handleUpdateOldRecord(ContentValues values) {
        // Tables with no update rule return -1, as if the insert were refused.
        return -1;
    }

    protected long insertRow(String nullColumnHack, ContentValues values) {
        long id = -1;
        synchronized (lock) {
            try {
                // insertOrThrow throws on failure, so addCount runs only after a successful
                // insert; errors are printed and -1 is returned.
                id = writableDb.insertOrThrow(tableName, nullColumnHack, values);
                addCount(1);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            return id;
        }
    }

    private long insertAfterTrim(String nullColumnHack, ContentValues values) {
        try {

            // 开启事务
            writableDb.beginTransaction();

            // 删除最老一条数据
            deleteOldest();
            long id = writableDb.insert(tableName, nullColumnHack, values);
            writableDb.setTransactionSuccessful();

            return id;
        } finally {

            // 结束事务
            writableDb.endTransaction();
        }
    }

    /**
     * 删除最老的数据
     */
    private void deleteOldest() {
        Cursor cursor = null;
        try {

            // 查询最老的数据
            String sql = " select _id from " + tableName + " LIMIT 1";
            cursor = writableDb.rawQuery(sql, null);

            // An empty table deletes nothing and the insert still proceeds.
            if (cursor != null && cursor.moveToFirst()) {
                String id = CursorUtil.getString(cursor, "_id");
                String whereClause = "_id = ?";
                String[] whereArgs = new String[] { id };
                writableDb.delete(tableName, whereClause, whereArgs);
            }
        } finally {
            CursorUtil.closeCursor(cursor);
        }
    }

    protected int deleteRows(String whereClause, String[] whereArgs) {
        synchronized (lock) {
            int rows = writableDb.delete(tableName, whereClause, whereArgs);

            // The count is lowered by the number of rows SQLite reports deleted; for example 10
            // cached rows and 3 deleted leave 7.
            removeCount(rows);
            return rows;
        }
    }

    protected int updateRows(ContentValues values, String whereClause, String[] whereArgs) {
        // Runs outside the lock and leaves the row count untouched, since updates never add or
        // remove rows.
        return writableDb.update(tableName, values, whereClause, whereArgs);
    }

    protected void addCount(int rows) {
        // For example, a cached count of 99 becomes 100 and the listener receives 100.
        rowCount += rows;

        notifyCountAdded();
    }

    private void removeCount(int rows) {
        rowCount -= rows;

        notifyCountRemoved();
    }

    private void notifyCountAdded() {
        if (listener != null) {
            listener.onCountIncreased(rowCount);
        }
    }

    private void notifyCountRemoved() {
        if (listener != null) {
            listener.onCountDecreased(rowCount);
        }
    }

    /**
     * 查询表中的记录数量
     */
    private int queryRowCount() {
        Cursor cursor = readableDb.rawQuery("select count(*) from " + tableName, null);
        int count = 0;
        try {
            // An empty result leaves the count at 0, and a failed read also returns 0 after
            // printing the error.
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CursorUtil.closeCursor(cursor);
        }
        return count;
    }

    protected long getCount() {
        synchronized (lock) {
            // Loads lazily only while the count is still unset; afterwards the cached value is
            // returned without touching the database.
            if (rowCount == -1) {
                rowCount = queryRowCount();
            }
            return rowCount;
        }
    }
}
