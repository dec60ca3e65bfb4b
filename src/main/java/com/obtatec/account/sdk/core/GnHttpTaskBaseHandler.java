/*
 * Runs one HTTP request and turns its outcome into a Message for the screen named by activityName.
 * excute posts httpParVo, lets responseAnalyze classify the response map and dispatches to the
 * success or error handlers. Those handlers fill mBundle with keys such as "r", "info",
 * "notificationMessage", "vmt" and "vty". excute then waits out the rest of the minimum stay time
 * and delivers msg, or stores it when no handler is registered. Server time errors 1050 and 1051
 * adjust the clock and rerun excute on the same instance, so msg, mBundle and retryCount are
 * shared across those retries.
 */
package com.obtatec.account.sdk.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.obtatec.account.sdk.core.commond.HttpTaskCommand;
import com.obtatec.account.sdk.core.inferface.ITaskHandler;
import com.obtatec.account.sdk.core.manager.HandlerManager;
import com.obtatec.account.sdk.core.manager.NotificationMgr;
import com.obtatec.account.sdk.core.utils.HttpUtil;
import com.obtatec.account.sdk.core.utils.RequestUtil;
import com.obtatec.account.sdk.core.utils.ResourceUtil;
import com.obtatec.account.sdk.core.utils.ResponseUtil;
import com.obtatec.account.sdk.core.vo.GnHttpTaskResultVo;
import com.obtatec.account.sdk.core.vo.httpParVo.BaseHttpParVo;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class GnHttpTaskBaseHandler implements ITaskHandler {
    public static final int SUCESS = 1;
    public static final int FAIL = 0;
    
	/**
	 * Created once per instance and never cleared, so keys put into mBundle by an earlier retry
	 * stay in it; sendMsg attaches this bundle to msg.
	 */
	protected Message msg = new Message();
	protected Bundle mBundle = new Bundle();
	/**
	 * Held per instance, so the count covers only this task's retries. It returns to 0 only
	 * when a time error arrives with the count already at 2.
	 */
	private int retryCount = 0;

	protected String activityName;
	protected HttpTaskCommand commondVo;
	protected BaseHttpParVo httpParVo;
	protected String source;
	/**
	 * Set after a nested retry has already delivered its message, so the outer excute returns
	 * early without sleeping or sending again.
	 */
	protected boolean isOver = false;
	protected boolean mNeedShowNotifycation = false;
	/**
	 * When false, excute skips sendMsg entirely, so no handler and no notification sees the
	 * result.
	 */
	protected boolean mNeedMsg = true;

	protected Map<String, String> responseMap;
	protected Object mResult;
	/**
	 * Default anonymous analyzer; setResponseAnalyze replaces it and must be called before excute
	 * to take effect.
	 */
	protected GNResponseAnalyze responseAnalyze = new GNResponseAnalyze() {
	};
	protected int taskId;

	protected String mResponseContent;

	protected JSONObject mResponseJSONObject;

	/**
	 * Stored as the result when the error response carries a "vmt" field; GVC_ERROR is stored for
	 * error 1101.
	 */
	public static final int VMT_NEED_VERIFY = 2001;
	public static final int GVC_ERROR = 2002;

	/**
	 * Copies the fields once, so a later setActivityName changes where sendMsg delivers, but
	 * source and taskId stay fixed.
	 */
	public GnHttpTaskBaseHandler(HttpTaskCommand commondVo) {
		activityName = commondVo.getHttpTaskCommondAssistInfo().getActivityName();
		taskId = commondVo.getHttpTaskCommondAssistInfo().getCommondID();
		source = commondVo.getHttpTaskCommondAssistInfo().getSource();
		this.commondVo = commondVo;
		httpParVo = commondVo.getHttpParVo();
	}

	/**
	 * Returns how many milliseconds are left of the minimum stay, and never a negative value,
	 * which Thread.sleep would reject. Example: startTime 1000, minStayTime 800, now 1500 gives
	 * 500 elapsed and returns 300. When the clock is at or before startTime, or 800 or more has
	 * elapsed, it returns 0.
	 */
	private long getStayTime() {
		long startTime = httpParVo.getStartTime();
		long minStayTime = httpParVo.getMinStayTime();
		long now = System.currentTimeMillis();
		if (now > startTime) {
			if (now - startTime < minStayTime) {
				long stayTime = minStayTime - (now - startTime);
				if (0 < stayTime && stayTime < minStayTime) {
					return stayTime;
				} else {
					return 0;
				}
			} else {
				return 0;
			}
		} else {
			return 0;
		}
	}

	private void sendMsg() {
        msg.setData(mBundle);
        // With no handler registered for activityName, the message is kept through setLastMessage
        // and not dropped.
        Handler mHandler = HandlerManager.getHandler(activityName);
        if (mHandler != null) {
            mHandler.sendMessage(msg);
        } else {
            HandlerManager.setLastMessage(activityName, msg);
        }
        // A null source shows no notification. getInt("r") yields 0 when no code was stored, as
        // on success.
        if ("guide".equals(source)) {
        	NotificationMgr.showNotifycationByGnHttpTaskResultVo(new GnHttpTaskResultVo(taskId, mBundle.getInt("r"), source, mResponseJSONObject));
        }
	}

	private void handleResponse() throws Throwable {
		// The default branch calls analyze a second time, only to log the unexpected value.
		switch (responseAnalyze.analyze()) {
		case ResponseSuccess:
			handleResponseSuccess();
			break;
		case ResponseHasR:
			// The content is parsed again here; a parse failure throws into excute's catch, which
			// skips onResponsenNotSuccess but still sleeps and sends with the fail code.
			int errorCode = HttpUtil.getErrorCode(new JSONObject(responseMap.get("content")));
			handleResponseHasR(errorCode);
			// Gets the server's own code, while the empty, wrong-type and unknown cases all report
			// 9998.
			onResponsenNotSuccess(errorCode);
            break;
			
		case responseIsEmpty:
			handleResponseIsEmpty();
			onResponsenNotSuccess(9998);
			break;

		case responseContentTypeIsWrong:
			handleContentTypeIsWrong();
			onResponsenNotSuccess(9998);
			break;

		default:
			onResponsenNotSuccess(9998);
			LogUtil.e(responseAnalyze.analyze());
			break;
		}
	}
	
	/**
	 * Empty hook that subclasses can override; it runs after the bundle has been filled for every
	 * non-success outcome.
	 */
	protected void onResponsenNotSuccess(int code) {
	    
	}

	/**
	 * Private, unlike the other error handlers, so subclasses cannot override the handling of
	 * 1103; it is the only one that sets notificationMessage 2.
	 */
	private void handleERROR_1103() {
		mBundle.putInt("notificationMessage", 2);
		mBundle.putString("info", GNAccountSDKApplication.getInstance().getContext()
				.getString(ResourceUtil.getStringId("gn_account_error_1103")));
	}
	
	private boolean timeIsWrong(int errorCode) {
	    return errorCode == 1050 || errorCode == 1051;
	}

	@Override
	public Object excute() {
		// Starts as the fail code on every call; only handleResponseSuccess switches it to the
		// success code.
		msg.what = getFailCode();
		try {
			// A thrown request, or a null map (which fails at responseMap.get), lands in the
			// Throwable catch and falls through to the sleep and send with the fail code.
			responseMap = excuteHttpRequest();
			responseAnalyze.setResponse(responseMap);
			mResponseContent = responseMap.get("content");
			if (!TextUtils.isEmpty(mResponseContent)) {
				try {
					// On a parse failure mResponseJSONObject keeps its earlier value, which is
					// null on a first run.
					mResponseJSONObject = new JSONObject(mResponseContent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			handleResponse();
			// True only after a time-error retry, whose nested excute has already slept, sent the
			// message and run end.
			if (isOver()) {
				return getResult();
			}
		} catch (Throwable e) {
			LogUtil.e(e);
		}
		try {
			// Blocks the calling thread, so the message never goes out sooner than minStayTime
			// after startTime.
			Thread.sleep(getStayTime());
		} catch (InterruptedException e1) {
			LogUtil.e(e1);
		}
		if (mNeedMsg) {
			sendMsg();
		}
		// Hook that runs after delivery on the normal path but not on the isOver early return.
		end();
		return getResult();
	}

	protected void end() {

	}

	protected Object getResult() {
		return mResult;
	}

	protected void setResult(Object mResult) {
		this.mResult = mResult;
	}

	public abstract int getSuccessCode();

	public abstract int getFailCode();

	public boolean ismNeedShowNotifycation() {
		return mNeedShowNotifycation;
	}

	public void setmNeedShowNotifycation(boolean mNeedShowNotifycation) {
		this.mNeedShowNotifycation = mNeedShowNotifycation;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public Message getMsg() {
		return msg;
	}

	public void setMsg(Message msg) {
		this.msg = msg;
	}

	public Bundle getB() {
		return mBundle;
	}

	public void setB(Bundle b) {
		this.mBundle = b;
	}

	/**
	 * Subclasses can override this to send a different request; it must return a map whose
	 * "content" key holds the body.
	 */
	protected Map<String, String> excuteHttpRequest() throws Exception, Throwable {
		return RequestUtil.postRequest(httpParVo);
	}

	public void handleResponseSuccess() throws Throwable, Exception {
		// Only sets the success code; subclasses override this to put their data into mBundle or
		// the result.
		msg.what = getSuccessCode();
	};

	protected void handleResponseHasR(int errorCode) throws Exception, Throwable {
	    // the server rejected the request time: adjust the clock and retry up to twice
	    if(timeIsWrong(errorCode)) {
	        // Runs before the nested excute, because that call replaces responseMap with the
	        // retry's response.
	        ResponseUtil.ajustTime(getResponseMap());
	        // Trace: the first time error raises the count from 0 to 1 and resends, the second
	        // raises it to 2 and resends, and the third resets it and falls through as a normal
	        // error. The request is therefore sent at most three times.
	        if(retryCount<2) {
	            retryCount++;
	            this.excute();
	            // Set after the nested call returns, so the caller's excute sees isOver and
	            // returns without sending a second message.
	            setOver(true);
                return;
	        }else {
	            retryCount=0;
	        }
	    }
	    doSomeThingWhenHasR(errorCode, mBundle, mResponseContent);
    }
	
	protected void handleERROR_1011() {
		mBundle.putString("info", GNAccountSDKApplication.getInstance().getContext()
				.getString(ResourceUtil.getStringId("gn_account_error_account_or_pwd")));
	}

	protected void handleERROR_1020() {
		mBundle.putString("info", GNAccountSDKApplication.getInstance().getContext()
				.getString(ResourceUtil.getStringId("gn_account_error_1020")));
	}

	protected void handleERROR_1031() {
		mBundle.putString("info", GNAccountSDKApplication.getInstance().getContext()
				.getString(ResourceUtil.getStringId("gn_account_error_1031")));
	}

	protected void handleERROR_1101() {
		mBundle.putString("info", GNAccountSDKApplication.getInstance().getContext()
				.getString(ResourceUtil.getStringId("gn_account_error_auth_code")));
		// Both values may be overwritten when the response JSON itself carries "vmt", because that
		// check runs after this switch.
		mBundle.putString("vmt", "1");
		setResult(GVC_ERROR);
	}

	protected void handleEERROR_1104() {
		mBundle.putString("info", GNAccountSDKApplication.getInstance().getContext()
				.getString(ResourceUtil.getStringId("gn_account_error_1104")));
	}

	protected void handleERROR_1110() {
		mBundle.putString("info", GNAccountSDKApplication.getInstance().getContext()
				.getString(ResourceUtil.getStringId("gn_account_error_auth_code")));
	}

	protected void handleERROR_1222() {
		mBundle.putString("info", GNAccountSDKApplication.getInstance().getContext()
				.getString(ResourceUtil.getStringId("gn_account_error_1222")));
	}

	protected void handleERROR_1221() {
		mBundle.putString("info", GNAccountSDKApplication.getInstance().getContext()
				.getString(ResourceUtil.getStringId("gn_account_error_1221")));
	}

	protected void handleERROR_1223() {
		mBundle.putString("info", GNAccountSDKApplication.getInstance().getContext()
				.getString(ResourceUtil.getStringId("gn_account_error_1223")));
	}

	protected void handleERROR_1102() {
		mBundle.putString("info", GNAccountSDKApplication.getInstance().getContext()
				.getString(ResourceUtil.getStringId("gn_account_error_1102")));
	}

	protected void handleERROR_1042() {
		mBundle.putString("info", GNAccountSDKApplication.getInstance().getContext()
				.getString(ResourceUtil.getStringId("gn_account_error_1042")));
	}

	protected void handleERROR_1111() {
		mBundle.putString("info", GNAccountSDKApplication.getInstance().getContext()
				.getString(ResourceUtil.getStringId("gn_account_error_1111")));
	}

	protected void handleERROR_1012() {
		mBundle.putString("info", GNAccountSDKApplication.getInstance().getContext()
				.getString(ResourceUtil.getStringId("gn_account_error_1012")));
	}

	protected void handleERROR_1114() {
		mBundle.putString("info", GNAccountSDKApplication.getInstance().getContext()
				.getString(ResourceUtil.getStringId("gn_account_error_1114")));
	}

	protected void handleERROR_1100() {
		mBundle.putInt("notificationMessage", 3);
		mBundle.putString("info", GNAccountSDKApplication.getInstance().getContext()
				.getString(ResourceUtil.getStringId("gn_account_error_1100")));
	}

	/**
	 * Puts the string resource for each known code into "info"; an unknown code gets the
	 * status-error text with the code appended, e.g. 1234 gives that text followed by "1234". The
	 * ERROR handlers write mBundle, while the default branch and the lines after the switch write
	 * b; excute's path passes mBundle, so both refer to the same bundle. Any exception replaces
	 * "info" with the unknown-error text.
	 */
	protected void doSomeThingWhenHasR(int errorCode, Bundle b, String response) {
		try {
			switch (errorCode) {
			case 1222:
				handleERROR_1222();
				break;
			case 1221:
				handleERROR_1221();
				break;
			case 1223:
				handleERROR_1223();
				break;
			case 1020:
				handleERROR_1020();
				break;
			case 1031:
				handleERROR_1031();
				break;
			case 1101:
				handleERROR_1101();
				break;
			case 1104:
				handleEERROR_1104();
				break;
			case 1103:
				handleERROR_1103();
				break;
			case 1011:
				handleERROR_1011();
				break;
			case 1110:
				handleERROR_1110();
				break;
			case 1102:
				handleERROR_1102();
				break;
			case 1042:
				handleERROR_1042();
				break;
			case 1111:
				handleERROR_1111();
				break;
			case 1012:
				handleERROR_1012();
				break;
			case 1114:
				handleERROR_1114();
				break;
			case 1100:
				handleERROR_1100();
				break;
			default:
				b.putString("info", GNAccountSDKApplication.getInstance().getContext()
						.getString(ResourceUtil.getStringId("gn_account_status_error")) + errorCode);
				break;
			}
			// Stored after the switch, so "r" holds the server code no matter which branch ran.
			b.putInt("r", errorCode);
			// A response that is not a JSON object throws into the catch, leaving "r" set but
			// "info" replaced.
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject.has("vmt")) {
				String vmt = jsonObject.getString("vmt");
				JSONArray vty = jsonObject.getJSONArray("vty");
				// Only the first "vty" entry is kept; an empty array or a missing "vty" key throws
				// into the catch, after "r" is already stored.
				String vtyStr = vty.getString(0);
				b.putString("vmt", vmt);
				b.putString("vty", vtyStr);
				setResult(VMT_NEED_VERIFY);
			}
		} catch (Exception e) {
			b.putString("info",
					GNAccountSDKApplication.getInstance().getContext().getString(ResourceUtil.getStringId("gn_account_error_unknow")));
			e.printStackTrace();
		}
	}

	protected void handleResponseIsEmpty() {
		// 10001 marks an empty response and 10002 a wrong content type; both use
		// notificationMessage 4, and excute reports both to onResponsenNotSuccess as 9998.
		mBundle.putInt("r", 10001);
		mBundle.putString("info", GNAccountSDKApplication.getInstance().getContext()
				.getString(ResourceUtil.getStringId("gn_account_network_error")));
		mBundle.putInt("notificationMessage", 4);
	}

	protected void handleContentTypeIsWrong() {
		mBundle.putInt("r", 10002);
		mBundle.putString("info", GNAccountSDKApplication.getInstance().getContext()
				.getString(ResourceUtil.getStringId("gn_account_response_exception")));
		mBundle.putInt("notificationMessage", 4);
	}

	public GNResponseAnalyze getResponseAnalyze() {
		return responseAnalyze;
	}

	public void setResponseAnalyze(GNResponseAnalyze responseAnalyze) {
		this.responseAnalyze = responseAnalyze;
	}

	public Map<String, String> getResponseMap() {
		return responseMap;
	}

	public void setResponseMap(Map<String, String> responseMap) {
		this.responseMap = responseMap;
	}

	public boolean isOver() {
		return isOver;
	}

	public void setOver(boolean isOver) {
		this.isOver = isOver;
	}

}
