package com.obtatec.account.sdk.itf;

import com.obtatec.account.sdk.itf.listener.VerifyListener;

class FingerPrintInfoVerifyListener implements VerifyListener {
    final FingerPrintInfoVerifyRunnable this$2;

    FingerPrintInfoVerifyListener(FingerPrintInfoVerifyRunnable this$2) {
        this.this$2 = this$2;
    }

    /**
     * Verification passed, so the fingerprint flag is set before the caller gets the captured
     * login info.
     */
    public void onSucess(Object data) {
        this.this$2.owner.this$0.setFingerPrintBinded();
        this.this$2.owner.val$listener.onComplete(this.this$2.val$loginInfo);
    }

    public void onCancel(Object data) {
        this.this$2.owner.val$listener.onCancel(null);
    }
}
