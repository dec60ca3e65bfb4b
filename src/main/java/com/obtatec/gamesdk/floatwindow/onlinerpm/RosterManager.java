/*
 * Makes sure a fixed package has enabled rows in a settings content provider's roster table:
 * requestRosterPermission checks or requests a custom permission, and once it is held
 * isBootAllowed syncs two user types, "autobootallow" and "allowboot". For each type,
 * queryRosterStatus reads the matching rows and syncRosterEntry then inserts a row, enables
 * existing ones, or leaves them as they are. The singleton keeps one ContentResolver taken from
 * the SDK context when it is created.
 */
package com.obtatec.gamesdk.floatwindow.onlinerpm;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.sdk.core.GameSdk;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.permission.PermissionCallback;
import com.obtatec.permission.PermissionChecker;

import java.util.List;

public class RosterManager {
    /**
     * Taken once in the constructor, so GameSdk must already hold its context when getInstance is
     * first called.
     */
    private ContentResolver resolver;
    private Uri rosterUri = Uri.parse("content://com.amigo.settings.RosterProvider/rosters");

    public static RosterManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class defers creating the instance, and thus reading the SDK context, until the
     * first getInstance call; JVM class initialization makes that creation happen once.
     */
    private static final class SingletonHolder {
        private static final RosterManager INSTANCE = new RosterManager();
    }

    private RosterManager() {
        resolver = GameSdk.getInstance().getContext().getContentResolver();
    }

    private boolean isBootAllowed() {
        // Both entries are synced before the OR, so an already-enabled first type does not skip
        // syncing the second.
        boolean isAutoAllow = syncRosterEntry("autobootallow");
        boolean isAllow = syncRosterEntry("allowboot");
        return isAutoAllow || isAllow;
    }

    /**
     * Returns true when it wrote to the provider. Example: a status of 0 inserts a row with status
     * "1"; -1 updates every matching row to "1"; 1 writes nothing and returns false.
     */
    private boolean syncRosterEntry(String userType) {
        int queryCount = queryRosterStatus(userType);
        LogUtils.warn("OnlineRPM", "queryCount = " + queryCount);
        if (queryCount == 1) {
            return false;
        } else if (queryCount == 0) {
            insertRosterEntry(userType);
        } else {
            markRosterEnabled(userType);
        }
        return true;
    }

    // 1: an enabled entry exists; 0: no entry or query failed; -1: entries exist but none is enabled
    private int queryRosterStatus(String userType) {
        Cursor cursor = null;
        // The -1 start value survives only when rows exist and the loop finds no status "1"; a
        // null cursor, an empty cursor and any exception all give 0, which leads to an insert.
        int count = -1;
        try {
            cursor = resolver.query(rosterUri, null, "packagename = ? AND usertype = ? ", new String[]{
                    "com.obtatec.paycheckdemo", userType}, null);
            if (cursor != null) {
                if (cursor.getCount() != 0) {
                    cursor.moveToFirst();
                    int columIndex = cursor.getColumnIndex("status");
                    do {
                        String status = cursor.getString(columIndex);
                        if ("1".equals(status)) {
                            count = 1;
                            break;
                        }
                    } while (cursor.moveToNext());
                } else {
                    count = 0;
                }
            } else {
                count = 0;
            }
        } catch (Exception e) {
            count = 0;
            LogUtils.warnWithThrowable("OnlineRPM", "queryProviderWhiteListCount", e);
        } finally {
            // Closing in finally releases the cursor on the break path and when the query or a
            // read throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    private void markRosterEnabled(String userType) {
        ContentValues values = new ContentValues();
        values.put("status", "1");
        int updateCount = resolver.update(rosterUri, values, "packagename = ? AND usertype = ?", new String[]{
                "com.obtatec.paycheckdemo", userType});
        LogUtils.warn("OnlineRPM", "updateCount = " + updateCount);
    }

    private void insertRosterEntry(String userType) {
        LogUtils.warn("OnlineRPM", "insertProviderToRoster");
        ContentValues values = new ContentValues();
        values.put("usertype", userType);
        values.put("packagename", "com.obtatec.paycheckdemo");
        values.put("status", "1");
        resolver.insert(rosterUri, values);
    }

    public void requestRosterPermission() {
        PermissionChecker checker = PermissionChecker.getInstance();
        Context context = GameSdk.getInstance().getContext();
        boolean granted = checker.hasPermission(context, "com.obtatec.permission.READ_WRITE_AMIGOSETTINGS_ROSTER");
        // With the permission already held, the sync runs at once on the calling thread; otherwise
        // it runs from onPermissionsGranted after the request with code 255, and a denial only
        // logs.
        if (granted) {
            boolean hasDbUpdated = isBootAllowed();
            LogUtils.warn("OnlineRPM", "hasDbUpdated =" + hasDbUpdated + ", granted =" + granted);
            return;
        }
        PermissionCallback callback = new PermissionCallback() {

            @Override
            public void onPermissionsGranted(int requestCode, List<String> perms) {
                boolean hasDbUpdated = isBootAllowed();
                LogUtils.warn("OnlineRPM", "onPermissionsGranted hasDbUpdated =" + hasDbUpdated);
            }

            @Override
            public void onPermissionsDenied(int requestCode, List<String> perms) {
                LogUtils.warn("OnlineRPM", "onPermissionsDenied perms =" + perms);
            }
        };
        checker.requestPermissions(context, callback, 255, new String[]{"com.obtatec.permission.READ_WRITE_AMIGOSETTINGS_ROSTER"});
    }
}
