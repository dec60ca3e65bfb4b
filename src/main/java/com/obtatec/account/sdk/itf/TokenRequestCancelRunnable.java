/*
 * Ends a token request when isTnLogin fails. The listener registered under the request code gets a
 * null cancel, then its registration is removed.
 */
package com.obtatec.account.sdk.itf;

import com.obtatec.account.sdk.itf.listener.GioneeTokenListener;

class TokenRequestCancelRunnable implements Runnable {
	final TokenRequestCheckRunnable runnable;

	TokenRequestCancelRunnable(TokenRequestCheckRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void run() {
		// The map entry must still exist and be a GioneeTokenListener when this runs.
		GioneeTokenListener tokenListener = (GioneeTokenListener)GioneeAccount.GioneeAccountBaseListenerMap.get(runnable.requestCode);
		tokenListener.onCancel(null);
		runnable.account.removeListener(runnable.requestCode);
	}
}
