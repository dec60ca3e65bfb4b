package com.obtatec.account.sdk.itf.listener;

/** Listener of the account SDK, as its callers use it. */
public interface GetLoginInfoListener extends GioneeAccountBaseListener {
    void onUnLogin();

    void onPhoneLogin(com.obtatec.account.sdk.itf.vo.LoginInfo info);

    void onSinaWeiBoLogin(com.obtatec.account.sdk.itf.vo.LoginInfo info);

    void onQQLogin(com.obtatec.account.sdk.itf.vo.LoginInfo info);

    void onEmailLogin(com.obtatec.account.sdk.itf.vo.LoginInfo info);

    void onUnKownLogin(com.obtatec.account.sdk.itf.vo.LoginInfo info);

    void onError(Object result);
}
