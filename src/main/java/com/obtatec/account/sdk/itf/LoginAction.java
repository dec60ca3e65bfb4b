/*
 * Chooses a login path from the account state and posts it to the main thread. A logged-in account
 * passing isTnLogin goes to LoginTnRunnable, one failing it goes to AccountLoginRunnable for phone
 * binding, and no login goes to ListenerLoginRunnable. The posted runnables read their inputs back
 * from these final fields.
 */
package com.obtatec.account.sdk.itf;

import android.content.Context;
import android.os.Handler;

import com.obtatec.account.sdk.itf.listener.LoginResultListener;

class LoginAction implements Runnable{
	final GioneeAccount account;
	final Context context;
	final String accountAppId;
	final String tokenAppId;
	final LoginResultListener listener;
	final boolean showLoginingLayout;
	
	LoginAction(GioneeAccount account, Context context, String accountAppId, String tokenAppId,
			LoginResultListener listener, boolean showLoginingLayout) {
		this.account = account;
		this.context = context;
		this.accountAppId = accountAppId;
		this.tokenAppId = tokenAppId;
		this.listener = listener;
		this.showLoginingLayout = showLoginingLayout;
	}

	@Override
	public void run() {
		if(account.isAccountLogin()){
			if(account.isTnLogin()){
				new Handler(GioneeAccount.mContext.getMainLooper()).post(new LoginTnRunnable(this));
			}else{
				new Handler(GioneeAccount.mContext.getMainLooper()).post(new AccountLoginRunnable(this));
			}
		}else{
			new Handler(GioneeAccount.mContext.getMainLooper()).post(new ListenerLoginRunnable(this));
		}
	}


}
