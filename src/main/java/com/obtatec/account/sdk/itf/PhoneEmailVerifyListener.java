/*
 * Relays the phone or email verification outcome to the AmigoInfoAction listener. Success
 * completes with the LoginInfo that was verified; cancel calls onCancel with null.
 */
package com.obtatec.account.sdk.itf;

import com.obtatec.account.sdk.itf.listener.VerifyListener;

class PhoneEmailVerifyListener implements VerifyListener {
	final PhoneEmailVerifyRunnable owner;
	
	PhoneEmailVerifyListener(PhoneEmailVerifyRunnable owner){
		this.owner = owner;
	}

	@Override
	public void onSucess(Object returnValue) {
		owner.owner.listener.onComplete(owner.loginInfo);
	}

	@Override
	public void onCancel(Object returnValue) {
		owner.owner.listener.onCancel(null);
	}

}
