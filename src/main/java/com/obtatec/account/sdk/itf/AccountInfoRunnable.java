/*
 * Builds a LoginInfo from the account's stored names and user id, then posts it to the main
 * thread. There, AccountInfoResultRunnable delivers it to the listener registered under
 * requestCode.
 */
package com.obtatec.account.sdk.itf;

import android.os.Handler;
import android.text.TextUtils;

import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.LoginInfo;

class AccountInfoRunnable implements Runnable {
	final GioneeAccount account;
	final int requestCode;
	
	AccountInfoRunnable(GioneeAccount account, int requestCode){
		this.account = account;
		this.requestCode = requestCode;
	}

	@Override
	public void run() {
		LoginInfo info = new LoginInfo();
		LogUtil.i("GetAmigoAccountInfoListener:"+info.toString());
		String phoneName = account.getUsername();
		String emailName = account.getEmailname();
		String uid = account.getUserId();
		// The phone name wins over the email name, and if both are empty the name stays unset; the
		// uid is set in every case.
		if (!TextUtils.isEmpty(phoneName)) {
			info.setName(phoneName);
		} else if (!TextUtils.isEmpty(emailName)) {
			info.setName(emailName);
		}
		info.setUid(uid);
		new Handler(GioneeAccount.mContext.getMainLooper()).post(new AccountInfoResultRunnable(this, info));
	}
}
