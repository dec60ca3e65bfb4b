package com.obtatec.account;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the account app's (com.obtatec.account) content provider, which tells other apps
 * who is signed in to it: content://com.obtatec.account/accountStatus (status, username, emailname,
 * userid, encrypedpk) and /fingerPrintStatus. The account app is not on this machine, so nobody is
 * signed in to it until something writes its state with update().
 */
public class AccountStatusProvider extends ContentProvider {
    private final Map<String, Object> status = new LinkedHashMap<>();
    private int fingerPrintStatus;

    @Override
    public boolean onCreate() {
        status.put("status", "unlogin");
        status.put("username", null);
        status.put("emailname", null);
        status.put("userid", null);
        status.put("encrypedpk", null);
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if ("/fingerPrintStatus".equals(uri.getPath())) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"fingerPrintStatus"});
            cursor.addRow(new Object[] {fingerPrintStatus});
            return cursor;
        }
        if (!"/accountStatus".equals(uri.getPath())) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(status.keySet().toArray(new String[0]));
        cursor.addRow(status.values().toArray());
        return cursor;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if ("/fingerPrintStatus".equals(uri.getPath())) {
            fingerPrintStatus = 1;
            return 1;
        }
        for (String key : values.keySet()) {
            if (status.containsKey(key)) {
                status.put(key, values.get(key));
            }
        }
        return 1;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        if ("/fingerPrintStatus".equals(uri.getPath())) {
            fingerPrintStatus = 0;
            return 1;
        }
        return 0;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        update(uri, values, null, null);
        return uri;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
