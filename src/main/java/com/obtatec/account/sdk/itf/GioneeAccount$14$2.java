package com.obtatec.account.sdk.itf;

import android.content.Intent;

import com.obtatec.account.sdk.activity.AssistActivity;

class GioneeAccount$14$2 implements Runnable {
    final GioneeAccount$14 owner;

    GioneeAccount$14$2(GioneeAccount$14 owner) {
        this.owner = owner;
    }

    public void run() {
        Intent loginIntent = new Intent(this.owner.val$context, AssistActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is set here whatever the context type. setFlags also clears any
        // other flags.
        loginIntent.setFlags(268435456);
        loginIntent.putExtra("task", 101);
        this.owner.val$context.startActivity(loginIntent);
        GioneeAccount.GioneeAccountBaseListenerMap.put(Integer.valueOf(101), new GioneeAccount$14$2$1(this));
    }
}
