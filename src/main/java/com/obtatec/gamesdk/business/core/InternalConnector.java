package com.obtatec.gamesdk.business.core;

import android.app.Activity;

/**
 * Link from a page's views back to the page that holds them.
 */
public class InternalConnector {
    private static final InternalConnector INSTANCE = new InternalConnector();

    public static InternalConnector getInstance() {
        return INSTANCE;
    }

    /** Closes the SDK page on top. */
    public void closePage() {
        Activity top = GameSdkManager.getInstance().getTopActivity();
        if (top != null) {
            top.finish();
        }
    }
}
