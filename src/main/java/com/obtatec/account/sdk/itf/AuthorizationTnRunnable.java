package com.obtatec.account.sdk.itf;

class AuthorizationTnRunnable implements Runnable {
    final AuthorizationAction owner;

    AuthorizationTnRunnable(AuthorizationAction owner) {
        this.owner = owner;
    }

    public void run() {
        // A Tn login is already present, so this goes straight to toLoginingActivity with the
        // caller's layout flag.
        this.owner.this$0.toLoginingActivity(this.owner.val$context, this.owner.val$appId, this.owner.val$listener, this.owner.val$showLoginingLayout);
    }
}
