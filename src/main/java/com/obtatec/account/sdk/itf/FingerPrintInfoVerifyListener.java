/*
 * Handles the verify screen's outcome for FingerPrintInfoVerifyRunnable.
 */
package com.obtatec.account.sdk.itf;

import com.obtatec.account.sdk.itf.listener.VerifyListener;

class FingerPrintInfoVerifyListener implements VerifyListener {
    final FingerPrintInfoVerifyRunnable owner;

    FingerPrintInfoVerifyListener(FingerPrintInfoVerifyRunnable owner) {
        this.owner = owner;
    }

    public void onSucess(Object data) {
        // The account is marked fingerprint-bound before the caller learns of success. The caller
        // then gets the LoginInfo fetched earlier, not the callback's data.
        this.owner.owner.account.setFingerPrintBinded();
        this.owner.owner.listener.onComplete(this.owner.loginInfo);
    }

    public void onCancel(Object data) {
        // A cancel drops the callback's data and passes null.
        this.owner.owner.listener.onCancel(null);
    }
}
