/*
 * Holds the account and request code that TokenRequestRunnable and TokenCancelRunnable use to find
 * and remove the stored listener.
 */
package com.obtatec.account.sdk.itf;

class TokenRequestAction implements Runnable {
	final GioneeAccount account;
	final int requestCode;
	
	TokenRequestAction(GioneeAccount account, int requestCode){
		this.account = account;
		this.requestCode = requestCode;
	}

	@Override
	public void run() {
	}
}
