package com.obtatec.permission;

import android.content.Context;

/**
 * The name some callers use for the permission check; answers through PermissionChecker.
 */
public final class PermissionHelper {
    private static final PermissionHelper instance = new PermissionHelper();

    public static PermissionHelper getInstance() {
        return instance;
    }

    public boolean hasPermission(Context context, String permission) {
        return PermissionChecker.getInstance().hasPermission(context, permission);
    }
}
