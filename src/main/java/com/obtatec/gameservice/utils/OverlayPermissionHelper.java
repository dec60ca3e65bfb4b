/*
 * Asks the user for the draw-over-other-apps permission through a modal dialog and reports the
 * outcome as a toast. showPermissionDialogIfNeeded shows the dialog only when ServiceCompat
 * reports the permission missing. Its settings button either hands off to PermissionRomHelper or
 * opens the system overlay settings screen, both started with REQUEST_CODE. The activity must
 * forward its activity results to handleOverlayResult for the outcome to be reported.
 */
package com.obtatec.gameservice.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;

import com.obtatec.gameservice.adaptive.ServiceCompat;

import java.lang.reflect.Field;

public class OverlayPermissionHelper {
    /**
     * Ties the settings launch to handleOverlayResult's filter, so it must differ from other
     * request codes the host activity uses.
     */
    private static final int REQUEST_CODE = 255;

    public static void showPermissionDialogIfNeeded(Activity activity) {
        if (ServiceCompat.hasOverlayPermission(activity)) return;
        new OverlayPermissionDialog(activity).show();
    }

    public static void handleOverlayResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (REQUEST_CODE != requestCode) {
            return;
        }
        // resultCode and data are ignored; the permission itself is queried again to decide which
        // toast to show.
        if (ServiceCompat.hasOverlayPermission(activity)) {
            ToastUtil2.show2(ResourceIds.StringIds.overlayPermissionGrantedSuccess);
        } else {
            ToastUtil2.show2(ResourceIds.StringIds.overlayPermissionGrantedFailed);
        }
    }

    private static class OverlayPermissionDialog extends Dialog {

        protected Activity activity;

        public OverlayPermissionDialog(Activity activity) {
            super(activity, ResourceIds.StyleIds.quitDialog);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.activity = activity;
            // The dialog can be left only through its buttons, not by back or outside taps.
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }

        private void bindButtons() {
            final View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel and close both count as refusal and show the failure toast.
                    ToastUtil2.show2(ResourceIds.StringIds.overlayPermissionGrantedFailed);
                    dismiss();
                }
            };
            this.findViewById(ResourceIds.ViewIds.permissionCancel).setOnClickListener(listener);
            this.findViewById(ResourceIds.ViewIds.requestPermissionClose).setOnClickListener(listener);
            this.findViewById(ResourceIds.ViewIds.goSetting).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();

                    // Some ROMs have their own permission screen; fall back to the system settings otherwise.
                    if (PermissionRomHelper.isSpecialRom() && PermissionRomHelper.tryRequestPermission(activity, REQUEST_CODE)) {
                        return;
                    }

                    openOverlaySettings();
                }
            });
        }

        private void openOverlaySettings() {
            // The action name comes from Settings by reflection, falling back to the literal when
            // the field is missing; the package URI limits the screen to this app.
            final Intent intent = new Intent(readStringField(Settings.class, "ACTION_MANAGE_OVERLAY_PERMISSION",
                    "android.settings.action.MANAGE_OVERLAY_PERMISSION"), Uri.parse("package:"
                    + activity.getPackageName()));
            activity.startActivityForResult(intent, REQUEST_CODE);
        }

        // Reads a public static field by reflection, returning the default when it is absent or null.
        private static String readStringField(@SuppressWarnings("rawtypes") Class clazz, String fieldName, String defaultValue) {
            try {
                Field field = clazz.getField(fieldName);
                if (field != null) {
                    Object result = field.get(null);
                    // A null field value keeps the default rather than becoming the text "null".
                    if (result != null) defaultValue = String.valueOf(result);
                }
            } catch (Exception e) {
                LogUtils.warnWithThrowable("OverlayPermissionManager", LogUtils.getCallerMethod(), e);
            }
            return defaultValue;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(ResourceIds.LayoutIds.requestPermissionLayout);
            // Must follow setContentView, because findViewById returns null before the layout is
            // set.
            bindButtons();
        }
    }
}
