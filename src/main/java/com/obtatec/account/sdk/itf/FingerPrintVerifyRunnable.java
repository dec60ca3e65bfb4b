/*
 * On the main thread, asks the account to verifyForSP the given LoginInfo. The result comes back
 * through FingerPrintVerifyListener to the caller's listener.
 */
package com.obtatec.account.sdk.itf;

import com.obtatec.account.sdk.itf.vo.LoginInfo;

class FingerPrintVerifyRunnable implements Runnable {
	final FingerPrintAction owner;
	final LoginInfo loginInfo;
	
	FingerPrintVerifyRunnable(FingerPrintAction owner, LoginInfo loginInfo){
		this.owner = owner;
		this.loginInfo = loginInfo;
	}

	@Override
	public void run() {
		owner.account.verifyForSP(owner.context, loginInfo, new FingerPrintVerifyListener(this));
	}
	
}
