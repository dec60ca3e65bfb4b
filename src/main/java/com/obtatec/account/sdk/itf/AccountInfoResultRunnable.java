/*
 * Runs on the main thread to hand a built LoginInfo to the GetAmigoAccountInfoListener stored
 * under the owner's request code, then unregisters that listener.
 */
package com.obtatec.account.sdk.itf;

import com.obtatec.account.sdk.itf.listener.GetAmigoAccountInfoListener;
import com.obtatec.account.sdk.itf.vo.LoginInfo;

class AccountInfoResultRunnable implements Runnable {
	final AccountInfoRunnable owner;
	final LoginInfo loginInfo;

	AccountInfoResultRunnable(AccountInfoRunnable owner,
			LoginInfo loginInfo) {
		this.owner = owner;
		this.loginInfo = loginInfo;
	}

	@Override
	public void run() {
		((GetAmigoAccountInfoListener) GioneeAccount.GioneeAccountBaseListenerMap
				.get(owner.requestCode)).onComplete(loginInfo);
		// Removed only after onComplete, because the lookup above needs the entry to still be
		// present.
		owner.account.removeListener(owner.requestCode);
	}

}
