package com.obtatec.account.sdk.itf;

import com.obtatec.account.sdk.itf.listener.LoginResultListener;

/** TnLoginCheckRunnable's follow-up when no account is signed in: cancels the stored listener. */
class TnLoginCheckOtherRunnable implements Runnable {
	final TnLoginCheckRunnable owner;

	TnLoginCheckOtherRunnable(TnLoginCheckRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		((LoginResultListener) GioneeAccount.GioneeAccountBaseListenerMap.get(owner.requestCode)).onCancel(null);
		owner.account.removeListener(owner.requestCode);
	}
}
