package com.obtatec.account.sdk.itf.task.token;

import android.content.Context;

import com.obtatec.account.sdk.itf.listener.LoginResultListener;

/** LocalGetMainAccountGioneeTokenTask giving the listener the result's JSON string. */
public class LocalGetMainAccountGioneeTokenTaskV2 extends LocalGetMainAccountGioneeTokenTask {

	public LocalGetMainAccountGioneeTokenTaskV2(LoginResultListener listener, Context context) {
		super(listener, context);
	}

	@Override
	protected void onPostExecute(String result) {
		onGetLoginInfoStringPostExecute(result, mListener);
	}
}
