/*
 * Removes local rows that have already been uploaded. execute reads each table's max uploaded id
 * from the preference store and skips tables whose id is "-1". Each remaining table gets a delete
 * worker, with the session table handled by SessionDeleteWorker. The workers use this job's store
 * and statsManager fields, which the constructor fills.
 */
package com.zaltavia.statistics.task;

import com.zaltavia.statistics.core.PreferenceOperator;
import com.zaltavia.statistics.database.LocalDatabaseHelper;

import java.util.HashMap;
import java.util.Map;

public class UploadCleanupJob extends Job {

    PreferenceOperator store;
    LocalDatabaseHelper statsManager;
    private Map<String, String> pendingData = new HashMap<String, String>();

    public UploadCleanupJob() {
        store = PreferenceOperator.getInstance();
        statsManager = LocalDatabaseHelper.getInstance();
    }

    private void processPendingData() {
        uploadEntries();
    }
    
    private void uploadEntries() {
        for (Map.Entry<String, String> entry : pendingData.entrySet()) {
            String tableName = entry.getKey();
            String maxUploadedDataId = entry.getValue();
            // Matched exactly; only "session" gets the worker that can keep its newest row.
            if(tableName.equals("session")){
                new SessionDeleteWorker(this, maxUploadedDataId).deleteUploadedRecords();
            }else{
                new TableDeleteWorker(this, tableName, maxUploadedDataId).deleteUploadedRecords();
            }
        }
    }

    private boolean loadPendingData() {
        Map<String, String> maxIds = new HashMap<String, String>();
        store.fillMaxIds(maxIds);
        for (Map.Entry<String, String> entry : maxIds.entrySet()) {
            String maxId = entry.getValue();
            // "-1" is also TableDeleteWorker's default id; tables carrying it are left out, so no
            // delete runs for them.
            if ("-1".equals(maxId)) {
                continue;
            }
            pendingData.put(entry.getKey(), maxId);
        }
        // false when every table was skipped, in which case execute does no database work.
        return pendingData.size() != 0;
    }

    @Override
    protected void execute() {
        if (loadPendingData()) {
            processPendingData();
        }
    }

    @Override
    protected void release() {
        pendingData.clear();
    }

}
