/*
 * Routes a RequestLoginVo-based login by the account's state, which is read once into two locals
 * so every branch sees the same snapshot. Logged in with a Tn login, it fetches a token directly
 * with GetGioneeTokenTaskV2 for the request's app id. Logged in without one, it posts the bind
 * step. Not logged in, it posts RequestLoginStartRunnable.
 */
package com.obtatec.account.sdk.itf;

import android.content.Context;
import android.os.Handler;

import com.obtatec.account.sdk.itf.listener.LoginResultListener;
import com.obtatec.account.sdk.itf.task.token.GetGioneeTokenTaskV2;
import com.obtatec.account.sdk.itf.vo.request.RequestLoginVo;

class RequestLoginAction implements Runnable {
    final Context context;
    final RequestLoginVo requestLoginVo;
    final LoginResultListener resultListener;
    final GioneeAccount account;

    RequestLoginAction(GioneeAccount account, LoginResultListener loginResultListener, RequestLoginVo requestLoginVo, Context context) {
        this.account = account;
        this.resultListener = loginResultListener;
        this.requestLoginVo = requestLoginVo;
        this.context = context;
    }

    public void run() {
        boolean isLogin = this.account.isAccountLogin();
        boolean isTnlogin = this.account.isTnLogin();
        if (isLogin && isTnlogin) {
            // Only this branch skips the main-thread Handler. It builds the task with the shared
            // static context rather than the caller's context.
            new GetGioneeTokenTaskV2(this.resultListener, GioneeAccount.mContext).execute(new String[]{this.requestLoginVo.getAppid()});
        } else if (isLogin && !isTnlogin) {
            new Handler(GioneeAccount.mContext.getMainLooper()).post(new RequestLoginBindRunnable(this));
        } else if (!isLogin) {
            new Handler(GioneeAccount.mContext.getMainLooper()).post(new RequestLoginStartRunnable(this));
        }
    }
}
