package com.zaltavia.statistics.core.event;

import android.database.Cursor;

import com.zaltavia.statistics.cache.event.BaseDataManager;
import com.zaltavia.statistics.cache.event.ErrorRecord;
import com.zaltavia.statistics.cache.event.EventRecord;
import com.zaltavia.statistics.core.PreferenceOperator;

import java.util.HashMap;

/**
 * Reads the error_report rows for an upload.
 */
public class ErrorReportDataManager extends BaseDataManager {

    public ErrorReportDataManager() {
        super("error_report", true);
    }

    @Override
    protected EventRecord parseRecord(Cursor cursor) {
        return ErrorRecord.fromCursor(cursor);
    }

    @Override
    protected int getMaxCount() {
        return PreferenceOperator.getInstance().getPosition("error_report");
    }

    @Override
    protected Cursor queryPendingRecords() {
        return queryAll();
    }

    @Override
    protected void putLastIndex(HashMap<String, String> lastIndex, long lastRecordIndex) {
        lastIndex.put("error_report", "" + lastRecordIndex);
    }
}
