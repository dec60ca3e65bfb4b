/*
 * Starts GetGioneeTokenTaskV2 with the caller's listener and the shared context, executing it with
 * the action's appId.
 */
package com.obtatec.account.sdk.itf;

import com.obtatec.account.sdk.itf.task.token.GetGioneeTokenTaskV2;

class TokenGetRunnable implements Runnable {
	final TokenLoginAction owner; 
	
	TokenGetRunnable(TokenLoginAction owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		new GetGioneeTokenTaskV2(owner.listener, GioneeAccount.mContext).execute(owner.appId);
	}

}
