/*
 * Decides how a new row is written to the local statistics database by comparing the current row
 * count with limits read from ConfigManager. Inserts and plain records are checked against the
 * maximum record count, and updates against the maximum update count. The enabled check adds a
 * NOT_ALLOWED answer when statistics activity is off. For updates, an error_report row with the
 * same short_hash_code takes priority over the count check and rewrites the passed ContentValues
 * in place.
 */
package com.zaltavia.statistics.storage.policy;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zaltavia.statistics.config.ConfigData;
import com.zaltavia.statistics.config.ConfigManager;
import com.zaltavia.statistics.database.LocalDatabaseHelper;
import com.zaltavia.statistics.util.CursorUtil;

/**
 * 对于数据追加或者更新时的封装
 */
public class RecordPolicy {

    /**
     * 追加记录时的策略分析
     */
    public static RecordAction forRecord(Context context, long count, ContentValues cv) {
        return decideByCount(context, count, cv);
    }

    /**
     * 比较条数与最大值
     */
    private static RecordAction compareCount(long count, int limit) {
        // The limit is inclusive: with a limit of 500, a count of 499 inserts normally, while a
        // count of 500 asks for the oldest row to be deleted first.
        if (count >= limit) {
            return RecordAction.DELETE_OLDEST;
        }
        return RecordAction.INSERT_NORAMAL;
    }

    /**
     * 获得本地化的配置参数
     */
    private static ConfigData getConfigData(Context context) {
        return ConfigManager.getInstance().loadConfig();
    }

    /**
     * 比较记录数与最大记录数
     */
    private static RecordAction decideByCount(Context context, long count, ContentValues cv) {
        return compareCount(count, getConfigData(context).getMaxRecordCount());
    }

    /**
     * 对于插入操作时的策略分析
     */
    public static RecordAction forInsert(Context context, long count, ContentValues cv) {
        return decideByCount(context, count, cv);
    }

    /**
     * 对于更新操作时的策略分析
     */
    public static RecordAction forUpdate(Context context, long count, ContentValues cv) {
        // A duplicate short hash is checked first, so an existing error is counted again instead
        // of a row being added, whatever the count.
        if (hasDuplicate(context, cv)) {
            return RecordAction.UPDATE_OLD_RECORD;
        }
        return compareCount(count, getConfigData(context).getMaxUpdateCount());
    }

    /**
     * 错误报告中已有相同short_hash_code的记录时，累加repeat并返回true
     */
    private static boolean hasDuplicate(Context context, ContentValues cv) {
        String hashCode = cv.getAsString("short_hash_code");
        Cursor cursor = null;
        int count;
        try {
            cursor = LocalDatabaseHelper.getInstance().query("error_report", null, "short_hash_code = ?", new String[] { hashCode }, null, null, null);
            if (CursorUtil.isEmpty(cursor)) {
                return false;
            }
            // Only the first matching row is used. The ContentValues are cleared so the caller's
            // update carries only the new repeat and the hash; for a stored repeat of 3 it holds
            // repeat 4.
            cursor.moveToFirst();
            count = cursor.getInt(cursor.getColumnIndex("repeat"));
            cv.clear();
            cv.put("repeat", count + 1);
            cv.put("short_hash_code", hashCode);
            return true;
        } finally {
            // closeCursor runs on every exit, including the early false return.
            CursorUtil.closeCursor(cursor);
        }
    }

    /**
     * 不允许记录时返回NOT_ALLOWED
     */
    public static RecordAction forEnabled(Context context, long count, ContentValues cv) {
        if(isDisabled(context)) {
            return RecordAction.NOT_ALLOWED;
        }
        return decideByCount(context, count, cv);
    }

    /**
     * 判断是否允许记录到数据库
     */
    public static boolean canRecord(Context context) {
        // Any non-zero enableStatisticsActivity value counts as enabled.
        return getConfigData(context).getEnableStatisticsActivity() != 0;
    }

    /**
     * true 不能记录
     */
    public static boolean isDisabled(Context context){
        return !canRecord(context);
    }
}
