/*
 * Runs one upload cycle. execute hands the four table managers to UploadDataMaker, whose
 * PayloadCallback stores the payload details on this job and starts an UploadWorker.
 * SendResultListener later persists those details through savePreferences and starts cleanup on
 * success. The package-visible fields are the state shared by those callbacks: maxIds,
 * uploadedLength, publicInfoMd5 and onMobileNetwork are written for each payload and read after
 * the send.
 */
package com.zaltavia.statistics.task;

import android.content.Context;

import com.zaltavia.statistics.cache.event.ActivityDataManager;
import com.zaltavia.statistics.core.event.AppEventDataManager;
import com.zaltavia.statistics.cache.event.BaseDataManager;
import com.zaltavia.statistics.core.event.ErrorReportDataManager;
import com.zaltavia.statistics.cache.event.RecordSource;
import com.zaltavia.statistics.cache.event.SessionQuery;
import com.zaltavia.statistics.config.ConfigManager;
import com.zaltavia.statistics.core.callback.SendCallback;
import com.zaltavia.statistics.core.callback.UploadCallback;
import com.zaltavia.statistics.core.PreferenceOperator;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报发送实际调用类
 */
public class DataSendJob extends Job {
    Context context;
    PreferenceOperator preferences;
    Map<String, String> maxIds = new HashMap<>();
    int uploadedLength = 0;
    String publicInfoMd5;
    boolean onMobileNetwork = false;
    /**
     * Indexed by each manager's cycle index, so the four indexes must be distinct values from 0 to
     * 3; savePreferences and UploadDataMaker iterate over every slot.
     */
    private BaseDataManager[] packageBuilders = new BaseDataManager[4];

    public DataSendJob(Context context) {
        this.context = context;
        preferences = PreferenceOperator.getInstance();
        initPackageBuilders();
    }

    private void initPackageBuilders() {
        BaseDataManager event = new AppEventDataManager();
        BaseDataManager session = new SessionQuery();
        // The enabled flag is read once, when the job is built, and handed to the activity
        // manager.
        boolean enabled = ConfigManager.getInstance().loadConfig().getEnableStatisticsActivity() != 0;
        BaseDataManager activity = new ActivityDataManager(enabled);
        BaseDataManager error = new ErrorReportDataManager();
        packageBuilders[event.getCycleIndex()] = event;
        packageBuilders[session.getCycleIndex()] = session;
        packageBuilders[activity.getCycleIndex()] = activity;
        packageBuilders[error.getCycleIndex()] = error;
    }

    SendCallback resultListener = new SendResultListener(this);

    /**
     * 保存上报重要参数
     */
    final void savePreferences() {
        HashMap<String, Integer> saveIds = new HashMap<>();
        for (RecordSource builder : packageBuilders) {
            // Saves each manager's previous index under its table name.
            saveIds.put(builder.getTableName(), builder.getPrevIndex());
        }
        preferences.savePositions(saveIds);
    }

    final void startCleanupJob() {
        new UploadCleanupJob().run();
    }

    private UploadCallback uploadCallback = new PayloadCallback(this);

    @Override
    protected void execute() {
        new UploadDataMaker(this.context, uploadCallback, packageBuilders).run();
    }

    @Override
    protected void release() {
        context = null;
        uploadCallback = null;
        resultListener = null;
        maxIds.clear();
        maxIds = null;
        publicInfoMd5 = null;
    }
}
