/*
 * Calls callAccountLogin with the first three parameters on the bound account interface and
 * reports the boolean result through the listener. doInBackground waits on mLock until
 * mGNAccountInterface is available and stores the answer in loginSuceess. onPostExecute then calls
 * onSuccess(null) or onFail(null).
 */
package com.obtatec.account.sdk.itf.task.loginaccount;

import android.content.Context;
import android.os.RemoteException;

import com.obtatec.account.sdk.itf.listener.ResultListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

public class CallLoginTask extends GioneeAccountBaseTask {
	private static final String TAG = "CallLoginTask";

	private ResultListener mListener;
	private boolean loginSuceess;

	public CallLoginTask(ResultListener listener, Context context) {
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
	        // If the wait ends without an interface, loginSuceess keeps its default of false, so
	        // the listener gets onFail.
	        if (mGNAccountInterface == null) {
	            return null;
	        }
            try {
                loginSuceess = mGNAccountInterface.callAccountLogin(params[0], params[1], params[2]);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            mLock.notify();
	    }
	    return null;
	}

	@Override
    protected void onPostExecute(String result) {
	    super.onPostExecute(result);
	    LogUtil.i(TAG, "onPostExecute,result=" + loginSuceess);
	    if (loginSuceess) {
            mListener.onSuccess(null);
        } else {
            mListener.onFail(null);
        }
	}
	
	

}
