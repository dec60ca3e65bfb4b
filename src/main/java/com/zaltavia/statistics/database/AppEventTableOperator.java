package com.zaltavia.statistics.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zaltavia.statistics.storage.policy.RecordAction;
import com.zaltavia.statistics.storage.policy.RecordPolicy;

public class AppEventTableOperator extends TableOperator {
    protected AppEventTableOperator(SQLiteDatabase writableDb, SQLiteDatabase readableDb) {
        super(DatabaseHelper2.TABLE_APP_EVENT, writableDb, readableDb);
    }

    @Override
    protected RecordAction decideInsertMode(Context context, long etCount, ContentValues values) {
        return RecordPolicy.forInsert(context, etCount, values);
    }

    @Override
    protected long handleNotAllowedInsert(ContentValues values) {
        return -1;
    }
}
