/*
 * Wraps the username and user id read by FingerPrintAccountAction into a new LoginInfo and
 * completes the caller's listener with it on the main thread.
 */
package com.obtatec.account.sdk.itf;

import com.obtatec.account.sdk.itf.vo.LoginInfo;

class FingerPrintAccountInfoRunnable implements Runnable {
    /**
     * Holds the value from getUsername, which is stored through setName.
     */
    private final String tn;
    private final String uid;
    final FingerPrintAccountAction owner;

    FingerPrintAccountInfoRunnable(FingerPrintAccountAction owner, String tn, String uid) {
        this.owner = owner;
        this.tn = tn;
        this.uid = uid;
    }

    public void run() {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setName(this.tn);
        loginInfo.setUid(this.uid);
        this.owner.listener.onComplete(loginInfo);
    }
}
