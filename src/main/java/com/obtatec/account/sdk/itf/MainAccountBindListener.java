package com.obtatec.account.sdk.itf;

import com.obtatec.account.sdk.itf.listener.BindPhoneListener;

class MainAccountBindListener implements BindPhoneListener {
    private final MainAccountBindRunnable this$2;

    MainAccountBindListener(MainAccountBindRunnable this$2) {
        this.this$2 = this$2;
    }

    /**
     * Once binding succeeds, login is called again with the original context, app id and listener.
     */
    public void onSucess(Object data) {
        this.this$2.owner.this$0.login(this.this$2.owner.val$context, this.this$2.owner.val$appId, this.this$2.owner.val$listener);
    }

    public void onCancel(Object data) {
        this.this$2.owner.val$listener.onCancel(null);
    }
}
