/*
 * Settles a pending token request stored under requestCode. If isTnLogin holds,
 * TokenRequestFetchRunnable is posted to the main looper; otherwise TokenRequestCancelRunnable is.
 * Both read the listener from GioneeAccountBaseListenerMap and then remove it.
 */
package com.obtatec.account.sdk.itf;

import android.os.Handler;

class TokenRequestCheckRunnable implements Runnable {
	final GioneeAccount account;
	final int requestCode;

	TokenRequestCheckRunnable(GioneeAccount account, int requestCode) {
		this.account = account;
		this.requestCode = requestCode;
	}

	@Override
	public void run() {
		if (account.isTnLogin()) {
			Handler mainHander = new Handler(GioneeAccount.mContext.getMainLooper());
			mainHander.post(new TokenRequestFetchRunnable(this));
		} else {
			Handler mainHander = new Handler(GioneeAccount.mContext.getMainLooper());
			mainHander.post(new TokenRequestCancelRunnable(this));
		}
	}
}
