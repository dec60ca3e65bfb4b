package com.tencent.wxop.stat.event;

/**
 * Stand-in for the analytics library's event types (the library can't be had): the types that the
 * event copies in this package report, each with the number written as "et". Numbers are this
 * stand-in's own.
 */
public enum EventType {
    CUSTOM(1), ERROR(2), MTA_GAME_USER(3), MONITOR_STAT(4), NETWORK_MONITOR(5), PAGE_VIEW(6), SESSION_ENV(7),
    NETWORK_DETECTOR(8);

    private final int value;

    EventType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
