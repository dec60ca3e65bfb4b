package com.obtatec.account.sdk.itf;

import com.obtatec.account.sdk.itf.vo.LoginInfo;

class FingerPrintInfoVerifyRunnable implements Runnable {
    final LoginInfo val$loginInfo;
    final FingerPrintInfoAction owner;

    FingerPrintInfoVerifyRunnable(FingerPrintInfoAction owner, LoginInfo loginInfo) {
        this.owner = owner;
        this.val$loginInfo = loginInfo;
    }

    /**
     * Runs on the main looper; FingerPrintInfoVerifyListener passes the verification result on to the
     * caller's listener.
     */
    public void run() {
        this.owner.this$0.verify(this.owner.val$context, this.val$loginInfo, new FingerPrintInfoVerifyListener(this));
    }
}
