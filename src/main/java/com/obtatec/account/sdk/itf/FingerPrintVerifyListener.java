/*
 * Receives the fingerprint verification outcome. On success it marks fingerprint as bound on the
 * account before completing with the verified LoginInfo; on cancel it reports onCancel with null.
 */
package com.obtatec.account.sdk.itf;

import com.obtatec.account.sdk.itf.listener.VerifyListener;

class FingerPrintVerifyListener implements VerifyListener {
	final FingerPrintVerifyRunnable owner;
	
	FingerPrintVerifyListener(FingerPrintVerifyRunnable owner){
		this.owner = owner;
	}

	@Override
	public void onSucess(Object returnValue) {
		owner.owner.account.setFingerPrintBinded();
		owner.owner.listener.onComplete(owner.loginInfo);
	}

	@Override
	public void onCancel(Object params) {
		owner.owner.listener.onCancel(null);
	}

}
