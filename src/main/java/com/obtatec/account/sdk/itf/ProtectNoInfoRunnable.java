/*
 * Posted when no phone or uuid is stored; calls verifyListener.onSucess with null.
 */
package com.obtatec.account.sdk.itf;

class ProtectNoInfoRunnable implements Runnable {
	final ProtectVerifyAction owner;
	
	ProtectNoInfoRunnable(ProtectVerifyAction owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.verifyListener.onSucess(null);
	}
	
}
