/*
 * Reads the current account portrait from the bound account service and reports it to an
 * AmiAccResultListener. The bitmap travels in mPhoto; the returned string is always empty and
 * unused by the result step.
 */
package com.obtatec.account.sdk.itf.task.getinfo;

import android.content.Context;
import android.graphics.Bitmap;

import com.obtatec.account.sdk.itf.listener.AmiAccResultListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

public class GetCurrentPortraitTask extends GioneeAccountBaseTask {
	private static final String TAG="GetBiInfoTask";
	private AmiAccResultListener mListener;
	private Bitmap mPhoto;
	
	public GetCurrentPortraitTask(AmiAccResultListener listener, Context context) {
		super(context);
		mListener = listener;
	}

	@Override
	protected String doInBackground(String... params) {
		LogUtil.i(TAG, "doInBackground");
		// When unbound, mPhoto stays null, so the listener gets onError(-1), just as when the call
		// fails or throws an Exception or Error.
		if (!mIsBindSuccess) {
			return "";
		}
		synchronized (mLock) {
			if(mGNAccountInterface == null){
				try {
					mLock.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			try {
				mPhoto = mGNAccountInterface.getCurrentPortrait2();
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Error e) {
				e.printStackTrace();
			}
			mLock.notify();
		}
		return "";
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (mPhoto == null) {
			mListener.onError(-1);
		} else {
			mListener.onComplete(mPhoto);
		}
	}
}
