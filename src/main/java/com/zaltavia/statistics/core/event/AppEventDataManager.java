package com.zaltavia.statistics.core.event;

import android.database.Cursor;

import com.zaltavia.statistics.cache.event.AppEventRecord;
import com.zaltavia.statistics.cache.event.BaseDataManager;
import com.zaltavia.statistics.cache.event.EventRecord;
import com.zaltavia.statistics.core.PreferenceOperator;

import java.util.HashMap;

/**
 * Reads the app_event rows (custom events and pages) for an upload.
 */
public class AppEventDataManager extends BaseDataManager {

    public AppEventDataManager() {
        super("app_event", true);
    }

    @Override
    protected EventRecord parseRecord(Cursor cursor) {
        return AppEventRecord.fromCursor(cursor);
    }

    @Override
    protected int getMaxCount() {
        return PreferenceOperator.getInstance().getPosition("app_event");
    }

    @Override
    protected Cursor queryPendingRecords() {
        return queryAll();
    }

    @Override
    protected void putLastIndex(HashMap<String, String> lastIndex, long lastRecordIndex) {
        lastIndex.put("app_event", "" + lastRecordIndex);
    }
}
