/*
 * Makes the same three-way choice as AmigoInfoAction, for the fingerprint flow. A logged-in
 * account with phone or email info is verified, a logged-in one without it is sent to bind, and no
 * login starts login. Exceptions are not caught here.
 */
package com.obtatec.account.sdk.itf;

import android.content.Context;
import android.os.Handler;

import com.obtatec.account.sdk.itf.listener.GetAmigoAccountInfoListener;
import com.obtatec.account.sdk.itf.vo.LoginInfo;

class FingerPrintAction implements Runnable {
	final GioneeAccount account;
	final Context context;
	final GetAmigoAccountInfoListener listener;
	
	FingerPrintAction(GioneeAccount account, Context context, GetAmigoAccountInfoListener listener){
		this.account = account;
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void run() {
		if(account.isAccountLogin()){
			LoginInfo info = account.getPhoneOrEmailLoginInfo();
			if(info != null){
				new Handler(GioneeAccount.mContext.getMainLooper()).post(new FingerPrintVerifyRunnable(this, info));
			}else{
				new Handler(GioneeAccount.mContext.getMainLooper()).post(new FingerPrintLoginRunnable(this));
			}
		}else{
			new Handler(GioneeAccount.mContext.getMainLooper()).post(new FingerPrintNotLoginRunnable(this));
		}
	}
}
