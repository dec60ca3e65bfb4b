package com.obtatec.account.sdk.itf;

import android.content.Context;

import com.obtatec.account.sdk.itf.listener.IsLoginedListener;
import com.obtatec.account.sdk.itf.listener.LoginResultListener;
import com.obtatec.account.sdk.itf.utils.LogUtil;

class HideLoginAuthorizationListener implements IsLoginedListener {
    final String val$accountAppId;
    final Context val$context;
    final LoginResultListener val$listener;
    final GioneeAccount this$0;
    final String val$tokenAppId;

    HideLoginAuthorizationListener(GioneeAccount account, Context context, String accountAppId, String tokenAppId, LoginResultListener loginResultListener) {
        this.this$0 = account;
        this.val$context = context;
        this.val$accountAppId = accountAppId;
        this.val$tokenAppId = tokenAppId;
        this.val$listener = loginResultListener;
    }

    public void onUnLogin() {
        // Login state is checked again on a new thread, and the outcome is posted back to the main
        // looper.
        new Thread(new HideLoginCheckRunnable(this)).start();
    }

    public void onLogin() {
        LogUtil.i("onLogin--->toLoginingActivityHideLoginV2");
        // Called directly on the callback's thread, unlike the unlogin path.
        this.this$0.toLoginingActivityHideLoginV2(this.val$context, this.val$accountAppId, this.val$tokenAppId, this.val$listener);
    }

    public void onError(Object result) {
        LogUtil.i("onError--->ResponseCode.CONNECT_ERROR");
        // Every error maps to 91019, the code logged as CONNECT_ERROR. The result object is not
        // inspected.
        this.val$listener.onError(91019);
    }
}
