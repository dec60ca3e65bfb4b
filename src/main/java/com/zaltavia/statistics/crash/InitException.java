package com.zaltavia.statistics.crash;

/**
 * The agent cannot start, e.g. no app id was given or found in the manifest.
 */
public class InitException extends RuntimeException {
    public InitException(String message) {
        super(message);
    }
}
