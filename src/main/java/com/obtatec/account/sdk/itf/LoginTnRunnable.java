package com.obtatec.account.sdk.itf;

/** LoginAction's follow-up for a phone-number account: opens the logining screen with LoginAction's values. */
class LoginTnRunnable implements Runnable {
	final LoginAction owner;

	LoginTnRunnable(LoginAction owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.account.toLoginingActivityV2(owner.context, owner.accountAppId, owner.tokenAppId, owner.listener, owner.showLoginingLayout);
	}
}
