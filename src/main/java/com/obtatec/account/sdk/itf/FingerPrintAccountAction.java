package com.obtatec.account.sdk.itf;

import android.content.Context;
import android.os.Handler;

import com.obtatec.account.sdk.itf.listener.GetAmigoAccountInfoListener;

class FingerPrintAccountAction implements Runnable {
    final GioneeAccount this$0;
    final Context val$context;
    final GetAmigoAccountInfoListener val$listener;

    FingerPrintAccountAction(GioneeAccount account, GetAmigoAccountInfoListener getAmigoAccountInfoListener, Context context) {
        this.this$0 = account;
        this.val$listener = getAmigoAccountInfoListener;
        this.val$context = context;
    }

    /**
     * Username and user id are read on the calling thread. Only the listener callback or the
     * fallback lookup runs on the main looper.
     */
    public void run() {
        if (this.this$0.isAccountLogin()) {
            String tn = this.this$0.getUsername();
            String uid = this.this$0.getUserId();
            new Handler(GioneeAccount.mContext.getMainLooper()).post(new FingerPrintAccountInfoRunnable(this, tn, uid));
            return;
        }
        new Handler(GioneeAccount.mContext.getMainLooper()).post(new FingerPrintAccountFallbackRunnable(this));
    }
}
