/*
 * Asks the bound account service whether an account is logged in for a given app id and reports
 * the answer to an IsLoginedListener. The background step carries the answer as the text "true" or
 * "false". Any Exception or Error thrown by the service call is recorded in mHasError, so the
 * result step reports error 91019 instead of a login state.
 */
package com.obtatec.account.sdk.task.islogin;

import android.content.Context;

import com.obtatec.account.sdk.listener.IsLoginedListener;
import com.obtatec.account.sdk.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.utils.LogUtil;

public class IsAccountLoginByAppidTask extends GioneeAccountBaseTask {
	private static final String TAG="GetGioneeTokenTask";
	private IsLoginedListener mListener;
	private boolean mHasError;
	private String mAppid;

	public IsAccountLoginByAppidTask(IsLoginedListener listener, Context context) {
		super(context);
		mListener = listener;
	}

	@Override
	protected String doInBackground(String... params) {
		LogUtil.i(TAG, "doInBackground");
		// Without a binding the task returns "false" without touching the lock, so the listener
		// receives onUnLogin rather than onError.
		if (!mIsBindSuccess) {
			return String.valueOf(false);
		}
		mAppid = params[0];
		synchronized (mLock) {
			if(mGNAccountInterface == null){
				try {
					mLock.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			boolean sucess = false;
			try {
				sucess = mGNAccountInterface.isAccountLoginByAppid(params[0]);
			} catch (Exception e) {
				mHasError = true;
				LogUtil.e(e);
			} catch (Error e) {
				mHasError = true;
				LogUtil.e(e);
			}
			mLock.notify();
			return String.valueOf(sucess);
		}
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		LogUtil.i(TAG, "onPostExecute,result=" + mAppid +"_"+getPackageName()+"_" + result);
		if (mHasError) {
			mListener.onError(91019);
			return;
		}
		boolean success = Boolean.parseBoolean(result);
		if (success) {
			mListener.onLogin();
		} else {
			mListener.onUnLogin();
		}
	}
}
