/*
 * On the main thread, asks the account to verify the logged-in phone or email LoginInfo. The
 * outcome returns through PhoneEmailVerifyListener.
 */
package com.obtatec.account.sdk.itf;

import com.obtatec.account.sdk.itf.vo.LoginInfo;

class PhoneEmailVerifyRunnable implements Runnable{
    final AmigoInfoAction owner;
    final LoginInfo loginInfo;
    
    PhoneEmailVerifyRunnable(AmigoInfoAction owner, LoginInfo info){
    	this.owner = owner;
    	this.loginInfo = info;
    }

	@Override
	public void run() {
		owner.account.verify(owner.context, loginInfo, new PhoneEmailVerifyListener(this));
	}
}
