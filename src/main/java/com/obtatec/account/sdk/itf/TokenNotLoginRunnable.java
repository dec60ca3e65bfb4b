/*
 * Stores the caller's listener under GET_TOKEN_LOGIN_RESULT. It then opens AssistActivity with
 * that task and the appId as app_id, adding the new-task flag for non-Activity contexts.
 */
package com.obtatec.account.sdk.itf;

import android.app.Activity;
import android.content.Intent;

import com.obtatec.account.sdk.activity.AssistActivity;

class TokenNotLoginRunnable implements Runnable{
	final TokenLoginAction owner;
	
	TokenNotLoginRunnable(TokenLoginAction owner){
		this.owner = owner;
	}
	@Override
	public void run() {
		// Registered before startActivity, so the entry exists as soon as the activity is
		// launched.
		GioneeAccount.GioneeAccountBaseListenerMap.put(GioneeAccount.GET_TOKEN_LOGIN_RESULT, owner.listener);
		Intent intent = new Intent(owner.context, AssistActivity.class);
		intent.putExtra("task", GioneeAccount.GET_TOKEN_LOGIN_RESULT);
		intent.putExtra("app_id", owner.appId);
		if (!(owner.context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		owner.context.startActivity(intent);
	}
}
