/*
 * Continues hidden-login authorization on the main thread when the recheck finds both logins
 * present. It uses the same call and arguments as HideLoginAuthorizationListener.onLogin.
 */
package com.obtatec.account.sdk.itf;

import com.obtatec.account.sdk.itf.utils.LogUtil;

class HideLoginTnRunnable implements Runnable {
    final HideLoginCheckRunnable owner;

    HideLoginTnRunnable(HideLoginCheckRunnable owner) {
        this.owner = owner;
    }

    public void run() {
        LogUtil.i("TnLogin--->toLoginingActivityHideLoginV2");
        this.owner.owner.account.toLoginingActivityHideLoginV2(this.owner.owner.context, this.owner.owner.accountAppId, this.owner.owner.tokenAppId, this.owner.owner.listener);
    }
}
