/*
 * Fetches the token of the last logged-in account for an app id, choosing between a one-id and a
 * two-id service call. It hands the reply, or null when the call throws, to the base class's
 * string login-info handler.
 */
package com.obtatec.account.sdk.task.token;

import android.content.Context;
import android.text.TextUtils;

import com.obtatec.account.sdk.listener.LoginResultListener;
import com.obtatec.account.sdk.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.utils.LogUtil;

public class GetLastLoginedAppIdTokenTask extends GioneeAccountBaseTask {
	protected LoginResultListener mListener;
	public GetLastLoginedAppIdTokenTask(LoginResultListener listenr, Context context) {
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
			String payAppid = "";
			// Two params mean package id and pay id, with an empty package id taking the pay id;
			// any other count uses params[0] for both.
			if (params.length == 2) {
				packageAppid = params[0];
				payAppid = params[1];
				if (TextUtils.isEmpty(packageAppid)) {
					packageAppid = payAppid;
				}
			} else {
				packageAppid = params[0];
				payAppid = params[0];
			}
			try {
				// Matching ids pick the single-id call: ("", "x") becomes "x"/"x" and calls
				// getLastAppidTokenInfo("x"), while ("p","x") calls getLastAppidToken("p","x").
				if (packageAppid.equals(payAppid)) {
					LogUtil.i("GetLastLoginedAppIdTokenTask-->paramslength" + params.length + ";payAppId=" + payAppid);
					result = mGNAccountInterface.getLastAppidTokenInfo(payAppid);
				} else {
					LogUtil.i("GetLastLoginedAppIdTokenTask-->packageAppid" + packageAppid + ";payAppId=" + payAppid);
					result = mGNAccountInterface.getLastAppidToken(packageAppid,payAppid);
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
		LogUtil.i("onPostExecute,result=" + result);
		onGetLoginInfoStringPostExecute(result, mListener);
	}
}
