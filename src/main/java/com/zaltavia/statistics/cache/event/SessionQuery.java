/*
 * Supplies the session-table specifics to BaseDataManager. These are which rows are pending, how a
 * row is parsed into a SessionRecord, the stored position used as the maximum count, and how the
 * last handled id is recorded under the "session" key.
 */
package com.zaltavia.statistics.cache.event;

import android.database.Cursor;

import com.zaltavia.statistics.core.PreferenceOperator;
import com.zaltavia.statistics.crash.SessionException;
import com.zaltavia.statistics.util.CursorUtil;
import com.zaltavia.statistics.util.SdkLogger;

import java.util.HashMap;

public class SessionQuery extends BaseDataManager {

    public SessionQuery() {
        super("session", true);
    }


    @Override
    protected void putLastIndex(HashMap<String, String> map, long keyExactId) {
        map.put("session", "" + keyExactId);
    }

    @Override
    protected EventRecord parseRecord(Cursor cursor) {
        return SessionRecord.fromCursor(cursor);
    }


    @Override
    protected int getMaxCount() {
        return PreferenceOperator.getInstance().getPosition("session");
    }

    /**
     * 查询需要处理的session记录游标
     */
    @Override
    protected Cursor queryPendingRecords() {
        Cursor cursor = null;
        try {
            cursor = CursorUtil.queryLatestRow("session");
            int last_duration = CursorUtil.getInt(cursor, "duration");
            int hasUploaded = 0;
            try {
                hasUploaded = CursorUtil.getInt(cursor, "has_uploaded");
            } catch (Exception e) {
                // 读取失败时按未上传处理
            }

            // When the newest session has no duration and hasn't been uploaded, every row is
            // returned. Otherwise queryBefore receives the newest row's _id, for example 42.
            if (last_duration == 0 && hasUploaded == 0) {
                return queryAll();
            }

            long exactId = CursorUtil.getLong(cursor, "_id");
            return queryBefore(exactId);
        } catch (SessionException e) {
            SdkLogger.debug("session", SdkLogger.formatCallerTag("getEventCursor") + e.toString());
            return null;
        } finally {
            // The probe cursor is closed in finally, including when queryAll or queryBefore has
            // produced the returned cursor.
            CursorUtil.closeCursor(cursor);
        }
    }
}
