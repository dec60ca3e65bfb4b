/*
 * Singleton front end to the account app. The three getters read the first row of the account
 * status content provider, login and authenticate start that app's activities for result, and the
 * four token methods start background tasks that report to caller-supplied listeners. getInstance
 * must be called before anything else, because it stores the context that the queries and tasks
 * use. Every call replaces that context for all holders of the shared instance.
 */
package com.obtatec.gsp.service.account.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.obtatec.gsp.service.account.sdk.listener.BaiduPCSListener;
import com.obtatec.gsp.service.account.sdk.listener.SinaWeiboListener;
import com.obtatec.gsp.service.account.sdk.task.GetBaiduPCSAccessTokenTask;
import com.obtatec.gsp.service.account.sdk.task.GetSinaWeiboAccessTokenTask;
import com.obtatec.gsp.util.GnLogUtil;

public class GioneeAccount {
	private static final String TAG = "GioneeAccountSDK";

	private GioneeAccount() {
	}

	private static final GioneeAccount mInstance = new GioneeAccount();

	/**
	 * Null until the first getInstance call, then replaced on every call. Any method used before
	 * that fails inside its try, or throws in the token methods.
	 */
	private static Context mContext;
	private static final String GIONEE_ACCOUTN_PACKAGE_NAME = "com.obtatec.gsp";
	private static final String LOGIN_ACTIVITY_NAME = ".activity." + "LoginActivity";
	private static final String AUTHENTICATE_ACTIVITY_NAME = ".activity" + "." + "AuthenticationActivity";
	private static final String GIONEE_ACCOUTN_STATUES_URI = "content://com.obtatec.account/accountStatus";

	public static final int Authentication_SUCCESS = 2;// 认证成功
	public static final int Authentication_FAIL = 3;// 认证失败
	public static final int Authentication_CANCEL = 4;// 取消认证

	public static GioneeAccount getInstance(Context context) {
		GnLogUtil.i(TAG, "getInstance");
		mContext = context;
		return mInstance;
	}

	/**
	 * 判断是否是登录状态
	 *
	 * @return 已经登录返回true,否则返回false
	 */
	public boolean isAccountLogin() {
		Uri uri;
		Cursor cursor = null;
		try {
			uri = Uri.parse(GIONEE_ACCOUTN_STATUES_URI);
			// Any failure lands in the catch and the method returns false. This covers a null
			// cursor from a missing provider, an empty cursor where getString throws after
			// moveToFirst fails, and a missing column where getColumnIndex returns -1.
			cursor = mContext.getContentResolver().query(uri, null, null, null, null);
			cursor.moveToFirst();
			// The literal is compared first, so a null status value gives false instead of a
			// NullPointerException.
			if ("login".equals(cursor.getString(cursor.getColumnIndex("status")))) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			GnLogUtil.i(TAG, e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return false;
	}

	/**
	 * 获取登录帐号的username,未登录返回null
	 *
	 * @return 已经登录,返回usernmae;否则返回null
	 */
	public String getUsername() {
		Uri uri;
		Cursor cursor = null;
		try {
			uri = Uri.parse(GIONEE_ACCOUTN_STATUES_URI);
			cursor = mContext.getContentResolver().query(uri, null, null, null, null);
			cursor.moveToFirst();
			String username = cursor.getString(cursor.getColumnIndex("username"));
			// A null value and an empty string both come back as null. The caller therefore cannot
			// tell a blank username from a failed query or a logged-out state.
			if(TextUtils.isEmpty(username)) {
				return null;
			}else {
				return username;
			}
		} catch (Exception e) {
			e.printStackTrace();
			GnLogUtil.i(TAG, e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	/**
	 * 获取登录帐号的userid,未登录返回null
	 *
	 * @return 已经登录,返回userid;否则返回null
	 */
	public String getUserId() {
		Uri uri;
		Cursor cursor = null;
		try {
			uri = Uri.parse(GIONEE_ACCOUTN_STATUES_URI);
			cursor = mContext.getContentResolver().query(uri, null, null, null, null);
			cursor.moveToFirst();
			// Same first-row read as getUsername, using the userid column. An empty value, a
			// failed query or no row all return null.
			String uId = cursor.getString(cursor.getColumnIndex("userid"));
			if(TextUtils.isEmpty(uId)) {
				return null;
			}else {
				return uId;
			}
		} catch (Exception e) {
			e.printStackTrace();
			GnLogUtil.i(TAG, e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	/**
	 * 登录到Gionee帐户，可以根据requestCode识别是哪个应用调用sdk登录，使每个调用app可以区别操作，建议结合缓存使用
	 *
	 * @param requestCode
	 *            可以根据requestCode识别是哪个应用请求登录
	 *
	 * @param activity
	 *            调用登录的activity，需要重新activity的onActivityResult()
	 */
	public void login(Activity activity, int requestCode) {
		// 以类名指定要启动的组件
		ComponentName component = new ComponentName(GIONEE_ACCOUTN_PACKAGE_NAME,
				"com.obtatec.account" + LOGIN_ACTIVITY_NAME);

		try {
			Intent intent = new Intent();
			intent.setComponent(component);
			// The mode extra is sent as an empty string.
			intent.putExtra("mode", "");
			// The outcome comes back to the caller's onActivityResult under this requestCode. The
			// caller chooses the code so it can tell its own request apart from others.
			activity.startActivityForResult(intent, requestCode);
		} catch (Exception e) {
			// Reached mainly when the account app's activity cannot be found. The user sees a
			// short toast and nothing is thrown to the caller.
			Toast.makeText(activity, "可以在这里提示用户没有找到应用程序，或者是做其他的操作！", Toast.LENGTH_SHORT).show();

		}
	}

	/**
	 * 用户在调用游戏时，登录游戏平台帐号后，需要将游戏平台上的用户信息与用户在Gionee平台上的帐号信息相关联， 以方便开发商同步游戏数据，建议结合缓存使用
	 *
	 * @param account
	 *            账号,json:{"tel_no":""}
	 *
	 * @param activity
	 *            调用登录的activity，需要重新activity的onActivityResult()
	 */
	public void authenticate(String account, Activity activity,int requestCode) {
		// There is no try here, so a missing activity throws to the caller. The extra is the
		// caller's account JSON as passed in.
		Intent intent = new Intent();

		// The class name is built on the com.obtatec.gsp prefix, while login uses
		// com.obtatec.account.
		intent.setClassName(GIONEE_ACCOUTN_PACKAGE_NAME,
				GIONEE_ACCOUTN_PACKAGE_NAME + AUTHENTICATE_ACTIVITY_NAME);
		intent.putExtra("account", account);
		// Unlike login, a missing activity here throws ActivityNotFoundException to the caller.
		activity.startActivityForResult(intent,requestCode);
	}

	/**
	 * 获取新浪微博文件access_token
	 *
	 * @param listener
	 *            回调接口SinaWeiboListener，建议结合缓存使用。
	 */
	public void getSinaWeiboAccessToken(final SinaWeiboListener listener) {
		// The get and refresh variants differ only in what they pass to execute: an empty string
		// here, the caller's token in the refresh method. In both, the listener is called from
		// onPostExecute on the main thread.
		new GetSinaWeiboAccessTokenTask(listener, mContext).execute("");
	}

	/**
	 * 刷新新浪微博文件access_token
	 *
	 * @param access_token
	 *            刷新token,传入参数
	 *
	 * @param listener
	 *            回调接口SinaWeiboListener，建议结合缓存使用。
	 */
	public void refreshSinaWeiboAccessToken(String access_token, final SinaWeiboListener listener) {
		new GetSinaWeiboAccessTokenTask(listener, mContext).execute(access_token);
	}

	/**
	 * 获取百度云文件access_token
	 *
	 * @param refresh_token
	 *            获取刷新token,传入参数
	 *
	 * @param listener
	 *            回调接口BaiduPCSListener，建议结合缓存使用。
	 */
	public void getBaiduPCSAccessToken(String refresh_token, final BaiduPCSListener listener) {
		// The task receives two parameters, the refresh token and the scope. The get variant
		// passes an empty scope, and the refresh variant passes the caller's scope.
		new GetBaiduPCSAccessTokenTask(listener, mContext).execute(refresh_token,"");
	}

	/**
	 * 刷新百度云文件access_token
	 *
	 * @param refresh_token
	 *            刷新token,传入参数
	 * @param scope
	 *            域名，传入参数
	 * @param listener
	 *            回调接口BaiduPCSListener，建议结合缓存使用。
	 */
	public void refreshBaiduPCSAccessToken(String refresh_token, String scope, final BaiduPCSListener listener) {
		new GetBaiduPCSAccessTokenTask(listener, mContext).execute(refresh_token,scope);
	}
}
