package com.obtatec.account.sdk.itf;

import com.obtatec.account.sdk.itf.listener.BindPhoneListener;

/** After the phone is bound (task 101), authenticates for the token app id; a cancel is passed on. */
class AccountLoginListener implements BindPhoneListener {
	final AccountLoginRunnable owner;

	AccountLoginListener(AccountLoginRunnable owner) {
		this.owner = owner;
	}

	public void onSucess(Object data) {
		owner.owner.account.authentication(owner.owner.context, owner.owner.tokenAppId, owner.owner.listener, false);
	}

	public void onCancel(Object data) {
		owner.owner.listener.onCancel(null);
	}
}
