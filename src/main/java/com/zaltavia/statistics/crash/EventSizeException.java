package com.zaltavia.statistics.crash;

/**
 * An event packet, chunk header or record does not fit in the bytes left for an upload.
 */
public class EventSizeException extends RecordSizeException {
    public EventSizeException(String message) {
        super(message);
    }
}
