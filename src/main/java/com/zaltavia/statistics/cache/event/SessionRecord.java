/*
 * Maps a session between a SQLite "session" table and its serialized event form. createTableSql
 * builds the table, toContentValues writes one row and fromCursor reads it back, with the
 * inherited timestamp stored as start_time. appendText and writeBytes override EventRecord hooks
 * to give the session's text and type byte. The setters feed the fields that both the row and the
 * text use.
 */
package com.zaltavia.statistics.cache.event;

import android.content.ContentValues;
import android.database.Cursor;

import com.zaltavia.statistics.util.CursorUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Session row. It is serialized with type byte 1 and the text
 * "session,id,duration,isLaunch,interval,isConnected". Last quit time and the upload flag are kept
 * only in the database.
 */
public class SessionRecord extends EventRecord {
    private String sessionId = "";
    private int duration = 0;
    private long interval = 0L;
    /**
     * Unless set, isLaunch is 1 and isConnected and hasUploaded are 0.
     */
    private int isLaunch = 1;
    private int isConnected = 0;
    private int hasUploaded = 0;

    public static String createTableSql() {
        StringBuilder builder = new StringBuilder(303);
        builder.append("CREATE TABLE IF NOT EXISTS ");
        builder.append("session");
        builder.append(" (");
        builder.append("_id");
        builder.append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
        builder.append("session_id");
        builder.append(" TEXT NOT NULL,");
        builder.append("duration");
        // SQLite gives type names containing INT integer affinity.
        builder.append(" INTERGER,");
        builder.append("is_launch");
        builder.append(" INTERGER,");
        builder.append("interval");
        builder.append(" LONG,");
        builder.append("is_connected");
        builder.append(" INTERGER,");
        builder.append("start_time");
        builder.append(" LONG,");
        builder.append("last_quit_time");
        builder.append(" LONG,");
        builder.append("has_uploaded");
        builder.append(" INTERGER,");

        // The schema so far ends with a comma after has_uploaded, so the columns that EventRecord
        // adds here follow directly in the same statement.
        EventRecord.appendColumns(builder);
        return builder.toString();
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setSessionId(String sessionIdName) {
        // A null id is ignored and the current value, at first an empty string, stays, so this
        // setter never makes sessionId null.
        if (sessionIdName == null) {
            return;
        }
        this.sessionId = sessionIdName;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }


    public void setLastQuitTime(long time) {
        this.lastQuitTime = time;
    }

    public long getLastQuitTime() {
        return this.lastQuitTime;
    }

    /**
     * Nothing assigns lastQuitTime at construction, so it starts at 0 until it is set or read from
     * a row.
     */
    private long lastQuitTime;


    public static SessionRecord fromCursor(Cursor cursor) {
        SessionRecord sessionRecord = new SessionRecord();
        try {
            // Base columns are filled before the session columns, and any exception from these
            // reads falls through to the catch below.
            EventRecord.fillFromCursor(cursor, sessionRecord);
            // The start_time column feeds the inherited timestamp.
            sessionRecord.setTimestamp(CursorUtil.getLong(cursor, "start_time"));
            sessionRecord.setSessionId(CursorUtil.getString(cursor, "session_id"));
            sessionRecord.setDuration(CursorUtil.getInt(cursor, "duration"));
            sessionRecord.setIsLaunch(CursorUtil.getInt(cursor, "is_launch"));
            // interval is read as a long.
            sessionRecord.setInterval(CursorUtil.getLong(cursor, "interval"));
            sessionRecord.setLastQuitTime(CursorUtil.getLong(cursor, "last_quit_time"));
            sessionRecord.setHasUploaded(CursorUtil.getInt(cursor, "has_uploaded"));


            return sessionRecord;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A read failure returns a fresh default record instead of the partial one.
        return new SessionRecord();
    }


    public void setIsLaunch(int launch) {
        this.isLaunch = launch;
    }


    public SessionRecord() {
        // The name "session" is passed to the base, matching the table name that createTableSql
        // uses.
        super("session");
    }


    @Override
    public ContentValues toContentValues() {
        ContentValues values = super.toContentValues();
        // The timestamp goes into start_time, the same column fromCursor reads back into
        // setTimestamp, so it survives a round trip.
        values.put("start_time", this.timestamp);
        values.put("session_id", this.sessionId);
        values.put("duration", this.duration);
        values.put("is_launch", this.isLaunch);
        values.put("interval", this.interval);
        values.put("is_connected", this.isConnected);
        values.put("last_quit_time", this.lastQuitTime);
        values.put("has_uploaded", this.hasUploaded);


        return values;
    }

    /**
     * Nothing records a connection for a session, so this is null.
     */
    public String getConnectionInfo() {
        return null;
    }

    public void setHasUploaded(int uploaded) {
        this.hasUploaded = uploaded;
    }

    @Override
    protected void appendText(StringBuilder builder) {
        // With id "abc", duration 30, default isLaunch 1, interval 0 and isConnected 0, this
        // appends "session,abc,30,1,0,0".
        builder.append("session").append(",").append(this.sessionId).append(",").append(this.duration).append(",").append(isLaunch).append(",").append(interval).append(",").append(isConnected);



    }

    @Override
    protected void writeBytes(ByteArrayOutputStream stream) throws IOException {
        // Only the single type byte 1 is written here; the session's values go out through
        // appendText.
        stream.write(new byte[]{(byte) 1});
    }
}
