package com.obtatec.account.sdk.itf;

class GioneeAccount$14$3 implements Runnable {
    final GioneeAccount$14 owner;

    GioneeAccount$14$3(GioneeAccount$14 owner) {
        this.owner = owner;
    }

    public void run() {
        // Not logged in, so this hands off to login with the same arguments.
        this.owner.this$0.login(this.owner.val$context, this.owner.val$appId, this.owner.val$listener);
    }
}
