/*
 * Runs when no account is logged in. Opens AssistActivity with START_LOGIN_FP and
 * flag_show_when_locked true, then registers the caller's listener under START_LOGIN_FP.
 */
package com.obtatec.account.sdk.itf;

import android.app.Activity;
import android.content.Intent;

import com.obtatec.account.sdk.activity.AssistActivity;

class FingerPrintNotLoginRunnable implements Runnable {
	final FingerPrintAction owner;
	
	FingerPrintNotLoginRunnable(FingerPrintAction owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		Intent tnIntent = new Intent(owner.context, AssistActivity.class);
		tnIntent.putExtra("task", GioneeAccount.START_LOGIN_FP);
		tnIntent.putExtra("flag_show_when_locked", true);
		// The new-task flag is needed only when the context is not an Activity.
		if(!(owner.context instanceof Activity)) {
			tnIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		owner.context.startActivity(tnIntent);
		GioneeAccount.GioneeAccountBaseListenerMap.put(GioneeAccount.START_LOGIN_FP, owner.listener);
	}

}
