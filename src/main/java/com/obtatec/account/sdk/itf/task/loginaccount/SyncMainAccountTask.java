/*
 * Calls syncMainAccount with the first parameter on the bound account interface, after waiting on
 * mLock for it. The outcome goes to the listener: onSuccess with an empty string when the call
 * returned true, otherwise onFail with a new Exception.
 */
package com.obtatec.account.sdk.itf.task.loginaccount;

import android.content.Context;

import com.obtatec.account.sdk.itf.listener.ResultListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

public class SyncMainAccountTask extends GioneeAccountBaseTask {
	private static final String TAG = "SyncMainAccountTask";

	private ResultListener mListener;
	private boolean loginSuceess = false;

	public SyncMainAccountTask(ResultListener listener, Context context) {
		super(context);
		mListener = listener;
	}

	@Override
    protected String doInBackground(String... params) {
        LogUtil.i(TAG, "doInBackground");
	    synchronized(mLock) {
	        if (mGNAccountInterface == null) {
	            try {
                    mLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
	        }
            // Any exception is only logged, so loginSuceess keeps false and the listener receives
            // onFail.
            try {
                loginSuceess = mGNAccountInterface.syncMainAccount(params[0]);
            } catch (Exception e) {
            	LogUtil.w("syncMainAccount 异常");
            	
            }
            // Passes the lock on to one other waiting thread.
            mLock.notify();
	    }
	    return null;
	}

	@Override
    protected void onPostExecute(String result) {
	    super.onPostExecute(result);
	    LogUtil.i(TAG, "onPostExecute,result=" + loginSuceess);
	    if (loginSuceess) {
            mListener.onSuccess("");
        } else {
            mListener.onFail(new Exception());
        }
	}
}
