/*
 * Opens AssistActivity with the BIND_MOBILE_FP task and flag_show_when_locked set to true. It then
 * stores the caller's listener under BIND_MOBILE_FP in the shared map.
 */
package com.obtatec.account.sdk.itf;

import android.app.Activity;
import android.content.Intent;

import com.obtatec.account.sdk.activity.AssistActivity;

class FingerPrintLoginRunnable implements Runnable {
	final FingerPrintAction owner;
	
	FingerPrintLoginRunnable(FingerPrintAction owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		Intent it = new Intent(owner.context, AssistActivity.class);
		// Starting from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
		if(!(owner.context instanceof Activity)) {
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		it.putExtra("flag_show_when_locked", true);
		it.putExtra("task", GioneeAccount.BIND_MOBILE_FP);
		owner.context.startActivity(it);
		GioneeAccount.GioneeAccountBaseListenerMap.put(GioneeAccount.BIND_MOBILE_FP, owner.listener);

	}

}
