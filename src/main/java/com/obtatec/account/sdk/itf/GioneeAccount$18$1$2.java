package com.obtatec.account.sdk.itf;

import com.obtatec.account.sdk.itf.utils.LogUtil;

class GioneeAccount$18$1$2 implements Runnable {
    final GioneeAccount$18$1 this$2;

    GioneeAccount$18$1$2(GioneeAccount$18$1 this$2) {
        this.this$2 = this$2;
    }

    /**
     * Reports 91021 to the caller, the case logged as unlogin.
     */
    public void run() {
        LogUtil.i("onError=unlogin");
        this.this$2.owner.val$listener.onError(91021);
    }
}
