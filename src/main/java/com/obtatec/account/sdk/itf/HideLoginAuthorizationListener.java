/*
 * Drives hidden-login authorization from the result of a login check. onLogin goes straight to
 * toLoginingActivityHideLoginV2 with both app ids. onUnLogin checks the account again through
 * HideLoginCheckRunnable, which can still end in that same call. onError reports code 91019 to the
 * result listener.
 */
package com.obtatec.account.sdk.itf;

import android.content.Context;

import com.obtatec.account.sdk.itf.listener.IsLoginedListener;
import com.obtatec.account.sdk.itf.listener.LoginResultListener;
import com.obtatec.account.sdk.itf.utils.LogUtil;

class HideLoginAuthorizationListener implements IsLoginedListener {
    final String accountAppId;
    final Context context;
    final LoginResultListener listener;
    final GioneeAccount account;
    final String tokenAppId;

    HideLoginAuthorizationListener(GioneeAccount account, Context context, String accountAppId, String tokenAppId, LoginResultListener loginResultListener) {
        this.account = account;
        this.context = context;
        this.accountAppId = accountAppId;
        this.tokenAppId = tokenAppId;
        this.listener = loginResultListener;
    }

    public void onUnLogin() {
        // The recheck runs on a new thread, and HideLoginCheckRunnable posts its outcome back to
        // the main looper.
        new Thread(new HideLoginCheckRunnable(this)).start();
    }

    public void onLogin() {
        LogUtil.i("onLogin--->toLoginingActivityHideLoginV2");
        this.account.toLoginingActivityHideLoginV2(this.context, this.accountAppId, this.tokenAppId, this.listener);
    }

    public void onError(Object result) {
        LogUtil.i("onError--->ResponseCode.CONNECT_ERROR");
        this.listener.onError(91019);
    }
}
