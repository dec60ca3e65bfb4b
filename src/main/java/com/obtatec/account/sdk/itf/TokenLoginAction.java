/*
 * Picks the token path from the account state and posts it to the main thread. When isTnLogin is
 * true the token is fetched directly, and a logged-in account without it first binds a phone. With
 * no login, AssistActivity is opened with the appId.
 */
package com.obtatec.account.sdk.itf;

import android.content.Context;
import android.os.Handler;

import com.obtatec.account.sdk.itf.listener.LoginResultListener;

class TokenLoginAction implements Runnable{
	final GioneeAccount account;
	final LoginResultListener listener;
	final String appId;
	final Context context;
	
	TokenLoginAction(GioneeAccount account, LoginResultListener listener, String appId, Context context){
		this.account = account;
		this.listener = listener;
		this.appId = appId;
		this.context = context;
	}

	@Override
	public void run() {
		if(account.isAccountLogin()){
			if(account.isTnLogin()){
				new Handler(GioneeAccount.mContext.getMainLooper()).post(new TokenGetRunnable(this));
			}else{
				new Handler(GioneeAccount.mContext.getMainLooper()).post(new TokenLoginRunnable(this));
			}
		}else{
			new Handler(GioneeAccount.mContext.getMainLooper()).post(new TokenNotLoginRunnable(this));
		}
	}
}
