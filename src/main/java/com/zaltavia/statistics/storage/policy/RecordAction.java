package com.zaltavia.statistics.storage.policy;

/**
 * What a table does with a new row, as RecordPolicy decides.
 */
public enum RecordAction {
    INSERT_NORAMAL, UPDATE_OLD_RECORD, DELETE_OLDEST, NOT_ALLOWED
}
