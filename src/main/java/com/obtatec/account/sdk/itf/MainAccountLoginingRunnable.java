/*
 * Opens AssistActivity with task code 229 and the gn_login_main_account extra set to true. The
 * caller's listener is registered under 229 first, so results reach it directly.
 */
package com.obtatec.account.sdk.itf;

import android.app.Activity;
import android.content.Intent;

import com.obtatec.account.sdk.activity.AssistActivity;

class MainAccountLoginingRunnable implements Runnable {
    final MainAccountLoginAction owner;

    MainAccountLoginingRunnable(MainAccountLoginAction owner) {
        this.owner = owner;
    }

    public void run() {
        GioneeAccount.GioneeAccountBaseListenerMap.put(Integer.valueOf(229), this.owner.listener);
        Intent loginIntent = new Intent(this.owner.context, AssistActivity.class);
        loginIntent.putExtra("task", 229);
        loginIntent.putExtra("gn_login_main_account", true);
        // FLAG_ACTIVITY_NEW_TASK is added only for a non-Activity context.
        if (!(this.owner.context instanceof Activity)) {
            loginIntent.addFlags(268435456);
        }
        loginIntent.putExtra("app_id", this.owner.appId);
        this.owner.context.startActivity(loginIntent);
    }
}
