/*
 * Fetches account info for a single app id from the bound account service. It passes the raw
 * reply, or null when the call throws, to the base class's shared login-info handler for a
 * LoginResultListener.
 */
package com.obtatec.account.sdk.task.token;

import android.content.Context;

import com.obtatec.account.sdk.listener.LoginResultListener;
import com.obtatec.account.sdk.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.utils.LogUtil;

public class GetGioneeTokenTaskV2 extends GioneeAccountBaseTask {
	private static final String TAG="GetGioneeTokenTask";
	private LoginResultListener mListener;
	
	public GetGioneeTokenTaskV2(LoginResultListener listener, Context context) {
		super(context);
		mListener = listener;
	}

	@Override
	protected String doInBackground(String... params) {
		LogUtil.i(TAG, "doInBackground");
		synchronized (mLock) {
			// Waits on mLock until another thread notifies it; after the call, notify wakes one
			// waiter if any.
			if(mGNAccountInterface == null){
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
			mLock.notify();
			return result;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		LogUtil.i(TAG, "onPostExecute,result=" + result);
		onGetLoginInfoPostExecute(result, mListener);
	}
}
