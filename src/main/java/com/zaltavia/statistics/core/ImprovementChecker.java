package com.zaltavia.statistics.core;

import android.content.Context;

import com.zaltavia.statistics.util.SdkLogger;

/**
 * One source of the user-improvement setting (settings, provider or service).
 */
public abstract class ImprovementChecker {
    protected Context context;

    public ImprovementChecker(Context context) {
        this.context = context;
    }

    /**
     * Throws when this source cannot tell.
     */
    protected abstract boolean getImprovementState();

    public boolean isImprovementEnabled() {
        try {
            return getImprovementState();
        } catch (Exception e) {
            SdkLogger.debug("ImprovementChecker", "isImprovementEnabled " + e);
            return false;
        }
    }
}
