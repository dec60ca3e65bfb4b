/*
 * Opens the login screen for a user with no account login. It registers the caller's own
 * LoginResultListener under task code 209, then starts AssistActivity with that task and the app
 * id.
 */
package com.obtatec.account.sdk.itf;

import android.app.Activity;
import android.content.Intent;

import com.obtatec.account.sdk.activity.AssistActivity;

class AuthorizationNotLoginRunnable implements Runnable {
    final AuthorizationAction owner;

    AuthorizationNotLoginRunnable(AuthorizationAction owner) {
        this.owner = owner;
    }

    public void run() {
        GioneeAccount.GioneeAccountBaseListenerMap.put(Integer.valueOf(209), this.owner.listener);
        Intent intent = new Intent(this.owner.context, AssistActivity.class);
        if (!(this.owner.context instanceof Activity)) {
            // FLAG_ACTIVITY_NEW_TASK is added only when the context is not an Activity, which
            // needs it to start one.
            intent.addFlags(268435456);
        }
        intent.putExtra("task", 209);
        intent.putExtra("app_id", this.owner.appId);
        this.owner.context.startActivity(intent);
    }
}
