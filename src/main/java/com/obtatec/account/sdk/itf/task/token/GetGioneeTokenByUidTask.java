/*
 * Looks up token information for two given params through the bound account service and hands the
 * result string to the base class's login-info handler with a LoginResultListener. doInBackground
 * waits on mLock until the interface exists, calls getTokenInfo(params[0], params[1]), and returns
 * null if the call throws.
 */
package com.obtatec.account.sdk.itf.task.token;

import android.content.Context;

import com.obtatec.account.sdk.itf.listener.LoginResultListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

public class GetGioneeTokenByUidTask extends GioneeAccountBaseTask {
	private LoginResultListener mListener;

	private static final String TAG = "GetGioneeTokenByUidTask";

	public GetGioneeTokenByUidTask(LoginResultListener listener, Context context) {
		super(context);
		mListener = listener;
	}

	@Override
	protected String doInBackground(String... params) {
		LogUtil.i(TAG, "doInBackground");
		// 等待账号服务接口绑定完成
		synchronized (mLock) {
			if (mGNAccountInterface == null) {
				try {
					mLock.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			String tokenResult = null;
			try {
				tokenResult = mGNAccountInterface.getTokenInfo(params[0], params[1]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Wakes one other thread waiting on mLock, if any.
			mLock.notify();
			return tokenResult;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		onGetLoginInfoPostExecute(result, mListener);
	}

}
