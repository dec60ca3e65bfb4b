package com.obtatec.account.sdk.itf.task.profile;

import android.content.Context;

import com.obtatec.account.sdk.core.GioneeCoreAccount;
import com.obtatec.account.sdk.itf.listener.GetUserProfileListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;

/** GetUserProfileTask without the account app: the profile of (appId, uid) from GioneeCoreAccount. */
public class LocalGetUserProfileTask extends GioneeAccountBaseTask {
	private GetUserProfileListener mListener;

	public LocalGetUserProfileTask(GetUserProfileListener listener, Context context) {
		super(context);
		mListener = listener;
	}

	@Override
	protected boolean needBind() {
		return false;
	}

	@Override
	protected String doInBackground(String... params) {
		return GioneeCoreAccount.getInstance().GetUserProfile(params[0], params[1]);
	}

	@Override
	protected void onPostExecute(String result) {
		onGetUserProfilePostExecute(result, mListener);
	}
}
