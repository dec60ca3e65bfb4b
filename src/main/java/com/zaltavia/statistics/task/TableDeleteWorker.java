/*
 * Deletes rows of one table whose _id is at most the recorded max uploaded id, then removes that
 * table's max-id entry from the preference store. This runs between beginTransaction and
 * endTransaction on the owner's database helper. Subclasses change the where clause and add work
 * after the delete through the two protected hooks.
 */
package com.zaltavia.statistics.task;

import com.zaltavia.statistics.util.SdkLogger;

class TableDeleteWorker {

    protected String maxUploadedId = "-1"; // default
    private String tableName;
    final UploadCleanupJob owner;

    public TableDeleteWorker(UploadCleanupJob owner, String tableName, String maxUploadedId) {
        this.owner = owner;
        this.tableName = tableName;
        this.maxUploadedId = maxUploadedId;
    }

    private void clearTableRecord() {
        owner.store.removeMaxId(tableName);
    }

    public void deleteUploadedRecords() {
        try {
            // endTransaction runs in every case. setTransactionSuccessful and the clearing of the
            // stored max id are reached only if the delete and onDeleted did not throw.
            owner.statsManager.beginTransaction();
            String whereClause = buildWhereClause(maxUploadedId);
            int deleteCount = owner.statsManager.delete(tableName, whereClause, null);
            SdkLogger.debug("TableDeleteWorker", SdkLogger.formatCallerTag("deleteUploadedData")
                    + "  tableName = " + tableName + " deleteCount = " + deleteCount + " mUploadedDataMaxId = " + maxUploadedId);
            onDeleted();
            clearTableRecord();
            owner.statsManager.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            owner.statsManager.endTransaction();
        }
    }

    protected void onDeleted() {

    }

    protected String buildWhereClause(String maxUploadedId) {
        // Example: a max id of "40" yields "_id <= 40".
        return "_id <= " + maxUploadedId;
    }
}
