/*
 * Decides off the main thread which fingerprint step to show, then posts it to the main looper of
 * the shared static context. A logged-in account with phone-or-email login info goes to
 * FingerPrintInfoVerifyRunnable, which carries that info. A logged-in account without that info
 * goes to FingerPrintInfoBindRunnable. No login goes to FingerPrintInfoLoginRunnable.
 */
package com.obtatec.account.sdk.itf;

import android.content.Context;
import android.os.Handler;

import com.obtatec.account.sdk.itf.listener.GetAmigoAccountInfoListener;
import com.obtatec.account.sdk.itf.vo.LoginInfo;

class FingerPrintInfoAction implements Runnable {
    final GioneeAccount account;
    final Context context;
    final GetAmigoAccountInfoListener listener;

    FingerPrintInfoAction(GioneeAccount account, Context context, GetAmigoAccountInfoListener getAmigoAccountInfoListener) {
        this.account = account;
        this.context = context;
        this.listener = getAmigoAccountInfoListener;
    }

    public void run() {
        if (this.account.isAccountLogin()) {
            LoginInfo loginInfo = this.account.getPhoneOrEmailLoginInfo();
            // A null LoginInfo selects the bind step instead of verification.
            if (loginInfo != null) {
                new Handler(GioneeAccount.mContext.getMainLooper()).post(new FingerPrintInfoVerifyRunnable(this, loginInfo));
                return;
            } else {
                new Handler(GioneeAccount.mContext.getMainLooper()).post(new FingerPrintInfoBindRunnable(this));
                return;
            }
        }
        new Handler(GioneeAccount.mContext.getMainLooper()).post(new FingerPrintInfoLoginRunnable(this));
    }
}
