package com.zaltavia.statistics.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zaltavia.statistics.storage.policy.RecordAction;
import com.zaltavia.statistics.storage.policy.RecordPolicy;

public class SessionTableOperator extends TableOperator {
    protected SessionTableOperator(SQLiteDatabase writableDb, SQLiteDatabase readableDb) {
        super(DatabaseHelper2.TABLE_SESSION, writableDb, readableDb);
    }

    @Override
    protected RecordAction decideInsertMode(Context context, long etCount, ContentValues values) {
        return RecordPolicy.forRecord(context, etCount, values);
    }

    @Override
    protected long handleNotAllowedInsert(ContentValues values) {
        return -1;
    }
}
