/*
 * Delivers the changed identity on the main looper. The caller's listener receives a LoginInfo
 * carrying the new uid and username.
 */
package com.obtatec.account.sdk.itf;

import com.obtatec.account.sdk.itf.vo.LoginInfo;

class ChangeAccountLoginInfoRunnable implements Runnable {

	final ChangeAccountCheckRunnable checkRunnable;
	final String tn;
	final String uid;

	/**
	 * uid comes before tn here, the reverse of the field order, matching the call in
	 * ChangeAccountCheckRunnable.
	 */
	ChangeAccountLoginInfoRunnable(ChangeAccountCheckRunnable checkRunnable, String uid, String tn) {
		this.checkRunnable = checkRunnable;
		this.uid = uid;
		this.tn = tn;
	}

	@Override
	public void run() {
		LoginInfo info = new LoginInfo();
		info.setUid(uid);
		info.setName(tn);
		checkRunnable.verifyListener.listener.onComplete(info);
	}
}
