/*
 * Builds JSON strings that describe the signed-in account's token for callers.
 * getMainAccountTokenInfo waits out a login in progress, then requests a token using the calling
 * package's name and signature. It merges that token with the user id, phone number and the last
 * player record for the pid. getPlayerTokenInfo resolves the account from stored player records,
 * creates a missing player record through an auto-login request, then requests a token with the
 * account's decoded passkey. Both return an unlogin JSON when no account is available and pass a
 * server response containing status through unchanged.
 */
package com.obtatec.account.sdk.core.utils;

import android.content.Context;
import android.text.TextUtils;

import com.obtatec.account.sdk.core.AccountStatus;
import com.obtatec.account.sdk.core.Assist.HttpTaskCommandAssistInfo;
import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;
import com.obtatec.account.sdk.core.db.DaoFactory;
import com.obtatec.account.sdk.core.db.accountinfo.vo.PlayerInfoRowEntity;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.login.GSPAutoLoginGnHttpTaskHandler;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.GSPAutoLoginHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.GetTokenHttpParVo;
import com.obtatec.account.sdk.itf.constants.ResponseCode;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.AccountInfoMainRowEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取token及用户相关信息的工具类
 *
 */
public class GetTokenUtil {

	/**
	 * 获取用户Token信息和用户相关信息，登录中时阻塞等待
	 * @param context
	 * @param pid 应用的产品号
	 * @return 用户信息
	 */
	public static String getMainAccountTokenInfo(Context context, String pid) {
		long threadId = Thread.currentThread().getId();
		GNAccountSDKApplication mApp = GNAccountSDKApplication.getInstance();
		LogUtil.i("getInfo thread = " + threadId);

		String status = null;
		AccountStatus accountStatus = mApp.getStatus();
		LogUtil.i("status = " + accountStatus);
		switch (accountStatus) {
			case LOGIN:
				break;
			case LOGINING:
				// Polls every 300 ms until the status leaves LOGINING, blocking the calling thread
				// with no time limit. An interruption is logged and polling continues.
				while (AccountStatus.LOGINING == mApp.getStatus()) {
					try {
						Thread.sleep(300);
						LogUtil.i("WAIT FOR LOGINING");
					} catch (InterruptedException e) {
						LogUtil.e("getInfo() exception="+e);
						e.printStackTrace();
					}
				}
				// Only UNLOGIN ends the wait with the unlogin result; any other state proceeds to
				// the token request.
				if (AccountStatus.UNLOGIN == mApp.getStatus()) {
					status = "{\"status\":\"unlogin\",\"reason\":\"unlogin\"}";
					return status;
				}
				break;
			// Every status other than LOGIN and LOGINING is treated as not logged in.
			default:
				status = "{\"status\":\"unlogin\",\"reason\":\"unlogin\"}";
				return status;
		}

		String username = mApp.getUsername();
		String userId = mApp.getUser_id();
		
		SignUtil signUtil = new SignUtil(context);
		String packageName = context.getPackageName();
		String sign = signUtil.getSign(packageName);
		// The request carries the package name and its signature joined by a colon, with no user
		// id.
		String apkF = packageName +":"+ sign;
		String token = getTokenWithSignatures(pid, null, apkF);

		String pid_new = null;
		String player_na = null;
		
		if (token == null) {
			// A null response still reports status login, since only the token step failed.
			status = "{\"status\":\"login\",\"reason\":\"get token error\"}";
		} else {
			try {
				PlayerInfoRowEntity lastPlayerInfo = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo(pid);
				if (lastPlayerInfo != null) {
					pid_new = lastPlayerInfo.getPid();
					player_na = lastPlayerInfo.getNa();
				}

				JSONObject obj = new JSONObject(token);
				
				// A response containing status is a server error and is returned unchanged.
				if (!obj.has("status")) {
					// The as and ul texts are spliced in without quotes, so they appear as
					// whatever JSON their text forms. Only player_na is escaped, through
					// JSONObject.quote.
					String tk = obj.getString("as");
					
					// pid and player_na are added only when a stored player record exists for this
					// pid; ul is added only when the response has it.
					if (obj.has("ul") && pid_new != null) {
						String ul = obj.getString("ul");
						token = "{\"user_id\":\"" + userId + "\",\"tel_no\":\""
								+ username + "\",\"pid\":\"" + pid_new + "\",\"player_na\":" + JSONObject.quote(String.valueOf(player_na)) + ",\"token\":" + tk + ",\"ul\":" + ul + "}";
					} else if (obj.has("ul")) {
						String ul = obj.getString("ul");
						token = "{\"user_id\":\"" + userId + "\",\"tel_no\":\""
								+ username + "\",\"token\":" + tk + ",\"ul\":" + ul + "}";
					} else {
						token = "{\"user_id\":\"" + userId + "\",\"tel_no\":\""
								+ username + "\",\"token\":" + tk + "}";
					}
					
				}
				status = token;
			} catch (Exception e) {
				// Any parse or database failure returns null rather than a JSON error.
				LogUtil.e("getInfo() exception="+e);
				e.printStackTrace();
				status = null;
			}

		}
		return status;
	}

	/**
	 * 获取用于子产品的token
	 * @param mainAccountPid  主产品的创建的id
	 * @param playerPid 子产品创建的player_id
	 * @param player_name 子产品给用户起的的名字
	 * @return
	 */
	public static String getPlayerTokenInfo(String mainAccountPid, String playerPid, String player_name) {
		String status;
		// The account comes from the newest player record for the pid, or the newest record
		// overall when the pid is empty.
		AccountInfoMainRowEntity accountInfo = getAccountInfo(mainAccountPid);
		if (isUnlogin(accountInfo)) {
			status = "{\"status\":\"unlogin\",\"reason\":\"unlogin\"}";
			return status;
		}
		
		PlayerInfoRowEntity playerInfo = getPlayerInfo(accountInfo.getU(), playerPid);
		if (playerInfo == null) {//如果本地没有playerId，则需要先创建
			creatPlayerInfo(playerPid, player_name, accountInfo);
			playerInfo = getCreatedPlayerInfo();
			// Creation counts as successful only if the newest stored record's getA value equals
			// playerPid; otherwise error 91001 is returned.
			if (!isCreatPlayerInfoSuccess(playerInfo, playerPid)) {
				status = ResponseCode.getErrorResult("unlogin", "unlogin", 91001, "get playerInfo fail");
				return status;
			}
		}

		// The token is requested for the player pid with the account's decoded passkey.
		String token = getToken(playerPid, accountInfo.getU(), PassKeyUtil.decodePasskey(accountInfo.getPk()));
		if (token != null) {
			try {
				JSONObject object = new JSONObject(token);
				// A response with status is returned unchanged; otherwise its fields are rebuilt
				// into a fresh JSON object.
				if (getTokenFail(object)) {
					status = token;
				} else {
					status = buildReturnValue(accountInfo, playerInfo, object);
				}
			} catch (Exception e) {
				LogUtil.e("getInfo() exception="+e);
				status = ResponseCode.getErrorResult("login", "get token error", ResponseCode.LOGIN_EXCEPTION_ERROR, e.toString());
			}
		} else {
			// A null response gives null, whereas the main-account path returns a JSON error in
			// that case.
			status = null;
		}
		return status;
	}

	private static PlayerInfoRowEntity getCreatedPlayerInfo() {
		return DaoFactory.getAccountInfoMainDao().getLastPlayerInfo();
	}

	private static String buildReturnValue(AccountInfoMainRowEntity accountInfo, PlayerInfoRowEntity playerInfo, JSONObject object) throws JSONException {
		String tn = accountInfo.getTn();
		String userId = accountInfo.getU();
		String pid_new = playerInfo.getPid();
		String player_na = playerInfo.getNa();
		
		// as must be a JSON object here. Otherwise getJSONObject throws, and the caller returns a
		// LOGIN_EXCEPTION_ERROR result.
		JSONObject tk = object.getJSONObject("as");
		String ul = "";
		if (object.has("ul")) {
			ul = object.getString("ul");
		}
		JSONObject tokenResult = new JSONObject();
		try {
			tokenResult.put("user_id", userId);
			tokenResult.put("tel_no", tn);
			tokenResult.put("token", tk);
			
			// Empty ul, pid and player_na are left out instead of being written as empty strings.
			if (!TextUtils.isEmpty(ul)) {
				tokenResult.put("ul", ul);
			}
			if (!TextUtils.isEmpty(pid_new)) {
				tokenResult.put("pid", pid_new);
			}
			if (!TextUtils.isEmpty(player_na)) {
				tokenResult.put("player_na", player_na);
			}
		} catch (JSONException e) {
			throw e;
		}
		return tokenResult.toString();
	}

	private static boolean getTokenFail(JSONObject object) {
		return object.has("status");
	}

	private static boolean isCreatPlayerInfoSuccess(PlayerInfoRowEntity playerInfo, String playerPid) {
		return playerInfo != null && playerPid.equals(playerInfo.getA());
	}

	private static void creatPlayerInfo(String playerPid, String player_name, AccountInfoMainRowEntity accountInfo) {
		HttpTaskCommandAssistInfo commandAssistInfo = new HttpTaskCommandAssistInfo();
		GSPAutoLoginGnHttpTaskHandler handler = new GSPAutoLoginGnHttpTaskHandler(
				new HttpTaskCommand(commandAssistInfo,
						new GSPAutoLoginHttpParVo(playerPid, accountInfo.getU(), PassKeyUtil.decodePasskey(accountInfo.getPk()), player_name)));
		// The caller reads the newest stored player record right after this returns. It treats an
		// absent or mismatching record as failure.
		handler.excute();
	}

	private static PlayerInfoRowEntity getPlayerInfo(String mainAccountId, String playerId) {
		return DaoFactory.getAccountInfoMainDao().getPlayerInfo(mainAccountId, playerId);
	}

	private static boolean isUnlogin(AccountInfoMainRowEntity accountInfo) {
		// An account without a user id counts as signed out, the same as having no account.
		return accountInfo == null || TextUtils.isEmpty(accountInfo.getU());
	}

	private static AccountInfoMainRowEntity getAccountInfo(String pid) {
		PlayerInfoRowEntity lastPlayerInfo;
		if (TextUtils.isEmpty(pid)) {
			lastPlayerInfo = getCreatedPlayerInfo();
		} else {
			lastPlayerInfo = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo(pid);
		}
		// 本地没有玩家信息时视为未登录
		if (lastPlayerInfo == null) {
			return null;
		}
		// The account row is looked up by the user id stored on the player record.
		return DaoFactory.getAccountInfoMainDao().getAccountHostInfo(lastPlayerInfo.getU());
	}

	/**
	 * 获取token值
	 * @param pid 应用的产品号
	 * @param userId 用户 id
	 * @param passkey 口令
	 * @return token
	 */
	public static String getToken(String pid, String userId, String passkey) {
		long thrID = Thread.currentThread().getId();
		String thrName = Thread.currentThread().getName();
		LogUtil.i("ThreadId=" + thrID + ", " + "ThreadName=" + thrName);
		// Authenticates with the user id and passkey, whereas getTokenWithSignatures uses the
		// package name and signature instead.
		GetTokenHttpParVo getTokenHttpParVo = new GetTokenHttpParVo(pid, userId, passkey);
		return GnSDKCommonUtils.GetToken(getTokenHttpParVo);
	}

	/**
	 * 获取token值
	 * @param pid 应用的产品号
	 * @param userId 用户 id
	 * @param hapk 包名及签名
	 * @return token
	 */
	public static String getTokenWithSignatures(String pid, String userId,String hapk) {
		long thrID = Thread.currentThread().getId();
		String thrName = Thread.currentThread().getName();
		LogUtil.i("ThreadId=" + thrID + ", " + "ThreadName=" + thrName);
		// userId is null when called from getMainAccountTokenInfo, so the request's identity comes
		// from hapk.
		GetTokenHttpParVo getTokenHttpParVo = new GetTokenHttpParVo(pid, userId);
		getTokenHttpParVo.setHapk(hapk);
		return GnSDKCommonUtils.GetToken(getTokenHttpParVo);
	}
}
