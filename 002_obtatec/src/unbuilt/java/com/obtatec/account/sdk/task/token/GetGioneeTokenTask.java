/*
 * Fetches account info for one app id and splits the JSON reply into separate fields for a
 * GioneeTokenListener. Success needs both a non-empty user_id and a non-empty token; the phone
 * number and user level are passed along as found, or null when absent. Every failure path ends in
 * onError, except a null listener, which is only logged.
 */
package com.obtatec.account.sdk.task.token;

import android.content.Context;
import android.text.TextUtils;

import com.obtatec.account.sdk.listener.GioneeTokenListener;
import com.obtatec.account.sdk.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GetGioneeTokenTask extends GioneeAccountBaseTask {
	private static final String TAG="GetGioneeTokenTask";
	private GioneeTokenListener mListener;
	
	public GetGioneeTokenTask(GioneeTokenListener gioneeTokenListener,
			Context context) {
		super(context);
		// A null listener is accepted here; onPostExecute checks again and returns before any
		// callback.
		if (gioneeTokenListener == null) {
			LogUtil.e("listener is null");
		}
		mListener = gioneeTokenListener;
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
		if (mListener == null) {
			LogUtil.e("mListener is null");
			return;
		}
		
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject obj = new JSONObject(result);
				String userId = null;
				String telNo = null;
				String token = null;
				String userLevel = null;
				if (obj.has("user_id")) {
					userId = obj.getString("user_id");
				}
				if (obj.has("tel_no")) {
					telNo = obj.getString("tel_no");
				}
				if (obj.has("token")) {
					token = obj.getString("token");
				}
				if (obj.has("ul")) {
					userLevel = obj.getString("ul");
				}
				if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)) {
					mListener.onComplete(token, userId, telNo, userLevel);
				} else {
					// A reply such as {"user_id":"7"} parses but has no token, so it is reported
					// with a bare Exception that carries no message.
					mListener.onError(new Exception());
				}
			} catch (JSONException e) {
				LogUtil.i(TAG, e.toString());
				mListener.onError(e);
			}

		} else {
			LogUtil.i(TAG, "result is empty");
			// Reached both when the service call threw, leaving result null, and when it returned
			// an empty string.
			mListener.onError(new Exception());
		}
	}
}
