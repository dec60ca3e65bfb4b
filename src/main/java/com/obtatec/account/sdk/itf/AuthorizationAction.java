/*
 * Checks the account's login state on the calling thread, then posts the next UI step to the main
 * looper of the account's shared static context rather than the caller's context. If the account
 * is logged in and also has a Tn login, the flow continues to the logining screen. If it is logged
 * in without one, the bind step starts. Otherwise the not-logged-in screen opens.
 */
package com.obtatec.account.sdk.itf;

import android.content.Context;
import android.os.Handler;

import com.obtatec.account.sdk.itf.listener.LoginResultListener;

class AuthorizationAction implements Runnable {
    final String appId;
    final Context context;
    final LoginResultListener listener;
    final boolean showLoginingLayout;
    final GioneeAccount account;

    AuthorizationAction(GioneeAccount account, Context context, String appId, LoginResultListener loginResultListener, boolean showLoginingLayout) {
        this.account = account;
        this.context = context;
        this.appId = appId;
        this.listener = loginResultListener;
        this.showLoginingLayout = showLoginingLayout;
    }

    public void run() {
        if (this.account.isAccountLogin()) {
            if (this.account.isTnLogin()) {
                new Handler(GioneeAccount.mContext.getMainLooper()).post(new AuthorizationTnRunnable(this));
            } else {
                new Handler(GioneeAccount.mContext.getMainLooper()).post(new AuthorizationBindRunnable(this));
            }
        } else {
            new Handler(GioneeAccount.mContext.getMainLooper()).post(new AuthorizationNotLoginRunnable(this));
        }
    }
}
