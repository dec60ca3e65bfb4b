/*
 * Fetches the token of the last logged-in app from the bound account service and passes the string
 * to the base class's string login-info handler. doInBackground waits on mLock for the interface
 * and resolves an account app id and a pay app id from the params. It then picks a one-id or
 * two-id service call, depending on whether they match.
 */
package com.obtatec.account.sdk.itf.task.token;

import android.content.Context;
import android.text.TextUtils;

import com.obtatec.account.sdk.itf.listener.LoginResultListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

public class GetLastLoginedAppIdTokenTask extends GioneeAccountBaseTask {
	protected LoginResultListener mListener;

	public GetLastLoginedAppIdTokenTask(LoginResultListener listener, Context context) {
		super(context);
		mListener = listener;
	}

	@Override
	protected String doInBackground(String... params) {
		LogUtil.i("doInBackground");
		// 等待账号服务接口绑定完成
		synchronized (mLock) {
			if (mGNAccountInterface == null) {
				try {
					mLock.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			String accountAppId = "";
			String payAppId = "";
			// With two params, an empty first id falls back to the second; any other count uses
			// params[0] for both.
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

			String result = null;
			try {
				// ("","p") or ("p") makes both ids "p" and uses the single-id call; ("a","p") uses
				// the two-id call.
				if (accountAppId.equals(payAppId)) {
					LogUtil.i("GetLastLoginedAppIdTokenTask-->paramslength" + params.length + ";payAppId=" + payAppId);
					result = mGNAccountInterface.getLastAppidTokenInfo(payAppId);
				} else {
					LogUtil.i("GetLastLoginedAppIdTokenTask-->packageAppid" + accountAppId + ";payAppId=" + payAppId);
					result = mGNAccountInterface.getLastAppidToken(accountAppId, payAppId);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			mLock.notify();
			return result;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		LogUtil.i("onPostExecute,hasResult=" + (result != null));
		onGetLoginInfoStringPostExecute(result,mListener);
	}
}
