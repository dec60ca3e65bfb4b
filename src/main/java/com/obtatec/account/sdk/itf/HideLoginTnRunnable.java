package com.obtatec.account.sdk.itf;

import com.obtatec.account.sdk.itf.utils.LogUtil;

class HideLoginTnRunnable implements Runnable {
    final HideLoginCheckRunnable this$2;

    HideLoginTnRunnable(HideLoginCheckRunnable this$2) {
        this.this$2 = this$2;
    }

    /**
     * Account login and Tn login were both confirmed on the background thread. The hidden-login V2
     * flow runs here on the main looper.
     */
    public void run() {
        LogUtil.i("TnLogin--->toLoginingActivityHideLoginV2");
        this.this$2.owner.this$0.toLoginingActivityHideLoginV2(this.this$2.owner.val$context, this.this$2.owner.val$accountAppId, this.this$2.owner.val$tokenAppId, this.this$2.owner.val$listener);
    }
}
