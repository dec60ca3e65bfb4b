/*
 * Reads the user-improvement state from the "state" column of a content provider query, treating
 * "Y" as enabled and any other value as disabled. Query failures are logged, the cursor is closed,
 * and a RuntimeException follows. check() therefore uses one query as a probe: it returns true
 * only when a value could be read, and it discards that value.
 */
package com.zaltavia.statistics.core;

import android.content.Context;
import android.database.Cursor;

import com.zaltavia.statistics.util.CursorUtil;
import com.zaltavia.statistics.util.SdkLogger;

/**
 * 反向通过ContentProvider获取用户体验信息
 */
public class ProviderImprovementChecker extends ImprovementChecker {
    private static final String TAG = "h";

    public ProviderImprovementChecker(Context context) {
        super(context);
    }

    public boolean check() {
        boolean result = false;
        try {
            getImprovementState();
            result = true;
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    @Override
    protected boolean getImprovementState() {
        Cursor c = null;
        String uriString = "content://com.obtatec.gncustomerservice/improvement";
        try {
            c = CursorUtil.queryUri(uriString, context);
            String state = CursorUtil.getString(c, "state");
            SdkLogger.error(TAG, SdkLogger.formatCallerTag("getImprovementStateFromCustomerServiceProvider") + " state = " + state);
            // A null state yields false here rather than reaching the throw, so check() still
            // succeeds.
            return "Y".equals(state);
        } catch (Exception e) {
            SdkLogger.error(TAG, "getImprovementStateFromCustomerServiceProvider() " + e.toString());
        } finally {
            CursorUtil.closeCursor(c);
        }
        // Reached only when the try block threw; a return inside the try skips it, even though
        // finally still runs.
        throw new RuntimeException("can not get state from customer provider");
    }
}
