/*
 * Opens AssistActivity with the BIND_MOBILE task and registers a TokenLoginListener under
 * BIND_MOBILE, so a finished binding continues into account.login.
 */
package com.obtatec.account.sdk.itf;

import android.app.Activity;
import android.content.Intent;

import com.obtatec.account.sdk.activity.AssistActivity;

class TokenLoginRunnable implements Runnable {
	final TokenLoginAction owner;

	TokenLoginRunnable(TokenLoginAction owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Intent it = new Intent(owner.context, AssistActivity.class);
		// FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity.
		if (!(owner.context instanceof Activity)) {
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		it.putExtra("task", GioneeAccount.BIND_MOBILE);
		owner.context.startActivity(it);
		GioneeAccount.GioneeAccountBaseListenerMap.put(GioneeAccount.BIND_MOBILE,  new TokenLoginListener(this));
	}

}
