/*
 * Writes error reports using RecordPolicy.forUpdate. When the policy asks to update an old record,
 * every row whose short_hash_code matches the incoming value is overwritten. When it refuses, the
 * record is dropped and -1 returned.
 */
package com.zaltavia.statistics.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zaltavia.statistics.storage.policy.RecordAction;
import com.zaltavia.statistics.storage.policy.RecordPolicy;

public class ErrorReportTable extends TableOperator {

    protected ErrorReportTable(SQLiteDatabase writableDb, SQLiteDatabase readableDb) {
        super(DatabaseHelper2.TABLE_ERROR_REPORT, writableDb, readableDb);
    }

    @Override
    protected RecordAction decideInsertMode(Context context, long etCount, ContentValues values) {
        return RecordPolicy.forUpdate(context, etCount, values);
    }

    @Override
    protected long handleUpdateOldRecord(ContentValues values) {
        String shortHashcode = values.getAsString("short_hash_code");

        // Returns the number of rows updated, not a row id, so 0 means no stored report had that
        // hash code.
        return updateRows(values, "short_hash_code = ?", new String[] { shortHashcode });
    }

    @Override
    protected long handleNotAllowedInsert(ContentValues values) {
        return -1;
    }

}
