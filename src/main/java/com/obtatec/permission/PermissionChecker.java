package com.obtatec.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Checks runtime permissions and asks for the missing ones through AssistActivity, whose
 * AssistFragment hands the answer back to the callback kept under the request code.
 */
public final class PermissionChecker {
    private static final PermissionChecker instance = new PermissionChecker();
    private final Map<Integer, PermissionCallback> callbacks = new ConcurrentHashMap<Integer, PermissionCallback>();

    private PermissionChecker() {
    }

    public static PermissionChecker getInstance() {
        return instance;
    }

    public boolean hasPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean checkPermission(Context context, String permission) {
        return hasPermission(context, permission);
    }

    public void requestPermissions(Context context, PermissionCallback callback, int requestCode, String... permissions) {
        List<String> granted = new ArrayList<String>();
        List<String> denied = new ArrayList<String>();
        for (String permission : permissions) {
            (hasPermission(context, permission) ? granted : denied).add(permission);
        }
        if (denied.isEmpty()) {
            callback.onPermissionsGranted(requestCode, granted);
            return;
        }
        callbacks.put(requestCode, callback);
        Intent intent = new Intent(context, AssistActivity.class);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("permissions", denied.toArray(new String[denied.size()]));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void requestPermissions(final Fragment fragment, final int requestCode, final String[] permissions) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                fragment.requestPermissions(permissions, requestCode);
            }
        });
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback = callbacks.remove(requestCode);
        if (callback == null) {
            return;
        }
        List<String> granted = new ArrayList<String>();
        List<String> denied = new ArrayList<String>();
        for (int i = 0; i < permissions.length; i++) {
            boolean ok = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            (ok ? granted : denied).add(permissions[i]);
        }
        if (denied.isEmpty() && !granted.isEmpty()) {
            callback.onPermissionsGranted(requestCode, granted);
        } else {
            callback.onPermissionsDenied(requestCode, denied);
        }
    }
}
