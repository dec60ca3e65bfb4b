/*
 * Runs the change-account check and posts the outcome to the main looper. When the account reports
 * a non-empty username and a user id that differs from the stored login info's uid, the new
 * identity is delivered directly.
 */
package com.obtatec.account.sdk.itf;

import android.os.Handler;
import android.text.TextUtils;

class ChangeAccountCheckRunnable implements Runnable {
	final ChangeAccountVerifyListener verifyListener;

	ChangeAccountCheckRunnable(ChangeAccountVerifyListener verifyListener) {
		this.verifyListener = verifyListener;
	}

	@Override
	public void run() {
		String uid = verifyListener.account.getUserId();
		String tn = verifyListener.account.getUsername();
		if (!TextUtils.isEmpty(tn) && !TextUtils.isEmpty(uid) && !verifyListener.info.getUid().equals(uid)) {
			Handler mainHander = new Handler(GioneeAccount.mContext.getMainLooper());
			mainHander.post(new ChangeAccountLoginInfoRunnable(this, uid, tn));
		} else {
			Handler mainHander = new Handler(GioneeAccount.mContext.getMainLooper());
			mainHander.post(new ChangeAccountFetchInfoRunnable(this));
		}
	}
}
