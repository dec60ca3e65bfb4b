/*
 * Requests a token for a standalone login from the bound account service, building the two ids it
 * sends from two or three params. The returned string is passed to the base class's string
 * login-info handler. doInBackground waits on mLock for the interface before reading params.
 */
package com.obtatec.account.sdk.itf.task.token;

import android.content.Context;
import android.text.TextUtils;

import com.obtatec.account.sdk.itf.GioneeAccount;
import com.obtatec.account.sdk.itf.listener.LoginResultListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

public class GetLastLoginedAppIdTokenForStandaloneTask extends GioneeAccountBaseTask {
	protected LoginResultListener mListener;

	public GetLastLoginedAppIdTokenForStandaloneTask(LoginResultListener listener, Context context) {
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
			String tokenAppId_channelId = "";
			// With three params, a channel id is appended after ';' only when it is non-empty and
			// channel support is reported for mContext: ("a","b","c") gives "b;c" when supported,
			// otherwise "b".
			if (params.length == 3) {
				accountAppId = params[0];
				tokenAppId_channelId = params[1] + (!TextUtils.isEmpty(params[2])&&GioneeAccount.isAmigoAccountChannelSupport(mContext) ? ";" + params[2] : "");
			} else if (params.length == 2) {
				accountAppId = params[0];
				tokenAppId_channelId = params[1];
			}

			// An empty first param falls back to the second, so ("","b") sends "b" as both ids.
			if (TextUtils.isEmpty(accountAppId)) {
				accountAppId = params[1];
			}

			String result = null;
			try {
				LogUtil.i("GetLastLoginedAppIdTokenTask-->accountAppId" + accountAppId + ";tokenAppid_channelId=" + tokenAppId_channelId);
				result = mGNAccountInterface.getTokenInfoForStandalone(accountAppId, tokenAppId_channelId);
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
