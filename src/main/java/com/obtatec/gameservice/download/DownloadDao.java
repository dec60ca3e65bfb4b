/*
 * Stores download records in the SQLite table "downloadDB", one row per DOWNLOAD_ID, and converts
 * between DownloadEntity objects and rows. open() must be called first, because every other public
 * method uses db, which is only assigned there. save writes a row and reads it back. load returns
 * the stored entity, or null when no row matches. update rewrites an existing row, and delete
 * removes it. cursorToInfo reads columns by position, so it depends on the order of the columns
 * array.
 */
package com.obtatec.gameservice.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class DownloadDao {
    // Database fields
    private SQLiteDatabase db;
    private DownloadDbHelper dbHelper;
    /**
     * cursorToInfo reads indexes 0 to 6 in this order, so reordering this array shifts every
     * field. TOOL_SIZE holds the entity's total size.
     */
    private String[] columns = {
        "DOWNLOAD_ID",
        "TOOL_SIZE",
        "COMPLETED_SIZE",
        "URL",
        "SAVE_DIR_PATH",
        "FILE_NAME",
        "DOWNLOAD_STATUS" };

    public DownloadDao(Context context) {
        dbHelper = new DownloadDbHelper(context);
    }

    /**
     * Must run before any other call, since db stays null until here.
     */
    public void open() throws SQLException {
        db = dbHelper.getWritableDatabase();
    }

    public DownloadEntity save(DownloadEntity entity) {
        ContentValues values = toContentValues(entity);
        // replace inserts the row; on a unique-constraint conflict it drops the old row first, so
        // saving an existing id overwrites it.
        db.replace("downloadDB", null, values);
        // Reads the row back so the caller gets what was actually stored; the result is null if
        // nothing is found.
        Cursor cursor = db.query("downloadDB", columns,
            "DOWNLOAD_ID =?", new String[] {
                entity.getDownloadId() }, null, null, null, null);
        DownloadEntity info = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                info = cursorToInfo(cursor);
            }
            cursor.close();
        }
        return info;
    }

    public void delete(String downloadId) {
        System.out.println("Download deleted with id: " + downloadId);
        db.delete("downloadDB",
            "DOWNLOAD_ID =?", new String[] {
                downloadId });
    }

    /**
     * Only the first matching row is used; null is returned when the id has no row.
     */
    public DownloadEntity load(String downloadId) {
        Cursor c = db.query("downloadDB", columns,
            "DOWNLOAD_ID = ?",
            new String[] {downloadId}, null, null, null);
        DownloadEntity info = null;
        if (null != c) {
            if (c.moveToFirst()) {
                info = cursorToInfo(c);
            }
            c.close();
        }
        System.out.println("Download load with id: " + downloadId);
        return info;
    }

    public void update(DownloadEntity entity) {
        String downloadId = entity.getDownloadId();
        System.out.println("Download update with id: " + downloadId);
        ContentValues values = toContentValues(entity);
        // Changes only rows that already exist; an unknown id updates nothing and inserts nothing.
        db.update("downloadDB", values,
            "DOWNLOAD_ID= ?",
            new String[] {downloadId});
        System.out.println("Download update with id end: " + downloadId);
    }

    /**
     * Column positions must match the columns array used in every query here.
     */
    private DownloadEntity cursorToInfo(Cursor c) {
        DownloadEntity info = new DownloadEntity();
        info.setDownloadId(c.getString(0));
        info.setTotalSize(c.getLong(1));
        info.setCompletedSize(c.getLong(2));
        info.setUrl(c.getString(3));
        info.setSaveDirPath(c.getString(4));

        info.setFileName(c.getString(5));
        info.setDownloadStatus(c.getInt(6));
        return info;
    }

    private ContentValues toContentValues(DownloadEntity info) {
        ContentValues values = new ContentValues();
        values.put("DOWNLOAD_ID", info.getDownloadId());
        values.put("TOOL_SIZE", info.getTotalSize());
        values.put("COMPLETED_SIZE",
            info.getCompletedSize());
        values.put("URL", info.getUrl());
        values.put("SAVE_DIR_PATH", info.getSaveDirPath());
        values.put("FILE_NAME", info.getFileName());
        values.put("DOWNLOAD_STATUS",
            info.getDownloadStatus());
        return values;
    }
}
