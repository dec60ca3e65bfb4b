/*
 * Stores an error report both as a row of the error_report table and as a byte record for upload.
 * createTableSql builds the table from its own columns and finishes with the shared columns from
 * EventRecord.appendColumns. fromCursor reads a row back and toContentValues writes one, and both
 * use the same column names. For upload, EventRecord.toBytes calls writeBytes for a single fixed
 * byte and appendText for the comma-joined message, repeat count and short hash code.
 */
package com.zaltavia.statistics.cache.event;

import android.content.ContentValues;
import android.database.Cursor;

import com.zaltavia.statistics.util.CursorUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ErrorRecord extends EventRecord {
    private String message = "";
    private String shortHashCode = "";
    /**
     * Starts at 1, so a record built in code counts one occurrence until setRepeatCount changes
     * it.
     */
    private int repeatCount = 1;

    public static String createTableSql() {
        StringBuilder builder = new StringBuilder(374);
        builder.append("CREATE TABLE IF NOT EXISTS ");
        builder.append("error_report");
        builder.append(" (");
        builder.append("_id");
        builder.append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
        builder.append("message");
        builder.append(" TEXT NOT NULL,");
        builder.append("repeat");
        builder.append(" INTERGER,");
        builder.append("short_hash_code");
        builder.append(" TEXT NOT NULL,");
        builder.append("error_time");
        builder.append(" LONG,");
        // The shared columns must come last because appendColumns also closes the statement with
        // ");".
        EventRecord.appendColumns(builder);
        return builder.toString();
    }

    public static ErrorRecord fromCursor(Cursor cursor) {
        ErrorRecord record = new ErrorRecord();
        try {
            EventRecord.fillFromCursor(cursor, record);
            record.setTimestamp(CursorUtil.getLong(cursor, "error_time"));
            record.setMessage(CursorUtil.getString(cursor, "message"));
            record.setRepeatCount(CursorUtil.getInt(cursor, "repeat"));
            record.setShortHashCode(CursorUtil.getString(cursor, "short_hash_code"));


            return record;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure while reading the row yields a blank record rather than a partly filled one.
        return new ErrorRecord();
    }

    public void setShortHashCode(String shortHashCode) {
        if (shortHashCode == null) {
            return;
        }
        this.shortHashCode = shortHashCode;
    }

    public void setMessage(String message) {
        if (message == null) {
            return;
        }
        this.message = message;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public ErrorRecord() {
        super("error_report");
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = super.toContentValues();
        values.put("message", this.message);
        values.put("short_hash_code", this.shortHashCode);
        // The inherited timestamp is stored under error_time, which fromCursor reads back into the
        // same field.
        values.put("error_time", this.timestamp);
        values.put("repeat", this.repeatCount);

        return values;
    }

    @Override
    protected void appendText(StringBuilder builder) {
        builder.append(this.message).append(",").append(this.repeatCount).append(",").append(this.shortHashCode);
    }

    @Override
    protected void writeBytes(ByteArrayOutputStream stream) throws IOException {
        stream.write(new byte[]{(byte) 4});

    }
}
