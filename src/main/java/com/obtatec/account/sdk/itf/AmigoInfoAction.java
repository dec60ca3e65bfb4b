/*
 * Checks the account state and posts one of three main-thread steps: verify an existing phone or
 * email login, ask to bind one, or start login. Each posted step reads context and listener back
 * from this object.
 */
package com.obtatec.account.sdk.itf;

import android.content.Context;
import android.os.Handler;

import com.obtatec.account.sdk.itf.listener.GetAmigoAccountInfoListener;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.LoginInfo;

class AmigoInfoAction implements Runnable {
       final GioneeAccount account;
	   final Context context;
	   final GetAmigoAccountInfoListener listener;
	   
	   AmigoInfoAction(GioneeAccount account, Context context,
			GetAmigoAccountInfoListener listener) {
		this.account = account;
		this.context = context;
		this.listener = listener;
	   }

	@Override
	public void run() {
		try {
			// Exceptions thrown here, while deciding, go to listener.onCancel on the calling
			// thread; failures inside the posted steps are not caught here.
			if (account.isAccountLogin()) {
				final LoginInfo loginInfo = account.getPhoneOrEmailLoginInfo();
				if (loginInfo != null) {
					new Handler(GioneeAccount.mContext.getMainLooper()).post(new PhoneEmailVerifyRunnable(this, loginInfo));
				} else { // 登陆了但是没有绑定uid和电话号码或邮箱
					new Handler(GioneeAccount.mContext.getMainLooper()).post(new AmigoNoLoginInfoRunnable(this));
				}
			} else {
				new Handler(GioneeAccount.mContext.getMainLooper()).post(new AmigoNotLoggedRunnable(this));
			}
		} catch (Exception e) {
			LogUtil.e(e);
			listener.onCancel(e);
		}
	}
}
