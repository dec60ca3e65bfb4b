/*
 * On the main thread, opens AssistActivity with the BIND_MOBILE task and stores an
 * AccountLoginListener wrapping this runnable under BIND_MOBILE in the shared listener map.
 */
package com.obtatec.account.sdk.itf;

import android.app.Activity;
import android.content.Intent;

import com.obtatec.account.sdk.activity.AssistActivity;

class AccountLoginRunnable implements Runnable {
	final LoginAction owner;
	AccountLoginRunnable(LoginAction owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		Intent intent= new Intent(owner.context, AssistActivity.class);
		intent.putExtra("task", GioneeAccount.BIND_MOBILE);
		// A non-Activity context, such as the application context, can start an activity only in a
		// new task.
		if(!(owner.context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		owner.context.startActivity(intent);
		GioneeAccount.GioneeAccountBaseListenerMap.put(GioneeAccount.BIND_MOBILE, new AccountLoginListener(this));
	}

}
