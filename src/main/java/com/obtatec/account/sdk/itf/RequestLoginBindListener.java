package com.obtatec.account.sdk.itf;

import com.obtatec.account.sdk.itf.listener.BindPhoneListener;

class RequestLoginBindListener implements BindPhoneListener {
    private final RequestLoginBindRunnable this$2;

    RequestLoginBindListener(RequestLoginBindRunnable this$2) {
        this.this$2 = this$2;
    }

    /**
     * After binding succeeds, login is called again with the original context, request and
     * listener.
     */
    public void onSucess(Object data) {
        this.this$2.owner.this$0.login(this.this$2.owner.val$context, this.this$2.owner.val$requestLoginVo, this.this$2.owner.val$resultListener);
    }

    public void onCancel(Object data) {
        this.this$2.owner.val$resultListener.onCancel(null);
    }
}
