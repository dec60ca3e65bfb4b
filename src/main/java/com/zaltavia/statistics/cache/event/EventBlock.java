package com.zaltavia.statistics.cache.event;

import com.zaltavia.statistics.crash.EventSizeException;

/**
 * Bytes of an upload that records are appended to: the event packet (EventStore) or one of its
 * chunks (EventChunk).
 */
public interface EventBlock {
    /**
     * Returns the bytes added; throws when the record does not fit in maxSize.
     */
    int appendRecord(EventRecord record, int maxSize) throws EventSizeException;

    byte[] toBytes();

    int chunkCount();

    int getHeaderSize();
}
