/*
 * Starts AssistActivity with task code 106 for a user with no account login and registers the
 * caller's listener directly under 106. Unlike the verify path, nothing here marks the fingerprint
 * as bound.
 */
package com.obtatec.account.sdk.itf;

import android.app.Activity;
import android.content.Intent;

import com.obtatec.account.sdk.activity.AssistActivity;

class FingerPrintInfoLoginRunnable implements Runnable {
    final FingerPrintInfoAction owner;

    FingerPrintInfoLoginRunnable(FingerPrintInfoAction owner) {
        this.owner = owner;
    }

    public void run() {
        Intent intent = new Intent(this.owner.context, AssistActivity.class);
        intent.putExtra("task", 106);
        if (!(this.owner.context instanceof Activity)) {
            // FLAG_ACTIVITY_NEW_TASK is added only for a non-Activity context, which needs it to
            // start an activity.
            intent.addFlags(268435456);
        }
        this.owner.context.startActivity(intent);
        GioneeAccount.GioneeAccountBaseListenerMap.put(Integer.valueOf(106), this.owner.listener);
    }
}
