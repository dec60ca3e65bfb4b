/*
 * Turns a JSON reply for a cloud storage token into exactly one BaiduPCSListener call from
 * onPostExecute on the main thread. A reply of "status":"unlogin" leads to onUnlogin, and any
 * other status leads to onError. A reply without a status leads to onComplete if it has a
 * non-empty access_token, and to onError otherwise, as do a null or empty result and bad JSON.
 */
package com.obtatec.gsp.service.account.sdk.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.obtatec.gsp.service.account.sdk.listener.BaiduPCSListener;
import com.obtatec.gsp.util.GnLogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBaiduPCSAccessTokenTask extends AsyncTask<String, String, String> {
	private static final String TAG = "GetBaiduPCSAccessTokenTask";
	private BaiduPCSListener mListener;

	public GetBaiduPCSAccessTokenTask(BaiduPCSListener listener, Context context) {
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
		// Both null and "" count as empty and go to onError.
		if(!TextUtils.isEmpty(result)) {
			JSONObject json;
			try {
				json = new JSONObject(result);
				if(json.has("status")) {
					String status = json.getString("status");
					if("unlogin".equals(status)) {
						mListener.onUnlogin();
					}else {
						mListener.onError(new Exception());
					}
				}else {
					String access_token = null;
					String expires_in = null;
					String refresh_token = null;
					String scope = null;
					if(json.has("access_token")) {
						access_token = json.getString("access_token");
					}
					// getString converts non-string values, so {"expires_in":3600} yields "3600".
					if(json.has("expires_in")) {
						expires_in = json.getString("expires_in");
					}
					if(json.has("refresh_token")) {
						refresh_token = json.getString("refresh_token");
					}
					if(json.has("scope")) {
						scope = json.getString("scope");
					}
					// Only access_token is required. Note that onComplete takes its arguments in
					// the order token, refresh token, expiry, scope, which differs from the order
					// they are parsed.
					if(!TextUtils.isEmpty(access_token)){
						mListener.onComplete(access_token, refresh_token, expires_in, scope);
					}else {
						mListener.onError(new Exception());
					}
				}
			} catch (JSONException e) {
				GnLogUtil.i(TAG, e.toString());
				mListener.onError(e);
			}

		}else {
			GnLogUtil.i(TAG, "result is empty");
			mListener.onError(new Exception());
		}
	}

}
