/*
 * Asks the bound account service for login info keyed by one app id and reports a parseable,
 * non-empty result to onLogin. When the service's JSON carries both user_id and token, it is
 * forwarded unchanged. Otherwise a replacement object is built from the user id and username
 * stored in the shared account singleton, and onLogin is called in that branch too. Empty results
 * and malformed JSON are only logged, so the listener gets no call in those cases.
 */
package com.obtatec.account.sdk.itf.task.token;

import android.content.Context;
import android.text.TextUtils;

import com.obtatec.account.sdk.itf.GioneeAccount;
import com.obtatec.account.sdk.itf.listener.LoginStatusListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GetGioneeTokenLimitSucessTask extends GioneeAccountBaseTask {

	private static final String TAG = "GetGioneeTokenLimitSucessTask";
	private LoginStatusListener mListener;

	public GetGioneeTokenLimitSucessTask(LoginStatusListener listener, Context context) {
		super(context);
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
				// If an interrupted wait leaves the interface null, the exception is caught here
				// and null is returned.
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
		if (!TextUtils.isEmpty(result)) {

			try {
				JSONObject resultJson = new JSONObject(result);

				String userId = null;
				String token = null;

				if (resultJson.has("user_id")) {
					userId = resultJson.getString("user_id");
				}

				if (resultJson.has("tel_no")) {
					resultJson.getString("tel_no");
				}

				if (resultJson.has("token")) {
					token = resultJson.getString("token");
				}

				if (resultJson.has("ul")) {
					resultJson.getString("ul");
				}
				
				// For example, {"user_id":"u1"} with no token takes this branch: the listener
				// receives the stored id under user_id and the stored username under tel_no
				// instead.
				if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
					// 说明未登录
					String account = GioneeAccount.getInstance(GioneeAccount.mContext).getUsername();
					String amigoUserId = GioneeAccount.getInstance(GioneeAccount.mContext).getUserId();

					resultJson = new JSONObject();
					resultJson.put("user_id", amigoUserId);
					resultJson.put("tel_no", account);
					mListener.onLogin(resultJson.toString());
				} else {
					// 说明已登录
					mListener.onLogin(resultJson.toString());
				}
			} catch (JSONException e) {
				LogUtil.i(TAG, e.toString());
			}

		} else {
			LogUtil.i(TAG, "result is empty");
		}
	}
}
