package com.zaltavia.statistics.cache.event;

import android.database.Cursor;

import com.zaltavia.statistics.core.PreferenceOperator;
import com.zaltavia.statistics.crash.SessionException;
import com.zaltavia.statistics.util.CursorUtil;

import java.util.HashMap;

/**
 * 页面访问统计消息
 *
 */
public class ActivityDataManager extends BaseDataManager {
    /**
     * 构造函数
     *
     * @param enabled 是否启用记录
     */
    public ActivityDataManager(boolean enabled) {
        super("activity", enabled);
    }

    @Override
    protected EventRecord parseRecord(Cursor cursor) {
        return ActivityRecord.fromCursor(cursor);
    }

    /**
     * 当前记录的页面访问索引，数据循环访问的当前指针值
     */
    @Override
    protected int getMaxCount() {
        // The cycle pointer for this table is read from preferences under the "activity" key.
        return PreferenceOperator.getInstance().getPosition("activity");
    }

    /**
     * 获取待上传的记录
     */
    @Override
    protected Cursor queryPendingRecords() {
        Cursor cursor = null;
        try {
            // If the newest row still has duration 0, it is left out by fetching only older IDs;
            // otherwise every row is pending.
            cursor = CursorUtil.queryLatestRow("activity");
            //查询取出的最后一条数据的duration =0
            if (CursorUtil.getInt(cursor, "duration") == 0) {
                return queryBefore(CursorUtil.getLong(cursor, "_id"));
            } else {
                return queryAll();
            }
        } catch (SessionException e) { //查不到最后一条，不正常
            // Without a newest row nothing is returned, and addEventData ends up returning 0.
            return null;
        } finally {
            // Only the lookup cursor is closed here; the returned cursor is a separate query owned
            // by the caller.
            CursorUtil.closeCursor(cursor);
        }
    }

    /**
     * 记录最后一条ID到缓存Options Map中
     */
    @Override
    protected void putLastIndex(HashMap<String, String> lastIndex, long lastRecordIndex) {
        Cursor cursor = null;
        try {
            cursor = CursorUtil.queryLatestRow("activity");
            long lastId = CursorUtil.getLong(cursor, "_id");
            //上次上报的最后一条==最新一条
            if (lastId == lastRecordIndex) {
                // When the newest row itself was read, one less is stored, e.g. a newest and last
                // read ID of 57 stores "56".
                lastIndex.put("activity", "" + (lastId - 1));
                return;
            }
        } catch (SessionException se) {
            // 查不到最后一条，不正常

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CursorUtil.closeCursor(cursor);
        }
        // Otherwise, and also when the lookup fails, the last read ID is stored as it is; this is
        // -1 if no record has been read.
        lastIndex.put("activity", "" + lastRecordIndex);
    }
}
