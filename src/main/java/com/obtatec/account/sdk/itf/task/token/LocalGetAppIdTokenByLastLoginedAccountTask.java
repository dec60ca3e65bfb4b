/*
 * Builds login info for an app id on the local side. It loads the last player from the account
 * database, runs an auto-login HTTP task for that player, re-reads the player, fetches a token and
 * assembles a JSON string for a LoginResultListener. A missing player or a mismatched app id
 * produces a JSON error string rather than an exception, and a null token reply is passed on as
 * null. The assembled text is kept in info, returned, and handed to the base class's string
 * login-info handler.
 */
package com.obtatec.account.sdk.itf.task.token;

import android.content.Context;

import com.obtatec.account.sdk.itf.constants.ResponseCode;
import com.obtatec.account.sdk.core.Assist.HttpTaskCommandAssistInfo;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;
import com.obtatec.account.sdk.core.db.DaoFactory;
import com.obtatec.account.sdk.core.db.accountinfo.vo.PlayerInfoRowEntity;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.login.GSPAutoLoginGnHttpTaskHandler;
import com.obtatec.account.sdk.core.utils.PassKeyUtil;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.GSPAutoLoginHttpParVo;
import com.obtatec.account.sdk.itf.listener.LoginResultListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.AccountInfoMainRowEntity;

import org.json.JSONObject;

public class LocalGetAppIdTokenByLastLoginedAccountTask extends GioneeAccountBaseTask{
	private static final String TAG="GetGioneeTokenTask";
	private LoginResultListener mListener;
	Context mContext;
	String info;
	
	public LocalGetAppIdTokenByLastLoginedAccountTask(LoginResultListener listener, Context context){
		super(context);
		mContext = context;
		mListener = listener;
	}
	
	@Override
	public String doInBackground(String... params) {
		LogUtil.i(TAG, "doInBackground");
		long currentThreadId = Thread.currentThread().getId();
		LogUtil.i(TAG, "getInfo thread = " + currentThreadId);
		String appid="";
		String channelId="";
		// One param gives the app id with an empty channel; no params leave both empty.
		if(params.length==2){
			appid=params[0];
			channelId=params[1];
		}
		else if(params.length==1){
			appid=params[0];
		}
		PlayerInfoRowEntity playerInfoRowEntity=DaoFactory.getAccountInfoMainDao().getLastPlayerInfo();
		if(playerInfoRowEntity==null){
			// With no last player nobody is logged in, so a fixed unlogin status is returned
			// before the auto-login request is made.
			return "{\"status\":\"unlogin\",\"reason\":\"unlogin\"}";
		}
		AccountInfoMainRowEntity accountInfoMainRowEntity=DaoFactory.getAccountInfoMainDao().getAccountHostInfo(playerInfoRowEntity.getU());
		GSPAutoLoginGnHttpTaskHandler httpTaskHandle=new GSPAutoLoginGnHttpTaskHandler(new
				HttpTaskCommand(new HttpTaskCommandAssistInfo(),new GSPAutoLoginHttpParVo(appid,playerInfoRowEntity.getU(),PassKeyUtil.decodePasskey(accountInfoMainRowEntity.getPk()),channelId)));
		httpTaskHandle.excute();
		playerInfoRowEntity=DaoFactory.getAccountInfoMainDao().getLastPlayerInfo();
		// The player is re-read after the request because the check below requires the last
		// player's app id to equal the requested one; otherwise error 91001 is returned.
		if(playerInfoRowEntity==null||!appid.equals(playerInfoRowEntity.getA())){
			return ResponseCode.getErrorResult("unlogin", "unlogin", 91001, "get playerInfo fail");
		}
		String username = accountInfoMainRowEntity.getTn();
		String user_id = playerInfoRowEntity.getU();
		String result =getToken(appid,playerInfoRowEntity.getU(),PassKeyUtil.decodePasskey(accountInfoMainRowEntity.getPk()));
		String pid=playerInfoRowEntity.getPid();
		if(result==null){
			info=result;
		}else{
			try {
				JSONObject jsonObject = new JSONObject(result);
				// A reply with a status key is treated as final and returned unchanged.
				if (jsonObject.has("status")) {
					info = result;
				} else {
					// "as" and "ul" are inserted without quotes, so their text lands in the output
					// as raw JSON. The player name is quoted through JSONObject.quote, and a
					// missing "as" throws into the catch below.
					String as = jsonObject.getString("as");
					String ul=null;
					if(jsonObject.has("ul")){
						ul=jsonObject.getString("ul");
						info="{\"user_id\":\""+user_id+"\",\"tel_no\":\""+username+"\",\"pid\":\""+pid+"\",\"player_na\":"+JSONObject.quote(String.valueOf(playerInfoRowEntity.getNa()))+",\"token\":"+as+",\"ul\":"+ul+"}";
					}else{
						info="{\"user_id\":\""+user_id+"\",\"pid\":\""+pid+"\",\"tel_no\":\""+username+"\",\"token\":"+as+"}";
					}
				}
			} catch(Exception e) {
				LogUtil.e(TAG,"getInfo() exception=" + e);
				info= ResponseCode.getErrorResult
						("login", "get token error", ResponseCode.LOGIN_EXCEPTION_ERROR, e.toString());
			}
		}
		LogUtil.i(TAG, info);
		return info;
	}
	
	@Override
	protected void onPostExecute(String result) {
		LogUtil.i(TAG, "onPostExecute,result=" + result);
		onGetLoginInfoStringPostExecute(result, mListener);
	}
}
