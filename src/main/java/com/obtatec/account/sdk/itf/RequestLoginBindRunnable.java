/*
 * Opens AssistActivity for the bind step with task code 101, forwarding the request's info text
 * when there is one, and registers a RequestLoginBindListener under 101.
 */
package com.obtatec.account.sdk.itf;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.obtatec.account.sdk.activity.AssistActivity;

class RequestLoginBindRunnable implements Runnable {
    final RequestLoginAction owner;

    RequestLoginBindRunnable(RequestLoginAction owner) {
        this.owner = owner;
    }

    public void run() {
        Intent loginIntent = new Intent(this.owner.context, AssistActivity.class);
        if (!(this.owner.context instanceof Activity)) {
            // setFlags overwrites any existing flags with FLAG_ACTIVITY_NEW_TASK, and only for a
            // non-Activity context.
            loginIntent.setFlags(268435456);
        }
        // TextUtils.isEmpty is true for both null and "", so neither one adds an info extra.
        if (!TextUtils.isEmpty(this.owner.requestLoginVo.getInfo())) {
            loginIntent.putExtra("info", this.owner.requestLoginVo.getInfo());
        }
        loginIntent.putExtra("task", 101);
        this.owner.context.startActivity(loginIntent);
        GioneeAccount.GioneeAccountBaseListenerMap.put(Integer.valueOf(101), new RequestLoginBindListener(this));
    }
}
