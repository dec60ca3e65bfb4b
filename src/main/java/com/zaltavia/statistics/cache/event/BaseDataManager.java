package com.zaltavia.statistics.cache.event;

import android.database.Cursor;

import com.zaltavia.statistics.crash.RecordSizeException;
import com.zaltavia.statistics.database.LocalDatabaseHelper;
import com.zaltavia.statistics.util.CursorUtil;
import com.zaltavia.statistics.util.SdkLogger;

import java.util.HashMap;

/**
 * 事件相关记录存储读取的类，子类有具体实现
 * 状态不对或出错返回0
 */
public abstract class BaseDataManager implements RecordSource {
    /**
     * 已添加的记录总长度
     */
    private int totalAddLength = 0;
    /**
     * 剩余允许添加的长度
     */
    private int remainingSize = 0;

    /**
     * 记录上次读取最后一条已经记录到Options中，表名为key，记录最后一条ID
     */
    private long lastRecordIndex = -1;

    /**
     * 数据表名称
     */
    private String tableName;
    /**
     * 数据循环访问的当前指针值
     */
    private int cycleIndex = 0;
    /**
     * 是否可以添加
     */
    private boolean enabled = true;

    /**
     * 构造函数
     *
     * @param tableName 数据表名称
     * @param enabled   是否启用记录
     */
    protected BaseDataManager(String tableName, boolean enabled) {
        this.tableName = tableName;
        // getMaxCount runs inside this constructor, before subclass fields are set, so overrides
        // must not depend on them.
        this.cycleIndex = getMaxCount();
        this.enabled = enabled;
    }


    /**
     * 计算上一个索引，小于0时回到3
     */
    private int computePreviousIndex() {
        // Steps the cycle pointer back by one and wraps below zero to 3, e.g. 2 gives 1 and 0
        // gives 3.
        int i = this.cycleIndex - 1;
        if (i < 0) {
            return 3;
        } else {
            return i;
        }
    }

    /**
     * 循环遍历一遍，将上报的内容加入到block
     */
    private void accumulateRecords(Cursor cursor, EventBlock block) {
        // The do-while reads the first row without checking it, so the cursor must be non-empty;
        // addEventData checks this first.
        cursor.moveToFirst();
        do {
            int recordLength;
            try {
                EventRecord record = parseRecord(cursor);
                recordLength = computeRecordSize(record, block);
                // Each record that fits shrinks the budget, e.g. maxSize 100 and a record of
                // length 30 leave 70 for the next one.
                remainingSize = remainingSize - recordLength;
                totalAddLength += recordLength;
                // 记录下最后一条消息的ID
                lastRecordIndex = CursorUtil.getLong(cursor, "_id");
            } catch (RecordSizeException e) {
                // A record that no longer fits ends the pass, so lastRecordIndex stays on the last
                // record that was added.
                SdkLogger.debug(tableName+"EventDataManager", SdkLogger.formatCallerTag("putMaxSizeData") + e.getMessage());
                return;
            } catch (Exception e) {
                // Any other failure skips only this row, and the loop goes on with the next.
                e.printStackTrace();
            }
        } while (cursor.moveToNext());
    }

    /**
     * 将记录放入block,并且返回记录长度
     *
     * @throws RecordSizeException
     */
    private int computeRecordSize(EventRecord record, EventBlock block) throws RecordSizeException {
        return block.appendRecord(record, remainingSize);
    }

    /**
     * 获取表名
     */
    public String getTableName() {
        return tableName;
    }

    /**
     * 获取当前循环指针
     */
    public int getCycleIndex() {
        return cycleIndex;
    }


    public int getPrevIndex() {
        return computePreviousIndex();
    }

    /**
     * 获取最大数量，因为上报的时候是循环4条
     */
    protected abstract int getMaxCount();

    /**
     * 将表中的数据写入到EventBlock中
     *
     * @param eventBlock 数据暂存块
     * @param maxSize    允许写入的最大长度
     */
    public int addEventData(EventBlock eventBlock, int maxSize, HashMap<String, String> lastIndex) {
        // Returns 0 when disabled, when maxSize is not positive, when no rows are pending, and on
        // any exception; the cursor is closed on every path.
        if (!enabled) {
            return 0;
        }
        if (maxSize <= 0) {
            return 0;
        }
        // This is the budget for this call; accumulateRecords reduces it as records are added.
        remainingSize = maxSize;
        totalAddLength = 0;
        lastRecordIndex = -1;
        Cursor cursor = null;
        try {
            //不同类型的数据查询方式不一样，需要子类实现
            cursor = queryPendingRecords();
            if (CursorUtil.isEmpty(cursor)) {
                return 0;
            }
            accumulateRecords(cursor, eventBlock);
            // The subclass decides which ID is stored under its table key.
            putLastIndex(lastIndex, lastRecordIndex);
            SdkLogger.debug(tableName, SdkLogger.formatCallerTag("addEventData") + " mTotalAddLength = " + totalAddLength + " mLastRecordIndex = " + lastRecordIndex);
            return totalAddLength;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            CursorUtil.closeCursor(cursor);
        }
    }

    /**
     * 从cursor解析为EventRecord类
     */
    protected abstract EventRecord parseRecord(Cursor cursor);

    /**
     * 获取待上传的记录
     */
    protected abstract Cursor queryPendingRecords();

    /**
     * 记录最后一条的ID
     */
    protected abstract void putLastIndex(HashMap<String, String> lastIndex, long lastRecordIndex);

    /**
     * 获取全部返回
     */
    protected Cursor queryAll() {
        return LocalDatabaseHelper.getInstance().query(tableName, null, null, null, null, null, null);
    }

    /**
     * 根据Id查询所有在ID前的记录
     */
    protected Cursor queryBefore(long id) {
        // Builds a selection such as "_id < 42", which returns every row with a smaller ID.
        String selection = "_id < " + id;
        return LocalDatabaseHelper.getInstance().query(tableName, null, selection, null, null, null, null);
    }
}
