/*
 * For a caller with no logged-in account, stores the caller's LoginResultListener under
 * GET_TOKEN_AUTHORIZATION_UNLOGIN. It then opens AssistActivity with that task and the token app
 * id.
 */
package com.obtatec.account.sdk.itf;

import android.app.Activity;
import android.content.Intent;

import com.obtatec.account.sdk.activity.AssistActivity;

class ListenerLoginRunnable implements Runnable {
	final LoginAction owner;
	ListenerLoginRunnable(LoginAction owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		// Stored before startActivity, so the entry is in place before the activity is launched.
		GioneeAccount.GioneeAccountBaseListenerMap.put(GioneeAccount.GET_TOKEN_AUTHORIZATION_UNLOGIN, owner.listener);
		Intent it = new Intent(owner.context, AssistActivity.class);
		if(!(owner.context instanceof Activity)) {
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		it.putExtra("task", GioneeAccount.GET_TOKEN_AUTHORIZATION_UNLOGIN);
		it.putExtra("app_id", owner.tokenAppId);
		owner.context.startActivity(it);
	}
}
