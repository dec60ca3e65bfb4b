/*
 * Requests standalone token info for a package app id and a token app id that may carry a channel
 * suffix. It then hands the reply, or null when the call throws, to the base class's string
 * login-info handler.
 */
package com.obtatec.account.sdk.task.token;

import android.content.Context;
import android.text.TextUtils;

import com.obtatec.account.sdk.GioneeAccount;
import com.obtatec.account.sdk.listener.LoginResultListener;
import com.obtatec.account.sdk.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.utils.LogUtil;

public class GetLastLoginedAppIdTokenForStandaloneTask extends GioneeAccountBaseTask {
	protected LoginResultListener mListener;
	public GetLastLoginedAppIdTokenForStandaloneTask(
			LoginResultListener listenr, Context context) {
		super(context);
		mListener = listenr;
	}
	
	@Override
	protected String doInBackground(String... params) {
		LogUtil.i("doInBackground");
		synchronized (mLock) {
			if(mGNAccountInterface == null){
				try {
					mLock.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			String result = null;
			String packageAppid = "";
			String tokenAppid_channelId = "";
			// With three params, ";" plus the channel is appended only when the channel is
			// non-empty and GioneeAccount reports channel support: ("a","b","c") gives "b;c",
			// otherwise just "b".
			if (params.length == 3) {
				packageAppid = params[0];
				tokenAppid_channelId = params[1]
						+ ((TextUtils.isEmpty(params[2]) || !GioneeAccount.isAmigoAccountChannelSupport(mContext) ? "":(";" + params[2])));
			} else if (params.length == 2) {
				packageAppid = params[0];
				tokenAppid_channelId = params[1];
			}
			// An empty first param falls back to the second, so the call needs at least two
			// params; with one, reading params[1] fails before the try.
			if (TextUtils.isEmpty(packageAppid)) {
				packageAppid = params[1];
			}
			try {
				LogUtil.i("GetLastLoginedAppIdTokenTask-->accountAppId" + packageAppid + ";tokenAppid_channelId=" + tokenAppid_channelId );
				result = mGNAccountInterface.getTokenInfoForStandalone(packageAppid, tokenAppid_channelId);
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
		LogUtil.i("onPostExecute,result=" + result);
		onGetLoginInfoStringPostExecute(result, mListener);
	}
}
