package com.zaltavia.statistics.cache.event;

import android.content.ContentValues;
import android.database.Cursor;

import com.zaltavia.statistics.util.CursorUtil;

import java.io.ByteArrayOutputStream;

/**
 * Activity事件的基本信息
 *
 */
public class ActivityRecord extends EventRecord {
    private String name = "";
    private int duration = 0;
    private long realtime = 0;
    private String sessionId = "";
    private String refer = "";

    public ActivityRecord() {
        super("activity");
    }

    /**
     * 获取建库SQL
     */
    public static String createTableSql() {
        StringBuilder buffer = new StringBuilder(304);
        // As with the other record tables, the column list stays open for appendColumns to finish.
        buffer.append("CREATE TABLE IF NOT EXISTS ").append("activity").append(" (")
                .append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,").append("name").append(" TEXT NOT NULL,")
                .append("duration").append(" INTERGER,").append("session_id").append(" TEXT NOT NULL,")
                .append("refer").append(" TEXT NOT NULL,").append("realtime").append(" LONG,").append("start_time")
                .append(" LONG,");
        appendColumns(buffer);
        return buffer.toString();
    }

    /**
     * 从cursor中读取数据
     */
    public static ActivityRecord fromCursor(Cursor cursor) {
        ActivityRecord record = new ActivityRecord();

        try {
            //父类中的数据
            EventRecord.fillFromCursor(cursor, record);

            // Here the timestamp maps to start_time, unlike occur_time in app events.
            record.setTimestamp(CursorUtil.getLong(cursor, "start_time"));
            record.setDuration(CursorUtil.getInt(cursor, "duration"));
            record.setName(CursorUtil.getString(cursor, "name"));
            record.setRealtime(CursorUtil.getLong(cursor, "realtime"));
            record.setRefer(CursorUtil.getString(cursor, "refer"));
            record.setSessionId(CursorUtil.getString(cursor, "session_id"));
        } catch (Exception e) {
            e.printStackTrace();
            // A read failure gives an empty record rather than null, so callers always get an
            // object.
            return new ActivityRecord();
        }

        return record;
    }

    public void setName(String name) {
        // A null name is ignored, which keeps the empty default for the NOT NULL column.
        if (name == null) {
            return;
        }

        this.name = name;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * ActivityDataManager treats a newest row with duration 0 differently, so this value decides
     * whether that row is uploaded.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setSessionId(String sessionId) {
        if (sessionId == null) {
            return;
        }

        this.sessionId = sessionId;
    }

    public void setRefer(String refer) {
        if (refer == null) {
            return;
        }

        this.refer = refer;
    }

    public void setRealtime(long realtime) {
        this.realtime = realtime;
    }

    /**
     * 返回存储的数据结构
     */
    @Override
    public ContentValues toContentValues() {
        ContentValues cv = super.toContentValues();
        cv.put("name", name);
        cv.put("start_time", getTimestamp());
        cv.put("duration", duration);
        cv.put("session_id", sessionId);
        cv.put("refer", refer);
        cv.put("realtime", realtime);
        return cv;
    }

    /**
     * 写入数据到流中
     */
    @Override
    protected void writeBytes(ByteArrayOutputStream out) {
        //写下类型
        byte[] bytes = new byte[1];
        // Type byte 2 marks an activity record and must stay distinct from the other record types.
        bytes[0] = 2;
        out.write(bytes, 0, 1);
    }

    @Override
    protected void appendText(StringBuilder sb) {
        // The text form starts with the literal "activity", followed by name, duration, session
        // ID, refer and realtime.
        sb.append("activity").append(",").append(name).append(",").append(duration).append(",")
                .append(sessionId).append(",").append(refer).append(",").append(realtime);
    }
}
