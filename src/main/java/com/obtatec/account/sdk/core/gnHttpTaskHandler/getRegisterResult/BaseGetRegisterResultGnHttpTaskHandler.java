/*
 * Runs the client side of a registration that finishes by SMS, polling the server until the SMS
 * step is done. excute first calls prepare, which marks AccountService as registering and may put
 * it in the foreground. It then either starts the SMS flow through the subclass or lets the base
 * handler run the request. excuteHttpRequest repeats that request about every 7 seconds for up to
 * 70 seconds while isSmsNoSuccessed says to keep waiting. end clears the registering flag, and
 * subclasses supply the session test, the password and the SMS step.
 */
package com.obtatec.account.sdk.core.gnHttpTaskHandler.getRegisterResult;

import android.os.Bundle;

import com.obtatec.account.sdk.core.AccountService;
import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.GnHttpTaskBaseHandler;
import com.obtatec.account.sdk.core.ResponseSourceTpye;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;
import com.obtatec.account.sdk.core.emun.CurrentLoginAccount;
import com.obtatec.account.sdk.core.manager.SessonManager;
import com.obtatec.account.sdk.core.utils.GnSDKCommonUtils;
import com.obtatec.account.sdk.core.utils.PassKeyUtil;
import com.obtatec.account.sdk.core.utils.ResponseUtil;
import com.obtatec.account.sdk.core.vo.httpParVo.BaseHttpParVo;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseGetRegisterResultGnHttpTaskHandler extends GnHttpTaskBaseHandler{

	private static final String TAG = "BaseGetRegisterResultGnHttpTaskHandler";
	/**
	 * Total polling window in milliseconds, counted from the first request.
	 */
	private static final int ROLL_POLING_TIME = 70 * 1000;
	private static final int FIVE_SECOND = 5 * 1000;
	/**
	 * Target spacing between the starts of polls.
	 */
	private static final int SEVEN_SECOND = 7 * 1000;

	public BaseGetRegisterResultGnHttpTaskHandler(HttpTaskCommand commondVo) {
		super(commondVo);
	}
	
	/**
	 * 准备，如果需要，开启前台服务
	 */
	private void prepare(){
		// Acts only when the service exists and no registration is in progress, so a second task
		// doesn't redo the setup.
		if(AccountService.getsInstance() != null && !AccountService.isRegistering()){
			AccountService.setRegisteringTrue();
			if("guide".equals(
					commondVo.getHttpTaskCommondAssistInfo().getSource())){
				AccountService.getsInstance().setRegistingForeground();
			}
		}
	}
	
	@Override
	protected void end() {
		super.end();
	   // Runs whenever the service exists, so it resets what prepare set even if this task did not
	   // set it.
	   if(AccountService.getsInstance() != null){
		        AccountService.setRegisteringFalse();
			    AccountService.getsInstance().stopForeground();
		}
	}

	@Override
	public void handleResponseSuccess() throws Exception, Throwable {
		super.handleResponseSuccess();
		BaseHttpParVo httpParVo = commondVo.getHttpParVo();
		Map<String, String> pt = new HashMap<String, String>();
		String password = getPtWhenSuccess();
		// Only the host account is stored locally, with password, tn, response info, login type
		// and user level 30; other accounts just get the bundle and result values below.
		if (httpParVo.isHost()) {
			GnSDKCommonUtils.initStatus();
			GNAccountSDKApplication.getInstance().setPassword(
					password);
			GnSDKCommonUtils.saveAccount(httpParVo.isHost(), mResponseJSONObject
					.getString("u"), GnSDKCommonUtils.getTnFromResponseJSONObject(mResponseJSONObject),
					password);
			mBundle.putString("password", password);
			mBundle.putString("tn", GnSDKCommonUtils.getTnFromResponseJSONObject(mResponseJSONObject));
			GNAccountSDKApplication.getSp().edit().putString(
					"accountType", "gionee")
					.commit();
			// 保存返回信息
			ResponseUtil.saveResponseInfo(httpParVo.isHost(), commondVo
					.getHttpParVo().getU(), mResponseContent,
					ResponseSourceTpye.GIONEE);
			GNAccountSDKApplication.getInstance()
					.setmCurrentLoginAccount(CurrentLoginAccount.GIONEE);
			ResponseUtil.ajustTime(responseMap);
			ResponseUtil.contentResolverNotifyChange();
			mBundle.putInt("notificationMessage", 0);
			GnSDKCommonUtils.setUserLevel(30);
		}
		mBundle.putString("password", password);
		mBundle.putString("tn", GnSDKCommonUtils.getTnFromResponseJSONObject(mResponseJSONObject));
		mBundle.putInt("notificationMessage", 0);

		pt.put("pt", password);
		pt.put("tn", GnSDKCommonUtils.getTnFromResponseJSONObject(mResponseJSONObject));
		// The caller gets a map holding the password under "pt" and tn under "tn".
		setResult(pt);
	}

	/**
	 * 开始切换状态，并执行之后的网络请求
	 */
	@Override
	public Object excute() {
		prepare();
		// When true, no HTTP request is made and null is returned; the subclass's SMS step takes
		// over.
		if(sessionIsNullAndNeedRegister()){
			int simId = commondVo.getHttpTaskCommondAssistInfo().getRegisterSimId();
			String action = GnSDKCommonUtils.getgetCarrier(simId);
			getSMSInfo(action, simId);
			return null;
		}else{
			return super.excute();
		}
	}

	abstract boolean sessionIsNullAndNeedRegister();

	/**
	 * 如果短信尚未完成，每7秒轮询一次，总共轮询70秒
	 */
	@Override
	protected Map<String, String> excuteHttpRequest() throws Exception, Throwable {
		long t2;
		try {
			Thread.sleep(1);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		long t0 = System.currentTimeMillis();
		while (true) {
			long t1 = System.currentTimeMillis();
			Map<String, String> result = super.excuteHttpRequest();
			t2 = System.currentTimeMillis();
			LogUtil.i(TAG, "t0=" + t0 + ",t1=" + t1 + ",t2=" + t2);
			// The time check comes after the request, so a poll can still be sent just inside the
			// 70 s window.
			if (isSmsNoSuccessed(result) && (ROLL_POLING_TIME >= (t2 - t0))) // 短信并未完成并且没有超过70s
			{
				// Sleeps only what is left of 7 s; a 2000 ms request gives a 5000 ms sleep, and a
				// request of 7 s or more gives no sleep.
				long diffT = t2 - t1;
				if (SEVEN_SECOND > diffT) {
					try {
						Thread.sleep(SEVEN_SECOND - diffT);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			} else {
				return result;
			}
		}
	}

	protected abstract String getPtWhenSuccess();

	protected abstract void getSMSInfo(String carrier, int simId);

	/**
	 * 无返回或返回码为1103（短信未完成）时需要继续轮询；其余情况清除会话
	 */
	private boolean isSmsNoSuccessed(Map<String, String> result) {
		// No reply counts as not done, so polling goes on, but the session is cleared first.
		if (result == null) {
			SessonManager.clearSesson();
			return true;
		} else if (result.containsKey("content")) {
			String content = result.get("content");
			try {
				JSONObject json = new JSONObject(content);
				if (json.has("r")) {
					String r = json.getString("r");
					// Code 1103 is the only case that keeps polling while the session stays.
					if (r.equals("1103")) {
						return true;
					}
				}
				SessonManager.clearSesson();
			} catch (Exception e) {
				SessonManager.clearSesson();
				e.printStackTrace();
			}
		}
		// A map without "content" ends polling and leaves the session as it is.
		return false;
	}

	@Override
	protected void doSomeThingWhenHasR(int r, Bundle result, String httpContent) {
		if (isNeedAutoRegisterAgainIfFail()){ 
			// With auto re-register on, code 1011 starts the SMS step again and marks the task
			// over instead of using the base handling.
			if(r == 1011){
				int simId = commondVo.getHttpTaskCommondAssistInfo().getRegisterSimId();
				String action = GnSDKCommonUtils.getgetCarrier(simId);
				getSMSInfo(action, simId);  
				setOver(true);
				return;
			}
		}
		super.doSomeThingWhenHasR(r, result, httpContent);
	}

	protected abstract boolean isNeedAutoRegisterAgainIfFail();
	
	@Override
	protected void handleERROR_1100() {
		super.handleERROR_1100();
		//保存含有的相关的用户信息
		try {
			GnSDKCommonUtils.saveOldUserName2SpFromServer(mResponseJSONObject);
		} catch (Exception e) {
			LogUtil.e(e);
		}
		String u = null;
		String pk = null;
		try {
			// u and pk are both optional; a missing u goes into the bundle as null.
			if (mResponseJSONObject.has("u")) {
				u = mResponseJSONObject.getString("u");
			}
			if (mResponseJSONObject.has("pk")) {
				pk = mResponseJSONObject.getString("pk");
			}
		} catch (JSONException e) {
			LogUtil.e(e);
		}
		mBundle.putString("u", u);
		// An absent pk is stored as an empty string, not as an encoded value.
		String pkResult = pk == null ? "" : PassKeyUtil.encodePasskey(pk);
		mBundle.putString("pk", pkResult);
	}
	
	@Override
	public int getSuccessCode() {
		return 100;
	}

	@Override
	public int getFailCode() {
		return 0;
	}
}
