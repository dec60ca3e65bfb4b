/*
 * Builds a verification request from the stored protection record and passes it to verifyPrivate
 * with the original verifyListener. The result goes straight to the caller.
 */
package com.obtatec.account.sdk.itf;

import com.obtatec.account.sdk.itf.vo.LoginInfo;
import com.obtatec.account.sdk.itf.vo.request.RequestVerifyVo;
import com.richie.gioneesotest.AccProtect;

class ProtectVerifyRunnable implements Runnable {
	final ProtectVerifyAction owner;
	final AccProtect accProtect;
	
	ProtectVerifyRunnable(ProtectVerifyAction owner, AccProtect accProtect){
		this.owner = owner;
		this.accProtect = accProtect;
	}

	@Override
	public void run() {
		final LoginInfo loginInfo = new LoginInfo();
		loginInfo.setName(accProtect.phone);
		loginInfo.setUid(accProtect.uuid);
		// The request is tagged with VERIFY_SECRET and hides the forgotten-password option.
		final RequestVerifyVo requestVo = new RequestVerifyVo();
		requestVo.setRequestID(GioneeAccount.VERIFY_SECRET);
		requestVo.setHideForgetPassword(true);
		requestVo.setLoginInfo(loginInfo);
		owner.account.verifyPrivate(owner.context, requestVo, owner.verifyListener);
	}
	
}
