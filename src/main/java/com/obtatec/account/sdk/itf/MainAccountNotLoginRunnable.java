package com.obtatec.account.sdk.itf;

class MainAccountNotLoginRunnable implements Runnable {
    final MainAccountLoginAction owner;

    MainAccountNotLoginRunnable(MainAccountLoginAction owner) {
        this.owner = owner;
    }

    public void run() {
        // Not logged in, so this hands off to login with the same arguments.
        this.owner.this$0.login(this.owner.val$context, this.owner.val$appId, this.owner.val$listener);
    }
}
