package com.zaltavia.statistics.crash;

/**
 * The server answered with an HTTP status other than 200.
 */
public class HttpStatusException extends Exception {
    public HttpStatusException(String message) {
        super(message);
    }
}
