/*
 * Ends hidden-login authorization on the main thread by reporting error code 91021 to the result
 * listener, without opening any screen.
 */
package com.obtatec.account.sdk.itf;

import com.obtatec.account.sdk.itf.utils.LogUtil;

class HideLoginUnloginRunnable implements Runnable {
    final HideLoginCheckRunnable owner;

    HideLoginUnloginRunnable(HideLoginCheckRunnable owner) {
        this.owner = owner;
    }

    public void run() {
        LogUtil.i("onError=unlogin");
        this.owner.owner.listener.onError(91021);
    }
}
