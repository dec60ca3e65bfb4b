/*
 * Checks isTnLogin on the account and posts a follow-up to the main looper of the shared mContext.
 * TnLoginCheckTnRunnable or TnLoginCheckOtherRunnable is chosen, and either one reaches
 * requestCode through this runnable.
 */
package com.obtatec.account.sdk.itf;

import android.os.Handler;

class TnLoginCheckRunnable implements Runnable {
	final GioneeAccount account;
	final int requestCode;

	TnLoginCheckRunnable(GioneeAccount account, int requestCode) {
		this.account = account;
		this.requestCode = requestCode;
	}

	@Override
	public void run() {
		if (account.isTnLogin()) {
			Handler mainHander = new Handler(GioneeAccount.mContext.getMainLooper());
			mainHander.post(new TnLoginCheckTnRunnable(this));
		} else {
			Handler mainHander = new Handler(GioneeAccount.mContext.getMainLooper());
			mainHander.post(new TnLoginCheckOtherRunnable(this));
		}
	}
}
