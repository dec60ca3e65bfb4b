/*
 * Fetches account info for one app id and reports it to a LoginStatusListener as a JSON string,
 * always through onLogin. When the reply lacks a user id or token, a smaller JSON is rebuilt from
 * the user name and user id held by the GioneeAccount singleton. An empty reply, or one that is
 * not valid JSON, is only logged, and the listener then hears nothing.
 */
package com.obtatec.account.sdk.task.token;

import android.content.Context;
import android.text.TextUtils;

import com.obtatec.account.sdk.GioneeAccount;
import com.obtatec.account.sdk.listener.LoginStatusListener;
import com.obtatec.account.sdk.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GetGioneeTokenLimitSucessTask extends GioneeAccountBaseTask {
	private static final String TAG="GetGioneeTokenTask";
	private LoginStatusListener mListener;

	public GetGioneeTokenLimitSucessTask(LoginStatusListener listener, Context context) {
		super(context);
		mListener = listener;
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
				// For example {"user_id":"7","token":"t"} is passed on whole after re-serializing,
				// while {"user_id":"7"} falls to the rebuilt form.
				if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)) {
					mListener.onLogin(obj.toString());
				} else {
					String tn = GioneeAccount.getInstance(GioneeAccount.mContext).getUsername();
					String uid = GioneeAccount.getInstance(GioneeAccount.mContext).getUserId();
					JSONObject onjstr = new JSONObject();
					// With org.json, putting a null value removes the key, so a missing stored id
					// or name leaves that key out of the JSON.
					onjstr.put("user_id", uid);
					onjstr.put("tel_no", tn);
					mListener.onLogin(onjstr.toString());
				}
			} catch (JSONException e) {
				LogUtil.i(TAG, e.toString());
			}

		} else {
			LogUtil.i(TAG, "result is empty");
		}
	}
}
