/*
 * Handles the server reply that starts SMS-based registration: it reads the session and serial
 * values from the WWW-Authenticate header, asks a helper to send the registration SMS, and blocks
 * the calling thread until that send reports success or failure. Subclasses supply the
 * registration type and publish the outcome through setResult, and on success they receive the
 * session through getRegisterResult. Most failure branches store a localized message in
 * resultString and call registeEnd, which clears the service's registering flag and stops its
 * foreground state. The SMS callbacks read resultMap, so the header must be parsed before the
 * send.
 */
package com.obtatec.account.sdk.core.gnHttpTaskHandler.getSMSInfo;

import android.os.Bundle;
import android.text.TextUtils;

import com.obtatec.account.sdk.core.AccountService;
import com.obtatec.account.sdk.core.DataStatisticsUtils;
import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.GnHttpTaskBaseHandler;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;
import com.obtatec.account.sdk.core.emun.RegisteType;
import com.obtatec.account.sdk.core.inferface.GnAccountListenrInterface;
import com.obtatec.account.sdk.core.manager.SessonManager;
import com.obtatec.account.sdk.core.utils.GnSDKCommonUtils;
import com.obtatec.account.sdk.core.utils.ResourceUtil;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public abstract class BaseGetSMSInfoGnHttpTaskHandler extends GnHttpTaskBaseHandler {

	private static final String TAG = "GetSMSInfoGnHttpTaskHandler";

	/**
	 * Holds the parsed header pairs and the "fail" code set by error branches; this class only
	 * adds to it and never clears it.
	 */
	protected Map<String, String> resultMap = new HashMap<String, String>();
	
	/**
	 * Text published through the subclass's setResult: either a plain localized message or a small
	 * JSON string with a "fail" or "session" key.
	 */
	protected String resultString = null;

	public BaseGetSMSInfoGnHttpTaskHandler(HttpTaskCommand commond) {
		super(commond);
    }
	
	/**
	 * Called from the SMS success callback with the session value, before the session JSON is
	 * built.
	 */
	protected abstract void getRegisterResult(String session);
	
	
	private static final int SEND_SMS_FAIL = 9000;
	private static final int SEESION_OR_SN_IS_NULL = 9001;

	/**
	 * Splits a header such as s="abc", sn="12" into s→abc and sn→12, trimming spaces and removing
	 * quotes; each comma-separated piece must contain '=' or reading bs[1] throws.
	 */
	private Map<String, String> parseHeaderValue(Map<String, String> params, String value) {
		String[] as = value.split(",");
		for (int i = 0; i < as.length; i++) {
			String[] bs = as[i].split("=");
			params.put(bs[0].trim(), bs[1].trim().replace("\"", ""));
		}
		return params;
	}

	@Override
	public void handleResponseSuccess() throws Exception, Throwable {
		LogUtil.i(TAG, "handleResponseSuccess");
		if (responseMap.containsKey("WWW-Authenticate")) {
			String value = responseMap.get("WWW-Authenticate");
			resultMap = parseHeaderValue(resultMap, value);
			// Both the session s and the serial sn are needed to send the SMS, so missing either
			// ends registration with fail code 1.
			if (TextUtils.isEmpty(resultMap.get("s")) || TextUtils.isEmpty(resultMap.get("sn"))) {
				
				resultMap.put("fail", "1");
				resultString = GNAccountSDKApplication.getInstance().getContext().getString(ResourceUtil.getStringId("gn_account_register_fail_network_error"));
				registeEnd();
			} else {
				final String session;

				if (TextUtils.isEmpty(session = resultMap.get("s"))) {
					resultString = "{\"fail\":\""+GNAccountSDKApplication.getInstance().getContext().getString(ResourceUtil.getStringId("gn_account_network_error"))+"\"}";
					handleResponseIsEmpty();
					return;
	            } 
				
				else {//发短信获得参数成功
					mNeedMsg = false;
					final CountDownLatch latch;
					// A count of one lets this method wait until exactly one of the two callbacks
					// below counts it down.
					latch = new CountDownLatch(1);
					
					GnSDKCommonUtils.sendRegisterSms(resultMap, commondVo.getHttpTaskCommondAssistInfo().getRegisterSimId(),getRegisteType(), new GnAccountListenrInterface() {

						@Override
						public void onFail() {
							if(TextUtils.isEmpty(commondVo.getHttpTaskCommondAssistInfo().getSource())){
							GnSDKCommonUtils.sendRegisterMessage(activityName,5,9997);
							}
							resultString = "{\"fail\":\""+GNAccountSDKApplication.getInstance().getContext().getString(ResourceUtil.getStringId("gn_account_register_fail_no_send_sms"))+"\"}";
							registeEnd();
							setOver(true);
							setResult();
							latch.countDown();
						}

						@Override
						public void onComplete() {//发短信成功
                            // Saves the session and deletes the sent message by its sn, then
                            // notifies the activity with code 10.
                            SessonManager.saveSesson(resultMap.get("s"));
                            GnSDKCommonUtils.deleteSMS(resultMap.get("sn"));
                            GnSDKCommonUtils.sendRegisterMessage(activityName,10, -1);
							
							getRegisterResult(session);
							
							resultString = "{\"session\":\""+session+"\"}";
							setOver(true);
							setResult();
							latch.countDown();
						}
						
					});
					
					try {
						// Blocks until the SMS outcome is known; an interrupt is ignored and
						// control falls through to the final setResult.
						latch.await();
						LogUtil.d("latch.await()");
					} catch (InterruptedException e) {}

	            }
			}
		}
		// Also reached when the header is absent, in which case no SMS step runs and only
		// setResult is called.
		setResult();
	}

	protected abstract RegisteType getRegisteType();

	@Override
	protected void doSomeThingWhenHasR(int r, Bundle mBundle, String mResponseContent) {
		// Records fail code 8 and copies the server's r into the bundle before publishing the
		// network-error text.
		resultMap.put("fail","8");
		
		mBundle.putInt("r", r);
		resultString = GNAccountSDKApplication.getInstance().getContext()
				.getString(ResourceUtil.getStringId("gn_account_register_fail_network_error"));
		setResult();
		registeEnd();
	}
	
	@Override
	protected void handleContentTypeIsWrong() {
		resultMap.put("fail", "1");
		// A wrong content type maps to fail code 1 and r=6.
		mBundle.putInt("r", 6);
		resultString = GNAccountSDKApplication.getInstance().getContext().getString(ResourceUtil.getStringId("gn_account_register_fail_network_error"));
		setResult();
		registeEnd();
	}

	protected abstract void setResult();

	@Override
	protected void handleResponseIsEmpty() {
		
		// r=4 marks an empty response, and the failure is also counted under
		// stat_register_fail_network_error in shared preferences.
		mBundle.putInt("r", 4);
		Map<String, String> map = new HashMap<String, String>();
		map.put("fail", "4");
		resultString = GNAccountSDKApplication.getInstance().getContext().getString(ResourceUtil.getStringId("gn_account_register_fail_network_error"));
		
		setResult();
		
		DataStatisticsUtils.record(GNAccountSDKApplication.getInstance().getContext().getSharedPreferences(GNAccountSDKApplication.getSpName(), 0),
				"stat_register_fail_network_error");
		
		registeEnd();		
	}
	
	private void registeEnd(){
		// Acts only when the account service instance exists; otherwise the registering flag is
		// left unchanged.
		if(AccountService.getsInstance() != null){
			AccountService.setRegisteringFalse();
			AccountService.getsInstance().stopForeground();
		}
	}

	@Override
	protected void onResponsenNotSuccess(int responseStatus) {
	}

	/**
	 * These codes identify this task's outcome to the base handler: 100 for success and 0 for
	 * failure.
	 */
	@Override
	public int getSuccessCode() {
		return 100;
	}

	@Override
	public int getFailCode() {
		return 0;
	}

}
