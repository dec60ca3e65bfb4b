package com.obtatec.account.sdk.itf;

import com.obtatec.account.sdk.itf.vo.LoginInfo;

class FingerPrintAccountInfoRunnable implements Runnable {
    private final String val$tn;
    private final String val$uid;
    final FingerPrintAccountAction owner;

    FingerPrintAccountInfoRunnable(FingerPrintAccountAction owner, String tn, String uid) {
        this.owner = owner;
        this.val$tn = tn;
        this.val$uid = uid;
    }

    /**
     * Builds a LoginInfo holding only the name and uid. Both were read from the account before
     * posting.
     */
    public void run() {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setName(this.val$tn);
        loginInfo.setUid(this.val$uid);
        this.owner.val$listener.onComplete(loginInfo);
    }
}
