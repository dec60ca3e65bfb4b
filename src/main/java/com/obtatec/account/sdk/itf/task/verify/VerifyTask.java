/*
 * Runs a two-argument verify call on a background thread and reports the integer result to a
 * listener. doInBackground waits on mLock while mGNAccountInterface is null and stores the call's
 * result in mResult, which onPostExecute then reads.
 */
package com.obtatec.account.sdk.itf.task.verify;

import android.content.Context;

import com.obtatec.account.sdk.itf.listener.VerifyListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

public class VerifyTask extends GioneeAccountBaseTask{
	private static final String TAG = "VerifyTask";
	Context mContext;
	int mResult = 0;
	private VerifyListener mListener = null;
	public VerifyTask(VerifyListener l, Context context) {
		super(context);
		mListener = l;
		mContext = context;
	}

	protected String doInBackground(String... args) {
		LogUtil.i(TAG, "doInBackground");
		synchronized (mLock) {
			if (mGNAccountInterface == null) {
				try {
					mLock.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			try {
				mResult = mGNAccountInterface.verify(args[0], args[1]);
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			mLock.notify();
		}
		return null;
	}
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		LogUtil.i(TAG, "onPostExecute,result="+result);
		if(mResult ==1){
			mListener.onSucess(null);
		}else{
			mListener.onCancel(mResult);
		}
	};
}
