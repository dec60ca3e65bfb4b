/*
 * Starts GetGioneeTokenTaskV2 for the listener stored under the request code, using the account's
 * mAppId, then removes that map entry.
 */
package com.obtatec.account.sdk.itf;

import com.obtatec.account.sdk.itf.listener.LoginResultListener;
import com.obtatec.account.sdk.itf.task.token.GetGioneeTokenTaskV2;

class TokenRequestRunnable implements Runnable {
	final TokenRequestAction owner;
	
	TokenRequestRunnable(TokenRequestAction owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		new GetGioneeTokenTaskV2((LoginResultListener) GioneeAccount.GioneeAccountBaseListenerMap.get(owner.requestCode), GioneeAccount.mContext).execute(owner.account.mAppId);
		// Removal comes after the lookup, which needs the entry to still be present.
		owner.account.removeListener(owner.requestCode);
	}
	
}
