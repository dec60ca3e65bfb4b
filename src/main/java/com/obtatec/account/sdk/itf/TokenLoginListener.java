/*
 * Handles the phone binding result for the token flow. Success calls account.login again with the
 * original context, appId and listener; cancel reports onCancel with null.
 */
package com.obtatec.account.sdk.itf;

import com.obtatec.account.sdk.itf.listener.BindPhoneListener;

class TokenLoginListener implements BindPhoneListener {
	final TokenLoginRunnable owner;

	TokenLoginListener(TokenLoginRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onSucess(Object returnValue) {
		owner.owner.account.login(owner.owner.context, owner.owner.appId, owner.owner.listener);
	}

	@Override
	public void onCancel(Object returnValue) {
		owner.owner.listener.onCancel(null);
	}

}
