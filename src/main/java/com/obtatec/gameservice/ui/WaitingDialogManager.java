/*
 * Shows one reusable, non-cancelable waiting dialog after a delay, and lets dismiss cancel a show
 * that is still pending. show records the current generation and posts to GameSdk; if no dismiss
 * happened in between, showDialog creates the dialog if needed, sets the message view and
 * schedules showDialogTask 500 ms later. dismiss advances the generation, removes the pending
 * task, closes the dialog and drops the dialog and the activity, so the next show builds a new
 * dialog for the new activity.
 */
package com.obtatec.gameservice.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.widget.TextView;

import app.sdk.core.GameSdk;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ResourceIds;

public class WaitingDialogManager {
    private static volatile WaitingDialogManager instance;
    private AlertDialog dialog;
    private Activity activity;
    private static long showDelayMs = 500;
    /**
     * new Handler() binds to the looper of the thread that first calls getInstance, and
     * showDialogTask runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Advanced by dismiss so that show requests queued before it are skipped.
     */
    private volatile int showGeneration;

    private Runnable showDialogTask = new Runnable() {
        public void run() {
            // The dialog is null when dismiss has run since scheduling; the null check lets the
            // task end without effect.
            if (dialog != null) {
                dialog.show();
                LogUtils.debug("WaittingDialog", "Show=============");
            }
        }
    };

    private WaitingDialogManager() {

    }

    public static synchronized WaitingDialogManager getInstance() {
        if (instance == null) {
            instance = new WaitingDialogManager();
        }
        return instance;
    }

    private void showDialog(final Activity targetActivity, final CharSequence msg, long delay) {
    	long showDelay = showDelayMs;
        activity = targetActivity;
        // The dialog is reused across show calls until dismiss; it is built with the activity
        // assigned on the line above.
        if (dialog == null) {
            dialog = createDialog();
        }
        TextView textView = new TextView(targetActivity);
        textView.setText(msg);
        textView.setPadding(GameUtils.getDimensionPx(ResourceIds.DimenIds.floatSilentInstallDialogPaddingHorizon),
                GameUtils.getDimensionPx(ResourceIds.DimenIds.floatSilentInstallDialogPaddingVertical),
                GameUtils.getDimensionPx(ResourceIds.DimenIds.floatSilentInstallDialogPaddingHorizon),
                GameUtils.getDimensionPx(ResourceIds.DimenIds.floatSilentInstallDialogPaddingVertical));
        textView.setLineSpacing(0, 1.3f);
        // Each call replaces the message view, so the latest message is the one shown.
        dialog.setView(textView);
        handler.postDelayed(showDialogTask, showDelay);
    }

    private AlertDialog createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        return builder.create();
    }

    public void show(final Activity targetActivity, final CharSequence msg) {
        // For example, show captures generation 3; if dismiss raises it to 4 before the posted
        // runnable runs, the runnable returns without showing.
        final int generation = showGeneration;
    	GameSdk.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (generation != showGeneration) {
                    return;
                }
                showDialog(targetActivity, msg, showDelayMs);
            }
        });
       
    }

    public void dismiss() {
        showGeneration++;
        // removeCallbacks stops a show that has been scheduled but has not run yet.
        handler.removeCallbacks(showDialogTask);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        activity = null;
        dialog = null;
        LogUtils.debug("WaittingDialog", "dismiss=============");
    }

}
