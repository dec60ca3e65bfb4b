/*
 * Opens AssistActivity with task code 101, then registers an AuthorizationBindListener in the
 * shared listener map under the same code, so the bind result leads back into this authorization
 * request.
 */
package com.obtatec.account.sdk.itf;

import android.app.Activity;
import android.content.Intent;

import com.obtatec.account.sdk.activity.AssistActivity;

class AuthorizationBindRunnable implements Runnable {
    final AuthorizationAction owner;

    AuthorizationBindRunnable(AuthorizationAction owner) {
        this.owner = owner;
    }

    public void run() {
        Intent loginIntent = new Intent(this.owner.context, AssistActivity.class);
        loginIntent.putExtra("task", 101);
        if (!(this.owner.context instanceof Activity)) {
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which a non-Activity context needs in
            // order to start an activity.
            loginIntent.addFlags(268435456);
        }
        this.owner.context.startActivity(loginIntent);
        GioneeAccount.GioneeAccountBaseListenerMap.put(Integer.valueOf(101), new AuthorizationBindListener(this));
    }
}
