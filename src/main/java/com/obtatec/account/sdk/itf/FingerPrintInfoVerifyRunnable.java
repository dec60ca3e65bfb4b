package com.obtatec.account.sdk.itf;

import com.obtatec.account.sdk.itf.vo.LoginInfo;

class FingerPrintInfoVerifyRunnable implements Runnable {
    final LoginInfo loginInfo;
    final FingerPrintInfoAction owner;

    FingerPrintInfoVerifyRunnable(FingerPrintInfoAction owner, LoginInfo loginInfo) {
        this.owner = owner;
        this.loginInfo = loginInfo;
    }

    /**
     * Runs on the main looper; FingerPrintInfoVerifyListener passes the verification result on to the
     * caller's listener.
     */
    public void run() {
        this.owner.account.verify(this.owner.context, this.loginInfo, new FingerPrintInfoVerifyListener(this));
    }
}
