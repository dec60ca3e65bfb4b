/*
 * Bridges verification to the change-account check. Success starts a new thread running
 * ChangeAccountCheckRunnable, which reads this object's account, stored login info, caller
 * listener and context; cancel sends null to the caller's listener.
 */
package com.obtatec.account.sdk.itf;

import android.content.Context;

import com.obtatec.account.sdk.itf.listener.ChangeBindedAmigoAccountInfoListener;
import com.obtatec.account.sdk.itf.listener.VerifyListener;
import com.obtatec.account.sdk.itf.vo.LoginInfo;

class ChangeAccountVerifyListener implements VerifyListener {
	final GioneeAccount account;
	final LoginInfo info;
	final ChangeBindedAmigoAccountInfoListener listener;
	final Context context;

	ChangeAccountVerifyListener(final GioneeAccount account, final LoginInfo info,
			final ChangeBindedAmigoAccountInfoListener listener, final Context context) {
		this.account = account;
		this.info = info;
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void onSucess(Object obj) {
		// The check runs off the calling thread and hands its answer back through main-looper
		// posts.
		new Thread(new ChangeAccountCheckRunnable(this)).start();
	}

	@Override
	public void onCancel(Object obj) {
		listener.onCancel(null);
	}

}
