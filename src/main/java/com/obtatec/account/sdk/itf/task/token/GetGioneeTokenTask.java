/*
 * Fetches login info for one app id from the bound account service and turns it into typed
 * callbacks on the token listener. doInBackground waits on mLock for the interface and returns
 * getInfo(params[0]), or null on failure. With a listener set, onPostExecute parses the JSON and
 * calls onComplete only when user_id and token are both non-empty. Every other outcome, including
 * an empty result or bad JSON, becomes onError.
 */
package com.obtatec.account.sdk.itf.task.token;

import android.content.Context;
import android.text.TextUtils;

import com.obtatec.account.sdk.itf.listener.GioneeTokenListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GetGioneeTokenTask extends GioneeAccountBaseTask {

	private static final String TAG = "GetGioneeTokenTask";
	private GioneeTokenListener mListener;

	public GetGioneeTokenTask(GioneeTokenListener listener, Context context) {
		super(context);
		// A null listener is only logged here; onPostExecute then returns early without any
		// callback.
		if (listener == null) {
			LogUtil.e("listener is null");
		}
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
			mLock.notify();
			return result;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		LogUtil.i(TAG, "onPostExecute,hasResult=" + (result != null));
		if (mListener == null) {
			LogUtil.e("mListener is null");
			return;
		}
		if (!TextUtils.isEmpty(result)) {

			try {
				JSONObject resultJson = new JSONObject(result);

				String userId = null;
				String userName = null;
				String token = null;
				String registerTime = null;

				if (resultJson.has("user_id")) {
					userId = resultJson.getString("user_id");
				}

				if (resultJson.has("tel_no")) {
					userName = resultJson.getString("tel_no");
				}

				if (resultJson.has("token")) {
					token = resultJson.getString("token");
				}

				if (resultJson.has("ul")) {
					registerTime = resultJson.getString("ul");
				}

				if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)) {
					// The argument order is token, user id, tel_no value, ul value; the last two
					// may be null when their keys are missing.
					mListener.onComplete(token, userId, userName, registerTime);
				} else {
					// For example, a result with user_id but an empty token lands here with a
					// plain Exception.
					mListener.onError(new Exception());
				}
			} catch (JSONException e) {
				LogUtil.i(TAG, e.toString());
				mListener.onError(e);
			}

		} else {
			LogUtil.i(TAG, "result is empty");
			mListener.onError(new Exception());
		}
	}

}
