package com.obtatec.account.sdk.itf;

import android.content.Context;
import android.os.Handler;

import com.obtatec.account.sdk.itf.listener.LoginResultListener;

class MainAccountLoginAction implements Runnable {
    final String val$appId;
    final Context val$context;
    final LoginResultListener val$listener;
    final GioneeAccount this$0;

    MainAccountLoginAction(GioneeAccount account, LoginResultListener loginResultListener, Context context, String appId) {
        this.this$0 = account;
        this.val$listener = loginResultListener;
        this.val$context = context;
        this.val$appId = appId;
    }

    /**
     * Tn login leads to task 229 with the main-account flag. Any other login binds first and then
     * retries, and no login goes straight to login. Every launch happens on the main looper.
     */
    public void run() {
        if (this.this$0.isAccountLogin()) {
            if (this.this$0.isTnLogin()) {
                new Handler(GioneeAccount.mContext.getMainLooper()).post(new MainAccountLoginingRunnable(this));
            } else {
                new Handler(GioneeAccount.mContext.getMainLooper()).post(new MainAccountBindRunnable(this));
            }
        } else {
            new Handler(GioneeAccount.mContext.getMainLooper()).post(new MainAccountNotLoginRunnable(this));
        }
    }
}
