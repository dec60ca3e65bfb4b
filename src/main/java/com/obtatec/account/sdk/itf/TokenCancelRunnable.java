/*
 * Calls onCancel with null on the LoginResultListener stored under the owner's request code, then
 * removes it. The lookup must come before the removal.
 */
package com.obtatec.account.sdk.itf;

import com.obtatec.account.sdk.itf.listener.LoginResultListener;

class TokenCancelRunnable implements Runnable{
	final TokenRequestAction owner;
	
	TokenCancelRunnable(TokenRequestAction owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		((LoginResultListener) GioneeAccount.GioneeAccountBaseListenerMap.get(owner.requestCode)).onCancel(null);
		owner.account.removeListener(owner.requestCode);
	}
	
}
