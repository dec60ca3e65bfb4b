package com.zaltavia.statistics.cache.event;

import android.content.ContentValues;
import android.database.Cursor;

import com.zaltavia.statistics.util.CursorUtil;
import com.zaltavia.statistics.util.DeviceInfoUtils;

import java.io.ByteArrayOutputStream;

/**
 * app事件记录描述
 *
 */
public class AppEventRecord extends EventRecord {
    private String eventId = "";
    private String eventLabel = "";
    private String sessionId = "";
    private String paraMap = "";

    public AppEventRecord() {
        super("app_event");
    }

    public static String createTableSql() {
        StringBuilder buffer = new StringBuilder(321);
        // The column list is left open after occur_time, so appendColumns must add the shared
        // columns and close the statement.
        buffer.append("CREATE TABLE IF NOT EXISTS ").append("app_event").append(" (")
                .append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,").append("event_id")
                .append(" TEXT NOT NULL,").append("event_label").append(" TEXT NOT NULL,").append("session_id")
                .append(" TEXT NOT NULL,").append("para_map").append(" TEXT NOT NULL,").append("occur_time")
                .append(" LONG,");
        appendColumns(buffer);
        return buffer.toString();
    }

    public static AppEventRecord fromCursor(Cursor cursor) {
        AppEventRecord record = new AppEventRecord();

        try {
            //父类中的数据
            EventRecord.fillFromCursor(cursor, record);

            // The record timestamp lives in occur_time; toContentValues must use the same column.
            record.setTimestamp(CursorUtil.getLong(cursor, "occur_time"));
            record.setEventId(CursorUtil.getString(cursor, "event_id"));
            record.setEventLabel(CursorUtil.getString(cursor, "event_label"));
            record.setSessionId(CursorUtil.getString(cursor, "session_id"));
            record.setParaMap(CursorUtil.getString(cursor, "para_map"));
        } catch (Exception e) {
            e.printStackTrace();
            // On any read error the partly filled record is dropped, and an empty one is returned
            // instead of null.
            return new AppEventRecord();
        }

        return record;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues cv = super.toContentValues();
        cv.put("occur_time", timestamp);
        cv.put("event_id", this.eventId);
        cv.put("event_label", this.eventLabel);
        cv.put("session_id", this.sessionId);
        cv.put("para_map", this.paraMap);
        return cv;
    }

    public void setSessionId(String sessionId) {
        // Null is ignored, so the field never holds null for its NOT NULL column.
        if (sessionId == null) {
            return;
        }

        this.sessionId = sessionId;
    }

    public void setEventId(String eventId) {
        // A null or empty ID keeps the current value; a longer one is cut to 32 characters.
        if (DeviceInfoUtils.isEmpty(eventId)) {
            return;
        }

        this.eventId = DeviceInfoUtils.truncateString(eventId, 32);
    }

    public void setEventLabel(String eventLabel) {
        if (DeviceInfoUtils.isEmpty(eventLabel)) {
            return;
        }

        this.eventLabel = DeviceInfoUtils.truncateString(eventLabel, 32);
    }

    public void setParaMap(String paraMap) {
        if (paraMap == null) {
            return;
        }
        this.paraMap = paraMap;
    }

    @Override
    protected void writeBytes(ByteArrayOutputStream out) {
        //写下类型
        byte[] bytes = new byte[1];
        // Type byte 3 marks this record type; ActivityRecord writes 2, so each type needs its own
        // value.
        bytes[0] = 3;
        out.write(bytes, 0, 1);
    }

    @Override
    protected void appendText(StringBuilder sb) {
        // Fields are joined with commas in a fixed order: event ID, label, session ID, parameter
        // map.
        sb.append(eventId).append(",").append(eventLabel).append(",").append(sessionId).append(",").append(paraMap);
    }
}
