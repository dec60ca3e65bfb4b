/*
 * Continues authorization on the main thread for an account with both logins, passing all four of
 * the AuthorizationAction's values to toLoginingActivity.
 */
package com.obtatec.account.sdk.itf;

class AuthorizationTnRunnable implements Runnable {
    final AuthorizationAction owner;

    AuthorizationTnRunnable(AuthorizationAction owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.account.toLoginingActivity(this.owner.context, this.owner.appId, this.owner.listener, this.owner.showLoginingLayout);
    }
}
