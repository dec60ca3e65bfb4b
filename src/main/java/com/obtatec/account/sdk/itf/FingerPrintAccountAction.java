/*
 * Looks up the current account for a fingerprint caller on the calling thread, then delivers the
 * answer through the main looper of the shared static context. If the account is logged in, the
 * username and user id are read here and passed to FingerPrintAccountInfoRunnable. Otherwise
 * FingerPrintAccountFallbackRunnable asks the account object for the info.
 */
package com.obtatec.account.sdk.itf;

import android.content.Context;
import android.os.Handler;

import com.obtatec.account.sdk.itf.listener.GetAmigoAccountInfoListener;

class FingerPrintAccountAction implements Runnable {
    final GioneeAccount account;
    final Context context;
    final GetAmigoAccountInfoListener listener;

    FingerPrintAccountAction(GioneeAccount account, GetAmigoAccountInfoListener getAmigoAccountInfoListener, Context context) {
        this.account = account;
        this.listener = getAmigoAccountInfoListener;
        this.context = context;
    }

    public void run() {
        if (this.account.isAccountLogin()) {
            String tn = this.account.getUsername();
            String uid = this.account.getUserId();
            new Handler(GioneeAccount.mContext.getMainLooper()).post(new FingerPrintAccountInfoRunnable(this, tn, uid));
            // The return keeps the fallback from also being posted.
            return;
        }
        new Handler(GioneeAccount.mContext.getMainLooper()).post(new FingerPrintAccountFallbackRunnable(this));
    }
}
