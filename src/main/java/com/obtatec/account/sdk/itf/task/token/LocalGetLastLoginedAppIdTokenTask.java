/*
 * Resolves the same account and pay app ids as the service-backed last-login task, but reads the
 * token from the core account singleton instead, so it neither waits on mLock nor uses the service
 * interface. The resulting string goes to the base class's string login-info handler.
 */
package com.obtatec.account.sdk.itf.task.token;

import android.content.Context;
import android.text.TextUtils;

import com.obtatec.account.sdk.core.GioneeCoreAccount;
import com.obtatec.account.sdk.itf.listener.LoginResultListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

public class LocalGetLastLoginedAppIdTokenTask extends GioneeAccountBaseTask {

	private static final String TAG = "LocalGetLastLoginedAppIdTokenTask";
	private LoginResultListener mListener;
	/**
	 * Holds the same context passed to the base constructor.
	 */
	Context mContext;
	String info;

	public LocalGetLastLoginedAppIdTokenTask(LoginResultListener listener, Context context) {
		super(context);
		mContext = context;
		mListener = listener;
	}

	@Override
	public String doInBackground(String... params) {
		LogUtil.i(TAG, "doInBackground");
		long threadId = Thread.currentThread().getId();
		LogUtil.i(TAG, "getInfo thread = " + threadId);
		String accountAppId = "";
		String payAppId = "";
		if (params.length == 2) {
			accountAppId = params[0];
			payAppId = params[1];

			if (TextUtils.isEmpty(accountAppId)) {
				accountAppId = payAppId;
			}
		} else {
			accountAppId = params[0];
			payAppId = params[0];
		}

		return GioneeCoreAccount.getInstance().getPlayerTokenInfo(accountAppId, payAppId, "");
	}

	@Override
	protected void onPostExecute(String result) {
		// Unlike the other tasks, super.onPostExecute is not called before the handler.
		LogUtil.i(TAG, "onPostExecute,hasResult=" + (result != null));
		onGetLoginInfoStringPostExecute(result,mListener);
	}

}
