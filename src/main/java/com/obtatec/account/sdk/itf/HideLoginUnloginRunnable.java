package com.obtatec.account.sdk.itf;

import com.obtatec.account.sdk.itf.utils.LogUtil;

class HideLoginUnloginRunnable implements Runnable {
    final HideLoginCheckRunnable this$2;

    HideLoginUnloginRunnable(HideLoginCheckRunnable this$2) {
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
