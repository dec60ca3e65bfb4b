/*
 * Wraps the default SharedPreferences in a process-wide singleton holding upload bookkeeping:
 * per-type max ids and read positions, today's mobile-data byte count, last upload time, page and
 * activity info, and the session interval. init must run before getInstance, which otherwise
 * throws. One Editor, made in the constructor, is shared by all writers; every public setter
 * commits, so puts queued by the private helpers are written together with it.
 */
package com.zaltavia.statistics.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zaltavia.statistics.util.DeviceInfoUtils;
import com.zaltavia.statistics.util.SdkLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * 访问sharedPreference操作类
 */
public class PreferenceOperator {
    /**
     * Set once by init, which is synchronized; getInstance reads it without locking.
     */
    private static PreferenceOperator instance;
    private SharedPreferences preferences;
    /**
     * Shared editor: puts from any caller stay pending until the next commit, whichever method
     * issues it.
     */
    private SharedPreferences.Editor editor;

    private PreferenceOperator(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new PreferenceOperator(context);
        }
    }

    public static PreferenceOperator getInstance() {
        if (instance != null) {
            return instance;
        }
        throw new RuntimeException("preferenceOperator not init");
    }

    private void saveMaxId(String type, String maxId) {
        // "-1" is the value getMaxId returns when nothing is stored, so it is never written back
        // and the previously stored id is kept.
        if ("-1".equals(maxId)) {
            return;
        }
        editor.putString(maxIdKey(type), maxId);
    }

    private String positionKey(String type) {
        return "zaltavia_key_position_" + type;
    }

    /**
     * Read position used when none is stored: session 0, app_event 1, activity 2, error_report and
     * any unknown type 3.
     */
    private int defaultPosition(String type) {
        if ("session".equals(type)) {
            return 0;
        }
        if ("app_event".equals(type)) {
            return 1;
        }
        if ("error_report".equals(type)) {
            return 3;
        }
        if ("activity".equals(type)) {
            return 2;
        }
        return 3;
    }

    private String maxIdKey(String type) {
        return "max_id_gotten_" + type;
    }

    public int getUploadedSizeByGprsToday() {
        long timeFlow = preferences.getLong("upload_by_gprs_time", 0L);
        // The daily count resets implicitly: if the last save was not on the same day, the stored
        // bytes are ignored and 0 is returned. With no save yet, the timestamp defaults to 0.
        if (DeviceInfoUtils.isSameDay(timeFlow)) {
            return preferences.getInt("uploaded_bytes_today", 0);
        }
        return 0;
    }

    public void updateUploadedSizeByGprsToday(int byteSize) {
        // Example: 500 bytes saved earlier today plus byteSize 200 stores 700; if the last save
        // was yesterday, 200 is stored. The timestamp is refreshed each time, so the new day's
        // count starts here.
        int currentByteSize = getUploadedSizeByGprsToday() + byteSize;
        SdkLogger.debug("PreferenceOperator", SdkLogger.formatCallerTag("updateUploadedSizeByGprsToday") + " save gprs size = " + currentByteSize);
        editor.putInt("uploaded_bytes_today", currentByteSize);
        long now = System.currentTimeMillis();
        editor.putLong("upload_by_gprs_time", now);
        editor.commit();
    }

    public String getPublicInfoMd5Code() {
        return preferences.getString("GNKey_public_info_md5_code", "");
    }

    public void setPublicInfoMd5Code(String code) {
        editor.putString("GNKey_public_info_md5_code", code);
        editor.commit();
    }

    public long getTimePreviousUpload() {
        return preferences.getLong("time_previous_upload", 0L);
    }

    public void setTimePreviousUpload(long timePrevious) {
        editor.putLong("time_previous_upload", timePrevious);
        editor.commit();
    }

    public String getLastActivityName() {
        return preferences.getString("GNKey_last_activity_name", "");
    }

    public void setLastActivityName(String lastActivityName) {
        editor.putString("GNKey_last_activity_name", lastActivityName);
        editor.commit();
    }

    /**
     * Each entry passes through saveMaxId, so "-1" values are skipped; a single commit writes the
     * rest.
     */
    public void saveMaxIds(Map<String, String> maxIds) {
        for (Map.Entry<String, String> next : maxIds.entrySet()) {
            saveMaxId(next.getKey(), next.getValue());
        }
        editor.commit();
    }

    public int getPosition(String type) {
        return preferences.getInt(positionKey(type), defaultPosition(type));
    }

    public void savePositions(HashMap<String, Integer> positions) {
        for (Map.Entry<String, Integer> next : positions.entrySet()) {
            // Values are written as given, overwriting stored positions; a null Integer would fail
            // when unboxed for putInt.
            editor.putInt(positionKey(next.getKey()), next.getValue());
        }
        editor.commit();
    }

    public String getMaxId(String type) {
        // 没有有效值时返回"-1"
        return preferences.getString(maxIdKey(type), "-1");
    }

    public void removeMaxId(String type) {
        editor.remove(maxIdKey(type));
        editor.commit();
    }

    /**
     * Overwrites the four known type keys in the caller's map with the stored ids, or "-1" where
     * none exists; other keys in the map are left untouched.
     */
    public void fillMaxIds(Map<String, String> ids) {
        ids.put("activity", getMaxId("activity"));
        ids.put("session", getMaxId("session"));
        ids.put("app_event", getMaxId("app_event"));
        ids.put("error_report", getMaxId("error_report"));
    }

    public String getCurrentPageInfo() {
        return preferences.getString("zaltavia_key_current_page_info", "");
    }

    public void setCurrentPageInfo(String info) {
        editor.putString("zaltavia_key_current_page_info", info);
        editor.commit();
    }

    public void removeCurrentPageInfo() {
        editor.remove("zaltavia_key_current_page_info");
        editor.commit();
    }

    public void setSessionIntervalTime(long interval) {
        editor.putLong("zaltavia_key_session_interval_time", interval);
        editor.commit();
    }

    public long getSessionIntervalTime() {
        // Defaults to 30000 until setSessionIntervalTime has been called.
        return preferences.getLong("zaltavia_key_session_interval_time", 30000L);
    }
}
