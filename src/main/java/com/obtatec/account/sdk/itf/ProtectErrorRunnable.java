/*
 * Posted when reading the protection info threw; calls verifyListener.onSucess with null.
 */
package com.obtatec.account.sdk.itf;

class ProtectErrorRunnable implements Runnable {
	final ProtectVerifyAction owner;
	
	ProtectErrorRunnable(ProtectVerifyAction owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.verifyListener.onSucess(null);
	}
	
}
