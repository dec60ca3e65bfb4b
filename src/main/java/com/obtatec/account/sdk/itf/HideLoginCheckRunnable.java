/*
 * Rechecks the login state after an unlogin report and posts the outcome to the main looper of the
 * shared static context.
 */
package com.obtatec.account.sdk.itf;

import android.os.Handler;

class HideLoginCheckRunnable implements Runnable {
    final HideLoginAuthorizationListener owner;

    HideLoginCheckRunnable(HideLoginAuthorizationListener owner) {
        this.owner = owner;
    }

    public void run() {
        // Both the account login and the Tn login must hold to go on. If either one is missing,
        // the result is the unlogin error.
        if (!this.owner.account.isAccountLogin() || !this.owner.account.isTnLogin()) {
            new Handler(GioneeAccount.mContext.getMainLooper()).post(new HideLoginUnloginRunnable(this));
        } else {
            new Handler(GioneeAccount.mContext.getMainLooper()).post(new HideLoginTnRunnable(this));
        }
    }
}
