package com.obtatec.account.sdk.itf;

import com.obtatec.account.sdk.itf.vo.LoginInfo;

class GioneeAccount$10$1 implements Runnable {
    final LoginInfo val$loginInfo;
    final GioneeAccount$10 owner;

    GioneeAccount$10$1(GioneeAccount$10 owner, LoginInfo loginInfo) {
        this.owner = owner;
        this.val$loginInfo = loginInfo;
    }

    /**
     * Runs on the main looper; GioneeAccount$10$1$1 passes the verification result on to the
     * caller's listener.
     */
    public void run() {
        this.owner.this$0.verify(this.owner.val$context, this.val$loginInfo, new GioneeAccount$10$1$1(this));
    }
}
