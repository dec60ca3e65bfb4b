package com.obtatec.account.sdk.itf;

import android.content.Context;
import android.os.Handler;

import com.obtatec.account.sdk.itf.listener.LoginResultListener;

class AuthorizationAction implements Runnable {
    final String val$appId;
    final Context val$context;
    final LoginResultListener val$listener;
    final boolean val$showLoginingLayout;
    final GioneeAccount this$0;

    AuthorizationAction(GioneeAccount account, Context context, String appId, LoginResultListener loginResultListener, boolean showLoginingLayout) {
        this.this$0 = account;
        this.val$context = context;
        this.val$appId = appId;
        this.val$listener = loginResultListener;
        this.val$showLoginingLayout = showLoginingLayout;
    }

    /**
     * Tn login goes to toLoginingActivity. Any other login binds and then authenticates, and no
     * login goes to task 209. Each UI step runs on the main looper.
     */
    public void run() {
        if (this.this$0.isAccountLogin()) {
            if (this.this$0.isTnLogin()) {
                new Handler(GioneeAccount.mContext.getMainLooper()).post(new AuthorizationTnRunnable(this));
            } else {
                new Handler(GioneeAccount.mContext.getMainLooper()).post(new AuthorizationBindRunnable(this));
            }
        } else {
            new Handler(GioneeAccount.mContext.getMainLooper()).post(new AuthorizationNotLoginRunnable(this));
        }
    }
}
