package com.obtatec.gamesdk.ui;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The one waiting dialog: a spinner with a message, shown over an activity until dismissed.
 */
public class WaittingDialog {
    private static WaittingDialog sInstance;
    private ProgressDialog mDialog;

    public static synchronized WaittingDialog getInstance() {
        if (sInstance == null) {
            sInstance = new WaittingDialog();
        }
        return sInstance;
    }

    public void showDialog(Activity activity, String message) {
        dismissDialog();
        mDialog = new ProgressDialog(activity);
        mDialog.setMessage(message);
        mDialog.setCancelable(false);
        mDialog.show();
    }

    public void dismissDialog() {
        if (mDialog != null) {
            try {
                mDialog.dismiss();
            } catch (Exception e) {
                // the activity is gone, and its dialog with it
            }
            mDialog = null;
        }
    }
}
