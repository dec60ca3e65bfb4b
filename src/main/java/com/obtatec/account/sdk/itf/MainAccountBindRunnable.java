/*
 * Opens AssistActivity with task code 101 and registers a MainAccountBindListener under 101.
 */
package com.obtatec.account.sdk.itf;

import android.content.Intent;

import com.obtatec.account.sdk.activity.AssistActivity;

class MainAccountBindRunnable implements Runnable {
    final MainAccountLoginAction owner;

    MainAccountBindRunnable(MainAccountLoginAction owner) {
        this.owner = owner;
    }

    public void run() {
        Intent loginIntent = new Intent(this.owner.context, AssistActivity.class);
        // setFlags replaces all flags with FLAG_ACTIVITY_NEW_TASK. Unlike the other runnables
        // here, it applies the flag even when the context is an Activity.
        loginIntent.setFlags(268435456);
        loginIntent.putExtra("task", 101);
        this.owner.context.startActivity(loginIntent);
        GioneeAccount.GioneeAccountBaseListenerMap.put(Integer.valueOf(101), new MainAccountBindListener(this));
    }
}
