/*
 * Opens the SQLite file download.db at schema version 1. It holds one downloadDB table with one
 * row per download, keyed by a text id, with sizes, URL, save directory, file name and status.
 */
package com.obtatec.gameservice.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DownloadDbHelper extends SQLiteOpenHelper {
    public DownloadDbHelper(Context context) {
        super(context, "download.db", null, 1);
        System.out.println("MySQLiteHelper downloadDB");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets onUpgrade reuse this statement after dropping the table.
        db.execSQL("CREATE TABLE IF NOT EXISTS \"downloadDB\" ("
                + "\"DOWNLOAD_ID\" TEXT PRIMARY KEY NOT NULL ,"
                + "\"TOOL_SIZE\" INTEGER,"
                + "\"COMPLETED_SIZE\" INTEGER,"
                + "\"URL\" TEXT,"
                + "\"SAVE_DIR_PATH\" TEXT,"
                + "\"FILE_NAME\" TEXT,"
                + "\"DOWNLOAD_STATUS\" INTEGER"
                + ");");
        System.out.println("onCreate downloadDB");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db,
                          int oldVersion,
                          int newVersion) {
        Log.w(DownloadDbHelper.class
                        .getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion
                        + ", which will destroy all old data");
        // Any version change drops the table and recreates it empty, so every stored download row
        // is lost.
        db.execSQL("DROP TABLE IF EXISTS downloadDB");
        onCreate(db);
    }
}
