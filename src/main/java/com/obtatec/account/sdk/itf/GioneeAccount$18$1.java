package com.obtatec.account.sdk.itf;

import android.os.Handler;

class GioneeAccount$18$1 implements Runnable {
    final GioneeAccount$18 owner;

    GioneeAccount$18$1(GioneeAccount$18 owner) {
        this.owner = owner;
    }

    /**
     * This runs on its own thread. Anything short of account login plus Tn login is reported as an
     * error.
     */
    public void run() {
        if (!this.owner.this$0.isAccountLogin() || !this.owner.this$0.isTnLogin()) {
            new Handler(GioneeAccount.mContext.getMainLooper()).post(new GioneeAccount$18$1$2(this));
        } else {
            new Handler(GioneeAccount.mContext.getMainLooper()).post(new GioneeAccount$18$1$1(this));
        }
    }
}
