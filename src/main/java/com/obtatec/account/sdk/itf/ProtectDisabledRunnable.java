/*
 * Posted when account protection is off; the check passes at once through onSucess with null.
 */
package com.obtatec.account.sdk.itf;

class ProtectDisabledRunnable implements Runnable {
	final ProtectVerifyAction owner;
	
	ProtectDisabledRunnable(ProtectVerifyAction owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.verifyListener.onSucess(null);
	}
	
}
