/*
 * Receives the bind step's outcome for the authorization flow, reading context, app id and result
 * listener back through its runnable's AuthorizationAction.
 */
package com.obtatec.account.sdk.itf;

import com.obtatec.account.sdk.itf.listener.BindPhoneListener;

class AuthorizationBindListener implements BindPhoneListener {
    private final AuthorizationBindRunnable owner;

    AuthorizationBindListener(AuthorizationBindRunnable owner) {
        this.owner = owner;
    }

    public void onSucess(Object data) {
        // After a successful bind, authorization restarts with the same inputs but passes false
        // instead of the caller's showLoginingLayout.
        this.owner.owner.account.authentication(this.owner.owner.context, this.owner.owner.appId, this.owner.owner.listener, false);
    }

    public void onCancel(Object data) {
        this.owner.owner.listener.onCancel(null);
    }
}
