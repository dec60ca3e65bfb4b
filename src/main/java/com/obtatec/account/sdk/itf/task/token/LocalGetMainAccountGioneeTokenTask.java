package com.obtatec.account.sdk.itf.task.token;

import android.content.Context;

import com.obtatec.account.sdk.core.GioneeCoreAccount;
import com.obtatec.account.sdk.itf.listener.LoginResultListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;

/**
 * GetGioneeTokenTaskV2 without the account app: the main account's token for params[0] from
 * GioneeCoreAccount, given to the listener as a LoginInfo.
 */
public class LocalGetMainAccountGioneeTokenTask extends GioneeAccountBaseTask {
	protected LoginResultListener mListener;

	public LocalGetMainAccountGioneeTokenTask(LoginResultListener listener, Context context) {
		super(context);
		mListener = listener;
	}

	@Override
	protected boolean needBind() {
		return false;
	}

	@Override
	protected String doInBackground(String... params) {
		return GioneeCoreAccount.getInstance().getMainAccountTokenInfo(mContext, params[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		onGetLoginInfoPostExecute(result, mListener);
	}
}
