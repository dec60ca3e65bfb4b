package com.obtatec.gamesdk.business.wash;

import app.lorvotra.support.LorvoTraApkInfoChecker;

/**
 * The checks that run once Wi-Fi is up: the game hall's package info is checked again, and a newer
 * hall is then downloaded silently (event 19).
 */
public final class WashScheduler {
    private WashScheduler() {
    }

    public static void runScheduledChecks() {
        LorvoTraApkInfoChecker.checkUpdate();
    }
}
