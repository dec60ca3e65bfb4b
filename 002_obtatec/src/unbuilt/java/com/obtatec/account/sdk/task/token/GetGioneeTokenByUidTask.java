/*
 * Fetches token information for two caller-supplied values from the bound account service. It
 * hands the raw reply, or null if the call throws, to the base class's shared login-info handler
 * for a LoginResultListener.
 */
package com.obtatec.account.sdk.task.token;

import android.content.Context;

import com.obtatec.account.sdk.listener.LoginResultListener;
import com.obtatec.account.sdk.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.utils.LogUtil;

public class GetGioneeTokenByUidTask extends GioneeAccountBaseTask {
	private static final String TAG="GetGioneeTokenTask";
	private LoginResultListener mListener;

	public GetGioneeTokenByUidTask(LoginResultListener listener, Context context) {
		super(context);
		mListener = listener;
	}

	@Override
	protected String doInBackground(String... params) {
		LogUtil.i(TAG, "doInBackground");
		synchronized (mLock) {
			if(mGNAccountInterface == null){
				try {
					mLock.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			String result = null;
			try {
				// params must hold at least two values; params[1] is read before the call can
				// throw into the catch, so a shorter array is not caught here.
				result = mGNAccountInterface.getTokenInfo(params[0], params[1]);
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
		onGetLoginInfoPostExecute(result,mListener);
	}
}
