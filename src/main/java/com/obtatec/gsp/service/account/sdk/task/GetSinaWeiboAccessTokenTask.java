/*
 * Turns a JSON reply for a Weibo token into exactly one SinaWeiboListener call from onPostExecute
 * on the main thread. Three status values each map to their own callback, and any other status
 * leads to onError. A reply without a status needs both access_token and uid to reach onComplete.
 * A null or empty result and bad JSON also go to onError.
 */
package com.obtatec.gsp.service.account.sdk.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.obtatec.gsp.service.account.sdk.listener.SinaWeiboListener;
import com.obtatec.gsp.util.GnLogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSinaWeiboAccessTokenTask extends AsyncTask<String, String, String> {
	private static final String TAG = "GetSinaWeiboAccessTokenTask";
	private SinaWeiboListener mListener;

	public GetSinaWeiboAccessTokenTask(SinaWeiboListener listener, Context context) {
		mListener = listener;
	}

	@Override
	protected String doInBackground(String... params) {
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		GnLogUtil.i(TAG, "onPostExecute,result="+result);
		if (!TextUtils.isEmpty(result)) {
			JSONObject json;
			try {
				json = new JSONObject(result);
				if (json.has("status")) {
					String status = json.getString("status");
					GnLogUtil.i(TAG, "status="+status);
					if ("unlogin".equals(status)) {
						mListener.onUnlogin();
					}else if ("unBind".equals(status)) {
						mListener.onUnbind();
					}else if ("unRefresh".equals(status)) {
						mListener.onUnrefresh();
					}else {
						mListener.onError(new Exception());
					}
				} else {
					String token = null;
					String uid = null;
					if (json.has("access_token")) {
						token = json.getString("access_token");
					}
					if (json.has("uid")) {
						uid = json.getString("uid");
					}
					// Both values must be non-empty. For {"access_token":"t"} with no uid, the
					// result is onError, not onComplete.
					if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(uid)) {
						mListener.onComplete(token, uid);
					} else {
						GnLogUtil.i(TAG, "accessToken is empty or uid is empty");
						mListener.onError(new Exception());
					}
				}
			} catch (JSONException e) {
				GnLogUtil.i(TAG, e.toString());
				mListener.onError(e);
			}
		} else {
			// This branch covers both a null and an empty result and, unlike the other error
			// paths, logs nothing first.
			mListener.onError(new Exception());
		}
	}

}
