/*
 * Passes the outcome of the fresh account-info lookup to the caller's change-account listener,
 * reached through the fetch runnable, the check runnable and the verify listener.
 */
package com.obtatec.account.sdk.itf;

import com.obtatec.account.sdk.itf.listener.GetAmigoAccountInfoListener;

class ChangeAccountFetchInfoListener implements GetAmigoAccountInfoListener {
	final ChangeAccountFetchInfoRunnable fetchRunnable;

	ChangeAccountFetchInfoListener(ChangeAccountFetchInfoRunnable fetchRunnable) {
		this.fetchRunnable = fetchRunnable;
	}

	@Override
	public void onCancel(Object obj) {
		// The cancel payload is dropped, and the caller always gets null.
		fetchRunnable.checkRunnable.verifyListener.listener.onCancel(null);
	}

	@Override
	public void onComplete(Object obj) {
		fetchRunnable.checkRunnable.verifyListener.listener.onComplete(obj);
	}
}
