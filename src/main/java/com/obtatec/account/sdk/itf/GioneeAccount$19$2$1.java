/*
 * Bind-step listener that reaches the account object and its held values through two owner links.
 */
package com.obtatec.account.sdk.itf;

import com.obtatec.account.sdk.itf.listener.BindPhoneListener;

class GioneeAccount$19$2$1 implements BindPhoneListener {
    private final GioneeAccount$19$2 this$2;

    GioneeAccount$19$2$1(GioneeAccount$19$2 this$2) {
        this.this$2 = this$2;
    }

    public void onSucess(Object data) {
        // On success, authentication restarts with the token app id, not the account app id, and
        // with false as the last argument.
        this.this$2.this$1.this$0.authentication(this.this$2.this$1.val$context, this.this$2.this$1.val$tokenAppId, this.this$2.this$1.val$listener, false);
    }

    public void onCancel(Object data) {
        // A cancel reaches the same listener with null.
        this.this$2.this$1.val$listener.onCancel(null);
    }
}
