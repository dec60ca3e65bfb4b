package com.zaltavia.statistics.storage.policy;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;

import com.zaltavia.statistics.config.ConfigData;
import com.zaltavia.statistics.config.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What a table does with a new row: the row limit, and activities only while the config enables them.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordPolicyTest {

    @Test
    public void rowLimitAndActivitySwitch() {
        Context context = RuntimeEnvironment.getApplication();
        ConfigManager.init(context);
        ConfigData config = ConfigManager.getInstance().loadConfig();
        int enabled = config.getEnableStatisticsActivity(), rows = config.getTableMaxNumber();
        try {
            config.setTableMaxNumber(10);
            config.setEnableStatisticsActivity(1);
            assertEquals(RecordAction.INSERT_NORAMAL, RecordPolicy.forInsert(context, 9, new ContentValues()));
            assertEquals(RecordAction.DELETE_OLDEST, RecordPolicy.forInsert(context, 10, new ContentValues()));
            assertEquals(RecordAction.INSERT_NORAMAL, RecordPolicy.forEnabled(context, 9, new ContentValues()));
            config.setEnableStatisticsActivity(0);
            assertEquals(RecordAction.NOT_ALLOWED, RecordPolicy.forEnabled(context, 0, new ContentValues()));
        } finally {
            config.setEnableStatisticsActivity(enabled);
            config.setTableMaxNumber(rows);
        }
    }
}
