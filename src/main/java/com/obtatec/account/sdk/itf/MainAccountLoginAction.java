/*
 * Routes a main-account login request by its login state, checked on the calling thread, and posts
 * the chosen step to the main looper of the shared static context. Logged in with a Tn login leads
 * to MainAccountLoginingRunnable. Logged in without one leads to the bind step. Not logged in
 * leads to login.
 */
package com.obtatec.account.sdk.itf;

import android.content.Context;
import android.os.Handler;

import com.obtatec.account.sdk.itf.listener.LoginResultListener;

class MainAccountLoginAction implements Runnable {
    final String appId;
    final Context context;
    final LoginResultListener listener;
    final GioneeAccount account;

    MainAccountLoginAction(GioneeAccount account, LoginResultListener loginResultListener, Context context, String appId) {
        this.account = account;
        this.listener = loginResultListener;
        this.context = context;
        this.appId = appId;
    }

    public void run() {
        if (this.account.isAccountLogin()) {
            // isTnLogin is consulted only after isAccountLogin is true.
            if (this.account.isTnLogin()) {
                new Handler(GioneeAccount.mContext.getMainLooper()).post(new MainAccountLoginingRunnable(this));
            } else {
                new Handler(GioneeAccount.mContext.getMainLooper()).post(new MainAccountBindRunnable(this));
            }
        } else {
            new Handler(GioneeAccount.mContext.getMainLooper()).post(new MainAccountNotLoginRunnable(this));
        }
    }
}
