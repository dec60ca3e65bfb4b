package com.obtatec.account.sdk.itf;

import com.obtatec.account.sdk.itf.listener.BindPhoneListener;

class AuthorizationBindListener implements BindPhoneListener {
    private final AuthorizationBindRunnable this$2;

    AuthorizationBindListener(AuthorizationBindRunnable this$2) {
        this.this$2 = this$2;
    }

    public void onSucess(Object data) {
        // After binding, authentication is retried with false as the final argument, not the
        // caller's showLoginingLayout.
        this.this$2.owner.this$0.authentication(this.this$2.owner.val$context, this.this$2.owner.val$appId, this.this$2.owner.val$listener, false);
    }

    public void onCancel(Object data) {
        this.this$2.owner.val$listener.onCancel(null);
    }
}
