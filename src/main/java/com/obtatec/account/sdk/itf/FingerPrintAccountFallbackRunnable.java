/*
 * Used when no account is logged in: on the main thread it defers to getAmigoAccountInfoForFP with
 * the original context and listener.
 */
package com.obtatec.account.sdk.itf;

class FingerPrintAccountFallbackRunnable implements Runnable {
    final FingerPrintAccountAction owner;

    FingerPrintAccountFallbackRunnable(FingerPrintAccountAction owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.account.getAmigoAccountInfoForFP(this.owner.context, this.owner.listener);
    }
}
