package com.zaltavia.statistics.cache.event;

import java.util.HashMap;

/**
 * A table whose rows go into an upload, in the cycle order kept in preferences.
 */
public interface RecordSource {
    String getTableName();

    int getCycleIndex();

    int getPrevIndex();

    int addEventData(EventBlock eventBlock, int maxSize, HashMap<String, String> lastIndex);
}
