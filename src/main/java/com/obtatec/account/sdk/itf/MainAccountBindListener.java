/*
 * Receives the bind step's outcome for MainAccountLoginAction.
 */
package com.obtatec.account.sdk.itf;

import com.obtatec.account.sdk.itf.listener.BindPhoneListener;

class MainAccountBindListener implements BindPhoneListener {
    private final MainAccountBindRunnable owner;

    MainAccountBindListener(MainAccountBindRunnable owner) {
        this.owner = owner;
    }

    public void onSucess(Object data) {
        // After binding, the flow restarts through login with the original context, app id and
        // listener, instead of going on to the logining screen.
        this.owner.owner.account.login(this.owner.owner.context, this.owner.owner.appId, this.owner.owner.listener);
    }

    public void onCancel(Object data) {
        this.owner.owner.listener.onCancel(null);
    }
}
