/*
 * Used when no account is logged in. Opens AssistActivity with START_LOGIN_AQMM and registers the
 * caller's GetAmigoAccountInfoListener under that key.
 */
package com.obtatec.account.sdk.itf;

import android.content.Intent;

import com.obtatec.account.sdk.activity.AssistActivity;

class AmigoNotLoggedRunnable implements Runnable {
	final AmigoInfoAction owner;
	
	AmigoNotLoggedRunnable(AmigoInfoAction owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		Intent tnIntent = new Intent(owner.context, AssistActivity.class);
		tnIntent.putExtra("task", GioneeAccount.START_LOGIN_AQMM);
		tnIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		owner.context.startActivity(tnIntent);
		GioneeAccount.GioneeAccountBaseListenerMap.put(GioneeAccount.START_LOGIN_AQMM, owner.listener);
	}
	
}
