package com.zaltavia.statistics.crash;

/**
 * The upload payload cannot be built.
 */
public class ReportException extends Exception {
    public ReportException(String message) {
        super(message);
    }
}
