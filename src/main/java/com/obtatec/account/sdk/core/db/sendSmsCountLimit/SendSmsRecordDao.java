package com.obtatec.account.sdk.core.db.sendSmsCountLimit;

/** Counts the register SMS sent per day. */
public interface SendSmsRecordDao {
    void RecordOnce();

    int getSendSmsCountToday();
}
