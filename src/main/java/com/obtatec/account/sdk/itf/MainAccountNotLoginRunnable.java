/*
 * With no account login, hands the request to login on the main thread with the original context,
 * app id and listener.
 */
package com.obtatec.account.sdk.itf;

class MainAccountNotLoginRunnable implements Runnable {
    final MainAccountLoginAction owner;

    MainAccountNotLoginRunnable(MainAccountLoginAction owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.account.login(this.owner.context, this.owner.appId, this.owner.listener);
    }
}
