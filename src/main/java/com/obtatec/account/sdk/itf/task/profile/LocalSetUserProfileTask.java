package com.obtatec.account.sdk.itf.task.profile;

import android.content.Context;

import com.obtatec.account.sdk.core.GioneeCoreAccount;
import com.obtatec.account.sdk.itf.listener.SetUserProfileListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.vo.Md;

/** SetUserProfileTask without the account app: saves the profile of (appId, uid) through GioneeCoreAccount. */
public class LocalSetUserProfileTask extends GioneeAccountBaseTask {
	private SetUserProfileListener mListener;
	private Md mMd;
	private boolean mSaved;

	public LocalSetUserProfileTask(SetUserProfileListener listener, Context context, Md md) {
		super(context);
		mListener = listener;
		mMd = md;
	}

	@Override
	protected boolean needBind() {
		return false;
	}

	@Override
	protected String doInBackground(String... params) {
		mSaved = GioneeCoreAccount.getInstance().SetUserProperties(params[0], params[1], mMd);
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		if (mSaved) {
			mListener.onComplete(null);
		} else {
			mListener.onError(null);
		}
	}
}
