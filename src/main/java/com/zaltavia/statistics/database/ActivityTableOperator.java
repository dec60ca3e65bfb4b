/*
 * Writes rows to the activity table, choosing the insert mode with RecordPolicy.forEnabled. When
 * the policy refuses a new row, the incoming values overwrite the most recent row instead, and its
 * _id is returned. If the table has no rows, CursorUtil signals this with SessionException and the
 * values are inserted as a new row.
 */
package com.zaltavia.statistics.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zaltavia.statistics.crash.SessionException;
import com.zaltavia.statistics.storage.policy.RecordAction;
import com.zaltavia.statistics.storage.policy.RecordPolicy;
import com.zaltavia.statistics.util.CursorUtil;
import com.zaltavia.statistics.util.SdkLogger;

public class ActivityTableOperator extends TableOperator {

    protected ActivityTableOperator(SQLiteDatabase writableDb, SQLiteDatabase readableDb) {
        super(DatabaseHelper2.TABLE_ACTIVITY, writableDb, readableDb);
    }

    @Override
    protected RecordAction decideInsertMode(Context context, long etCount, ContentValues values) {
        return RecordPolicy.forEnabled(context, etCount, values);
    }

    @Override
    protected long handleNotAllowedInsert(ContentValues values) {
        Cursor cursor = null;
        try {

            // 查询最后一条数据
            cursor = CursorUtil.queryLatestRow(DatabaseHelper2.TABLE_ACTIVITY);
            // A missing row surfaces as SessionException, which the catch block below turns into a
            // plain insert.
            long id = CursorUtil.getLong(cursor, "_id");

            // 更新最后一条对象
            String[] whereArgs = { id + "" };
            // Updating in place leaves the cached row count unchanged, so no count listener is
            // notified on this path.
            updateRows(values, "_id = ?", whereArgs);
            return id;
        } catch (SessionException e) {
            SdkLogger.debug("ActivityTableOperator", SdkLogger.formatCallerTag("handleNotAllowedInsert") + " has no record ");

            // 如果没有数据，则直接插入该数据
            return insertRow(null, values);
        } finally {
            // Runs on both the update and the fallback insert paths, so the cursor from
            // queryLatestRow is always released.
            CursorUtil.closeCursor(cursor);
        }
    }

}
