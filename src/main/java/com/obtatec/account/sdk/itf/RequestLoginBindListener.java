/*
 * Receives the bind step's outcome for RequestLoginAction.
 */
package com.obtatec.account.sdk.itf;

import com.obtatec.account.sdk.itf.listener.BindPhoneListener;

class RequestLoginBindListener implements BindPhoneListener {
    private final RequestLoginBindRunnable owner;

    RequestLoginBindListener(RequestLoginBindRunnable owner) {
        this.owner = owner;
    }

    public void onSucess(Object data) {
        // On success, the same RequestLoginVo and result listener are passed to the RequestLoginVo
        // overload of login again.
        this.owner.owner.account.login(this.owner.owner.context, this.owner.owner.requestLoginVo, this.owner.owner.resultListener);
    }

    public void onCancel(Object data) {
        this.owner.owner.resultListener.onCancel(null);
    }
}
