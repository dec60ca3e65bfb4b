/*
 * Starts login for a user with no account login. It registers the caller's listener under task
 * code 102 and copies the request's app id, SNS, token and info options into the intent. The
 * intent then targets either the account app's LoginActivity, started for a result, or
 * AssistActivity.
 */
package com.obtatec.account.sdk.itf;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.obtatec.account.sdk.activity.AssistActivity;

class RequestLoginStartRunnable implements Runnable {
    final RequestLoginAction owner;

    RequestLoginStartRunnable(RequestLoginAction owner) {
        this.owner = owner;
    }

    public void run() {
        GioneeAccount.GioneeAccountBaseListenerMap.put(Integer.valueOf(102), this.owner.resultListener);
        Intent tnLoginintent = new Intent();
        tnLoginintent.putExtra("task", 102);
        tnLoginintent.putExtra("LOGIN_GN_ACCOUNT", true);
        tnLoginintent.putExtra("app_id", this.owner.requestLoginVo.getAppid());
        tnLoginintent.putExtra("isShowSNSLogin", this.owner.requestLoginVo.isShowSnsLogin());
        tnLoginintent.putExtra("getToken", this.owner.requestLoginVo.isGetToken());
        if (!TextUtils.isEmpty(this.owner.requestLoginVo.getInfo())) {
            tnLoginintent.putExtra("info", this.owner.requestLoginVo.getInfo());
        }
        if (!(this.owner.context instanceof Activity)) {
            tnLoginintent.setFlags(268435456);
        }
        // When isNoAssistActivity is set, the intent names LoginActivity in the
        // com.obtatec.account package and is started for a result, with the request's id as the
        // request code. Because of the cast, the context must be an Activity on this path.
        if (this.owner.requestLoginVo.isNoAssistActivity()) {
            tnLoginintent.setClassName("com.obtatec.account", "com.obtatec.account.activity.LoginActivity");
            ((Activity) this.owner.context).startActivityForResult(tnLoginintent, this.owner.requestLoginVo.getRequestID());
            return;
        }
        // Otherwise the component is set only now, after all extras and flags, and the outcome is
        // expected through the listener registered under 102.
        tnLoginintent.setClass(this.owner.context, AssistActivity.class);
        this.owner.context.startActivity(tnLoginintent);
    }
}
