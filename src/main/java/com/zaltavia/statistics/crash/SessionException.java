package com.zaltavia.statistics.crash;

/**
 * A table holds no row where one was looked for (the message names the table).
 */
public class SessionException extends RuntimeException {
    public SessionException(String message) {
        super(message);
    }
}
