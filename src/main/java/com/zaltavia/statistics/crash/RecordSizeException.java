package com.zaltavia.statistics.crash;

/**
 * A record does not fit in the bytes left for an upload.
 */
public class RecordSizeException extends ReportException {
    public RecordSizeException(String message) {
        super(message);
    }
}
