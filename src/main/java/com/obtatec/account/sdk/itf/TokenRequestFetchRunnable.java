/*
 * Starts GetGioneeTokenTask for the account's mAppId with the listener registered under the
 * request code. The task is given the listener before the map entry is removed.
 */
package com.obtatec.account.sdk.itf;

import com.obtatec.account.sdk.itf.listener.GioneeTokenListener;
import com.obtatec.account.sdk.itf.task.token.GetGioneeTokenTask;

class TokenRequestFetchRunnable implements Runnable {
	final TokenRequestCheckRunnable runnable;

	TokenRequestFetchRunnable(TokenRequestCheckRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void run() {
		GioneeTokenListener tokenListener = (GioneeTokenListener)GioneeAccount.GioneeAccountBaseListenerMap.get(runnable.requestCode);
		new GetGioneeTokenTask(tokenListener, GioneeAccount.mContext).execute(runnable.account.mAppId);
		runnable.account.removeListener(runnable.requestCode);
	}
}
