/*
 * Runs on the main looper and asks the account for new change-account info. The result comes back
 * through a ChangeAccountFetchInfoListener that holds this runnable.
 */
package com.obtatec.account.sdk.itf;

class ChangeAccountFetchInfoRunnable implements Runnable {
	final ChangeAccountCheckRunnable checkRunnable;

	ChangeAccountFetchInfoRunnable(ChangeAccountCheckRunnable checkRunnable) {
		this.checkRunnable = checkRunnable;
	}

	@Override
	public void run() {
		ChangeAccountVerifyListener verifyListener = checkRunnable.verifyListener;
		verifyListener.account.getNewAmigoAccountInfoForChangeAccount(verifyListener.context,
				new ChangeAccountFetchInfoListener(this));
	}
}
