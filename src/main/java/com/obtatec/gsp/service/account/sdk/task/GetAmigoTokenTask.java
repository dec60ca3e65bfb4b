/*
 * Fetches account info from the bound account service off the main thread and turns the JSON reply
 * into exactly one AmigoTokenListener call on the main thread. A reply of "status":"unlogin" leads
 * to onUnlogin, and a reply with both a user id and a token leads to onComplete. Every other case
 * leads to onError: an empty result, any other status, missing fields or unparsable JSON.
 */
package com.obtatec.gsp.service.account.sdk.task;

import android.os.AsyncTask;
import android.os.RemoteException;
import android.text.TextUtils;

import com.obtatec.account.aidl.GSPAccountInterface;
import com.obtatec.gsp.service.account.sdk.listener.AmigoTokenListener;
import com.obtatec.gsp.util.GnLogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAmigoTokenTask extends AsyncTask<String, String, String> {
	private static final String TAG = "GetAmigoTokenTask";
	private GSPAccountInterface mGSPAccountInterface;
	private AmigoTokenListener mListener;

	public GetAmigoTokenTask(AmigoTokenListener listener, GSPAccountInterface gspAccountInterface) {
		mListener = listener;
		this.mGSPAccountInterface = gspAccountInterface;
	}

	@Override
	protected String doInBackground(String... params) {
		GnLogUtil.i(TAG, "doInBackground");
		String jsonStr = null;
		try {
			// execute must be given at least one argument, since params[0] is read unguarded. A
			// null interface passed to the constructor throws a NullPointerException here, which
			// this catch does not handle.
			jsonStr = mGSPAccountInterface.getInfo(params[0]);
		} catch (RemoteException e) {
			e.printStackTrace();
			// After a RemoteException, jsonStr stays null, so onPostExecute reports onError.
			mGSPAccountInterface=null;
		}
		return jsonStr;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		GnLogUtil.i(TAG, "onPostExecute");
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
					String token = null;
					String user_id = null;
					String session_key = null;
					String refresh_token = null;
					if(json.has("u")) {
						user_id = json.getString("u");
					}
					// "user_id" is read after "u", so it wins when both keys are present. For
					// {"u":"1","user_id":"2"}, user_id becomes "2".
					if(json.has("user_id")) {
						user_id = json.getString("user_id");
					}
					if(json.has("tn")) {
						session_key = json.getString("tn");
					}
					if(json.has("token")) {
						token = json.getString("token");
					}
					if(json.has("ul")) {
						refresh_token = json.getString("ul");
					}
					// Only user_id and token are required. session_key and refresh_token may reach
					// onComplete as null.
					if(!TextUtils.isEmpty(user_id) && !TextUtils.isEmpty(token)){
						mListener.onComplete(token, user_id, session_key, refresh_token);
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
