/*
 * Deletes uploaded session rows while keeping the newest one when it is itself the last uploaded
 * row. The constructor checks whether maxUploadedId equals the _id of the latest session row. If
 * so, the delete stops just below it, and after the delete that row is updated to has_uploaded = 1
 * instead of being removed. Otherwise the base rule deletes every row up to and including the max
 * id.
 */
package com.zaltavia.statistics.task;

import android.content.ContentValues;
import android.database.Cursor;

import com.zaltavia.statistics.crash.SessionException;
import com.zaltavia.statistics.database.LocalDatabaseHelper;
import com.zaltavia.statistics.util.CursorUtil;
import com.zaltavia.statistics.util.SdkLogger;

class SessionDeleteWorker extends TableDeleteWorker {

    private boolean isLastRecord;

    public SessionDeleteWorker(UploadCleanupJob owner, String maxUploadedId) {
        super(owner, "session", maxUploadedId);
        // Computed once here; buildWhereClause and markLastSessionUploaded both branch on it.
        isLastRecord = isMaxRecordLast(maxUploadedId);
    }

    private boolean isMaxRecordLast(String maxId) {
        Cursor cursor = null;
        try {
            // checks whether the max uploaded id is the newest session row
            cursor = CursorUtil.queryLatestRow("session");
            String lastId = CursorUtil.getString(cursor, "_id");
            return lastId.equals(maxId) ? true : false;
        } catch (SessionException e1) {
            SdkLogger.debug("Session Delete", SdkLogger.formatCallerTag("isMaxRecordIsLastRecord")
                    + "no session");
        } finally {
            CursorUtil.closeCursor(cursor);
        }
        // An empty session table or a different newest id gives false, so the base where clause is
        // used.
        return false;
    }

    @Override
    protected String buildWhereClause(String maxUploadedId) {
        if (isLastRecord) {
            // Example: max id "12" matching the newest row gives "_id < 12", leaving row 12 to be
            // flagged. A non-numeric id throws here, inside the base class's try, so nothing is
            // deleted.
            Long maxId = Long.parseLong(maxUploadedId);
            return "_id < " + maxId; // the newest session row is kept
        }
        return super.buildWhereClause(maxUploadedId);
    }

    @Override
    protected void onDeleted() {
        markLastSessionUploaded();
    }

    /**
     * Called from inside the base class's transaction, between the delete and endTransaction.
     */
    protected void markLastSessionUploaded() {
        if (isLastRecord) {
            ContentValues values = new ContentValues();
            values.put("has_uploaded", 1);

            String whereClause = new StringBuilder().append("_id").append(" = ")
                    .append(maxUploadedId).toString();
            LocalDatabaseHelper.getInstance().update("session", values,
                    whereClause, null);
        }
    }
}
