/*
 * Used when the account is logged in but has no phone or email info. Opens AssistActivity with the
 * BIND_MOBILE_AQMM task and registers the caller's listener under that same key.
 */
package com.obtatec.account.sdk.itf;

import android.content.Intent;

import com.obtatec.account.sdk.activity.AssistActivity;

class AmigoNoLoginInfoRunnable implements Runnable {
	final AmigoInfoAction owner;
	
	AmigoNoLoginInfoRunnable(AmigoInfoAction owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		Intent tnIntent = new Intent(owner.context, AssistActivity.class);
		tnIntent.putExtra("task", GioneeAccount.BIND_MOBILE_AQMM);
		// Added whatever kind of context was passed in.
		tnIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		owner.context.startActivity(tnIntent);
		GioneeAccount.GioneeAccountBaseListenerMap.put(GioneeAccount.BIND_MOBILE_AQMM, owner.listener);
	}
	
}
