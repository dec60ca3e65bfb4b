/*
 * Builds a JSON string describing the main account's token for one app id, after making sure the
 * local session is logged in. getMainAccountTokenInfo reads the login status from the
 * GNAccountSDKApplication singleton, waits while a login is in progress, and returns a fixed
 * "unlogin" JSON otherwise. It then signs the calling package, requests a token through
 * getTokenWithSignatures, and merges the reply with the stored user id, username and last player
 * record. Both token methods fill a GetTokenHttpParVo and pass it to GnSDKCommonUtils.GetToken.
 */
package com.obtatec.account.sdk.core.utils;

import android.content.Context;

import com.obtatec.account.sdk.core.AccountStatus;
import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.db.DaoFactory;
import com.obtatec.account.sdk.core.db.accountinfo.vo.PlayerInfoRowEntity;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.GetTokenHttpParVo;
import com.obtatec.account.sdk.utils.LogUtil;

import org.json.JSONObject;

public class GetTokenUtil {
	
	public static String getMainAccountTokenInfo(Context context, String appid) {
		
		long threadID = Thread.currentThread().getId();
		
		GNAccountSDKApplication mApp = GNAccountSDKApplication.getInstance();	
		LogUtil.i("getInfo thread = " + threadID);
		
		// 先获取本地登陆状态：登陆/注销/登陆中
		AccountStatus status = mApp.getStatus();
		LogUtil.i("status = " + status);
		
		switch (status) {
		
		case LOGIN:
			break;
				
		case LOGINING:
			// Polls every 300 ms and blocks the calling thread until the status leaves LOGINING;
			// an interrupt is only logged, and polling continues.
			while(AccountStatus.LOGINING == mApp.getStatus()){
				try {
					Thread.sleep(300);
					LogUtil.i("WAIT FOR LOGINING");
				} catch (InterruptedException e) {
					LogUtil.e("getInfo() exception=" + e);
					e.printStackTrace();
				}
			}
			// After waiting, only UNLOGIN returns early; LOGIN or any other status falls through
			// to the token request.
			if(AccountStatus.UNLOGIN == mApp.getStatus()){	
				return "{\"status\":\"unlogin\",\"reason\":\"unlogin\"}";
			}
			break;
		
		case UNLOGIN:
			return "{\"status\":\"unlogin\",\"reason\":\"unlogin\"}";
			
		default:
			return "{\"status\":\"unlogin\",\"reason\":\"unlogin\"}";
		}
		
		String count = mApp.getUsername();
		String _user_id = mApp.getUser_id();
		SignUtil util = new SignUtil(context);
		String signature = util.getSign(context.getPackageName());
		// The signatures value is "packageName:signature"; pk is passed as null. If SignUtil finds
		// no signatures this becomes "packageName:".
		String _token = getTokenWithSignatures(appid, null,context.getPackageName() + ":" + signature);
		String info = null;
		
		String pid = null;
		String playerNickName = null;
		
		if (_token != null) { // 获取Token
			try {
				PlayerInfoRowEntity playerinfo = null;
				playerinfo = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo(appid);
				if (playerinfo != null) {
					pid = playerinfo.getPid();
					playerNickName = playerinfo.getNa();
				}
				// A reply with a "status" key is returned unchanged; otherwise "as" is required,
				// and if it is missing getString throws, so info stays null.
				JSONObject jsonObject = new JSONObject(_token);
				if(jsonObject.has("status")) {
					info = _token;
				}else{
					String as = jsonObject.getString("as");
					if (jsonObject.has("ul") && pid != null){
						String ul = jsonObject.getString("ul");
						// as and ul are spliced in without quotes, so the fields carry exactly the
						// text the reply held; pid and player_na appear only when a last player
						// record exists for appid.
						info = "{\"user_id\":\"" + _user_id + "\",\"tel_no\":\""+ count + "\",\"pid\":\"" + pid + "\",\"player_na\":\"" + playerNickName+ "\",\"token\":" + as + ",\"ul\":" + ul + "}";
					}else if (jsonObject.has("ul")) {
						String ul = jsonObject.getString("ul");
						info = "{\"user_id\":\"" + _user_id + "\",\"tel_no\":\""+ count + "\",\"token\":" + as + ",\"ul\":" + ul + "}";
					}else{
						info = "{\"user_id\":\"" + _user_id + "\",\"tel_no\":\""+ count + "\",\"token\":" + as + "}";
					}	
					GnSDKCommonUtils.submitCallInterfaceResult(appid, "获取Token");
				}
			} catch (Exception e) {
				LogUtil.e("getInfo() exception=" + e);
				e.printStackTrace();
			}
		} else { // 获取Token失败
			info = "{\"status\":\"login\",\"reason\":\"get token error\"}";
		}
		LogUtil.i(info);
		return info;
	}
	
	public static String getToken(String appid, String user_id, String pk) {
		long threadID = Thread.currentThread().getId();
		String threadName = Thread.currentThread().getName();
		LogUtil.i("ThreadId=" + threadID + ", ThreadName=" + threadName);
		GetTokenHttpParVo getTokenHttpParVo = new GetTokenHttpParVo(appid,user_id, pk);
		return GnSDKCommonUtils.GetToken(getTokenHttpParVo);
	}
	
	public static String getTokenWithSignatures(String appid, String pk, String signatures){
		long threadID = Thread.currentThread().getId();
		String threadName = Thread.currentThread().getName();
		LogUtil.i("ThreadId=" + threadID + ", ThreadName=" + threadName);
		// Unlike getToken, no user id is sent; the package signature is sent as hapk.
		GetTokenHttpParVo getTokenHttpParVo = new GetTokenHttpParVo(appid,pk);
		getTokenHttpParVo.setHapk(signatures);
		return GnSDKCommonUtils.GetToken(getTokenHttpParVo);
	}
	
}
