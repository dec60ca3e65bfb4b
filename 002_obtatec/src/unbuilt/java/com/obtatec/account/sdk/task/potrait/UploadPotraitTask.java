/*
 * Uploads a portrait bitmap through the account service's generic request call and turns the JSON
 * reply into a callback on an AmiAccResultListener. The reply is kept in mResult rather than
 * returned, so the result step reads that field and ignores its own argument.
 */
package com.obtatec.account.sdk.task.potrait;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.obtatec.account.sdk.listener.AmiAccResultListener;
import com.obtatec.account.sdk.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.utils.LogUtil;

import org.json.JSONObject;

public class UploadPotraitTask extends GioneeAccountBaseTask {
	private static final String TAG = "VerifyTask";
	private String mResult = "";
	private AmiAccResultListener mListener;
	private static final int UPLOAD_POTRAIT= 2002; //上传头像
	private Bitmap mBitmap;

	public UploadPotraitTask(Context context, AmiAccResultListener amiAccResultListener, Bitmap bitmap) {
		super(context);
		mListener = amiAccResultListener;
		mContext = context;
		mBitmap = bitmap;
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
			try {
				// Request code 2002 with an empty string argument selects the portrait upload; if
				// the call throws, mResult keeps its initial empty value.
				mResult = mGNAccountInterface.request(UPLOAD_POTRAIT, "", mBitmap);
			} catch (Exception e) {
				e.printStackTrace();
			}
			mLock.notify();
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		LogUtil.i(TAG, "onPostExecute,result=" + result);

		// Empty covers both a failed call and an empty reply, and both report onError(null).
		if (TextUtils.isEmpty(mResult)) {
			mListener.onError(null);
			return;
		}

		try {
			JSONObject obj = new JSONObject(mResult);
			int status = 0;
			int r = 0;
			if (obj.has("status")) {
				status = obj.getInt("status");
			}
			if (obj.has("r")) {
				r = obj.getInt("r");
			}

			// Only status 1 counts as success; otherwise r is passed on, 0 when absent, so
			// {"status":0,"r":5} gives onError(5), while malformed JSON falls to the catch.
			if (status == 1) {
				mListener.onComplete(null);
			} else {
				mListener.onError(r);
			}
		} catch (Exception e) {
			mListener.onError(null);
		}
	}
}
