package com.tencent.wxop.stat;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the analytics library's service (the library can't be had): the common key-values
 * kept per event id, none unless the host adds some. Called members only.
 */
public class StatServiceImpl {
    private static final Map<String, Properties> COMMON_KEY_VALUES = new HashMap<>();

    public static Properties getCommonKeyValueForKVEvent(String eventId) {
        return COMMON_KEY_VALUES.get(eventId);
    }
}
