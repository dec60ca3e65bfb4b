/*
 * Fetches login info for one app id from the bound account service and hands the string to the
 * base class's login-info handler with a LoginResultListener. It makes the same getInfo(params[0])
 * call as the other single-id tasks but routes the result through that shared handler instead of
 * parsing it itself.
 */
package com.obtatec.account.sdk.itf.task.token;

import android.content.Context;

import com.obtatec.account.sdk.itf.listener.LoginResultListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

public class GetGioneeTokenTaskV2 extends GioneeAccountBaseTask {

	private static final String TAG = "GetGioneeTokenTaskV2";
	private LoginResultListener mListener;

	public GetGioneeTokenTaskV2(LoginResultListener listener, Context context) {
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
			String result = null;
			try {
				result = mGNAccountInterface.getInfo(params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Wakes one other thread waiting on mLock, if any.
			mLock.notify();
			return result;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		LogUtil.i(TAG, "onPostExecute,hasResult=" + (result != null));
		onGetLoginInfoPostExecute(result,mListener);
	}

}
