package com.obtatec.gsp.floatingwindow;

/**
 * Marker: its presence tells the platform that the floating-window service is built in, so the
 * platform starts it after login.
 */
public final class GSPFlag {
    private GSPFlag() {
    }
}
