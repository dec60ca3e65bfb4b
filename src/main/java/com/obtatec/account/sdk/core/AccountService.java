/*
 * Runs account work for other apps in two ways: as an IntentService whose worker thread handles
 * queued intents, and as a bound service whose binder answers login, token, profile and
 * registration queries. Queued intents may carry a serialized HttpTaskCommand, which the factory
 * dispatches by command ID, and an integer "task" code that starts or cancels a countdown or reads
 * device data. Binder methods run on binder threads, read the application singleton and the
 * account database, and build a "package:signature" string from the calling uid for token
 * requests. They splice the token response into hand-built JSON strings. The static registering
 * flag, the static source string and the static instance reference are shared by both paths.
 */
package com.obtatec.account.sdk.core;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.os.RemoteException;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obtatec.account.aidl.GNAccountInterface;
import com.obtatec.account.sdk.core.Assist.HttpTaskCommandAssistInfo;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;
import com.obtatec.account.sdk.core.db.DaoFactory;
import com.obtatec.account.sdk.core.db.accountinfo.vo.PlayerInfoRowEntity;
import com.obtatec.account.sdk.core.factory.GnHttpTaskHandlerFactory;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.GetTokenGnHttpTaskHandler;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.getRegisterResult.GetOneKeyRegisterResultGnHttpTaskHandler;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.getSMSInfo.OneKeyGetSMSInfoNotQueryRegisterResultGnHttpTaskHandler;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.login.GSPAutoLoginGnHttpTaskHandler;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.login.GSPLoginGnHttpTaskHandler;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.profile.GetUserProfileParTaskHandler;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.profile.SetUserPropertiesTaskHandler;
import com.obtatec.account.sdk.core.manager.NotificationMgr;
import com.obtatec.account.sdk.core.manager.StatisticsManager;
import com.obtatec.account.sdk.core.utils.AccountUtil;
import com.obtatec.account.sdk.core.utils.CommonUtil;
import com.obtatec.account.sdk.core.utils.GnSDKCommonUtils;
import com.obtatec.account.sdk.core.utils.PassKeyUtil;
import com.obtatec.account.sdk.core.utils.ResourceUtil;
import com.obtatec.account.sdk.core.utils.SignUtil;
import com.obtatec.account.sdk.core.vo.httpParVo.GetOneKeyRegisterResultHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.base64Verify.GSPLoginHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.getSmsInfoParVo.OneKeyGetSMSInfoHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.GSPAutoLoginHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.GetTokenHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.profile.GetUserProfileParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.profile.SetUserPropertiesParVo;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.AccountInfoMainRowEntity;
import com.obtatec.account.sdk.itf.vo.Md;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AccountService extends IntentService {
	private static final String TAG = "AccountService";
	/**
	 * Captured from the application singleton when the service is constructed; it supplies login
	 * status, user id, username and pass key to the binder methods.
	 */
	private GNAccountSDKApplication mApp = GNAccountSDKApplication.getInstance();

	/**
	 * Static, so it outlives service instances; preOneKeyRegisterLocal refuses a new registration
	 * while it is true, and only the static setters change it.
	 */
	private static boolean sRegistering = false;
	/**
	 * Holds the timer started by task 26 so that task 27 can cancel it; each countDown call
	 * replaces the previous reference.
	 */
	private CountDownTimer mCountDownTimer;

	public static boolean isRegistering() {
		return sRegistering;
	}

	public AccountService() {
		super("AccountService");
	}

	/**
	 * Set to the service each time onHandleIntent receives a non-null intent, so getsInstance
	 * returns null until the first intent is handled.
	 */
	private static AccountService sInstance;

	public static AccountService getsInstance() {
		return sInstance;
	}

	private static void initInstance(AccountService service) {
		sInstance = service;
	}

	public static void setRegisteringFalse() {
		AccountService.sRegistering = false;
	}

	/**
	 * Records the source, moves the service to the foreground with the registering notification,
	 * then raises the registering flag, in that order.
	 */
	@Deprecated
	private void registPre(Intent intent) {
		setSource(intent);
		setRegistingForeground();
		setRegisteringTrue();
	}

	public static void setRegisteringTrue() {
		AccountService.sRegistering = true;
	}

	/**
	 * Public and static; setSource overwrites it on each call with the intent's "source" extra, or
	 * with an empty string when the extra is absent.
	 */
	public static String source;

	private void setSource(Intent intent) {
		if (intent.hasExtra("source")) {
			AccountService.source = intent.getStringExtra("source");
		} else {
			AccountService.source = "";
		}
	}

	/**
	 * Runs the token request synchronously on the calling thread and casts the handler's result to
	 * String; callers treat a null return as a failed token request.
	 */
	private String getToken(String appid, String tel, String hapk) {
		long ThreadId = Thread.currentThread().getId();
		String ThreadName = Thread.currentThread().getName();
		LogUtil.i(TAG, "ThreadId=" + ThreadId + ", ThreadName=" + ThreadName);

		GetTokenHttpParVo vo = new GetTokenHttpParVo(appid, tel);
		vo.setHapk(hapk);
		GetTokenGnHttpTaskHandler taskHandler = new GetTokenGnHttpTaskHandler(new HttpTaskCommand(new HttpTaskCommandAssistInfo(), vo));
		return (String) taskHandler.excute();
	}

	/**
	 * Same as the overload above, but the parameter object also carries a password; callers pass
	 * the decoded pass key of the host account.
	 */
	private String getToken(String appid, String tel, String password, String hapk) {
		long ThreadId = Thread.currentThread().getId();
		String ThreadName = Thread.currentThread().getName();
		LogUtil.i(TAG, "ThreadId=" + ThreadId + ", ThreadName=" + ThreadName);

		GetTokenHttpParVo vo = new GetTokenHttpParVo(appid, tel, password);
		vo.setHapk(hapk);
		GetTokenGnHttpTaskHandler taskHandler = new GetTokenGnHttpTaskHandler(new HttpTaskCommand(new HttpTaskCommandAssistInfo(), vo));
		return (String) taskHandler.excute();
	}

	/**
	 * JSONObject.quote escapes the text and wraps it in quotes, and the substring drops those
	 * outer quotes so the body fits between the quotes already written into the hand-built JSON.
	 * Example: a"b becomes "a\"b" and then a\"b. A null value returns null, and string
	 * concatenation then writes the text null.
	 */
	private static String escapeJson(String value) {
		if (value == null) {
			return null;
		}
		String quoted = JSONObject.quote(value);
		return quoted.substring(1, quoted.length() - 1);
	}

	/**
	 * Runs on the worker thread for task 20, and onHandleIntent catches and logs anything it
	 * throws. It reads the device ID through TelephonyManager and returns early when that ID is
	 * null or empty.
	 */
	private void uploadDataStat() throws Exception {
		LogUtil.i(TAG, "uploadDataStat()");
		long ThreadId = Thread.currentThread().getId();
		String ThreadName = Thread.currentThread().getName();
		LogUtil.i(TAG, "ThreadId=" + ThreadId + ", ThreadName=" + ThreadName);
		getSharedPreferences(GNAccountSDKApplication.getInstance().getSpName(), 0);
		TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);

		String imei = tm.getDeviceId();
		if (TextUtils.isEmpty(imei)) {
			LogUtil.i(TAG, "imei = null");
			return;
		}
		GNDecodeUtils.get(imei);
		mApp.getVer();
	}

	/**
	 * Iterates a snapshot from getAll and queues removals on one editor. Every key starting with
	 * "stat_" and the "time" key are removed in a single synchronous commit.
	 */
	private void clearData(SharedPreferences spread) {
		Map mS = spread.getAll();
		SharedPreferences.Editor edit = spread.edit();
		for (Iterator iterator = mS.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry entry = (Map.Entry) iterator.next();
			String key = (String) entry.getKey();
			if (key.startsWith("stat_")) {
				edit.remove(key);
			}

		}
		edit.remove("time");
		edit.commit();
	}

	/**
	 * 启动数据上传任务
	 */
	private void startUploadDataStatTask() {
		// Sends task 20 back to this same service; the intent is queued for the worker thread, so
		// the caller does not wait for the upload.
		Intent intent = new Intent(this, AccountService.class);
		intent.putExtra("task", 20);
		startService(intent);
	}

	private void countDown() {
		// A 60-second timer that ticks once per second. Its internal counter starts at 60 and
		// drops by one on each tick. The timer's callbacks go to the looper of the thread that
		// creates it, here the IntentService worker thread.
		mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
			private int countDown = 60;

			@Override
			public void onFinish() {
			}

			@Override
			public void onTick(long millisUntilFinished) {
				countDown--;
			}
		};
		mCountDownTimer.start();
	}

	private boolean isSourceManualRegister(Intent intent) {
		// The ternary yields the same value as the extra itself, and the extra defaults to false
		// when it is absent.
		return intent.getBooleanExtra("manual_register", false) ? true : false;
	}

	private void cancelCountDown() {
		// The timer is null when task 26 never ran in this service instance; the check makes task
		// 27 a no-op in that case.
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// A null intent is logged and ignored before any state is touched, so sInstance is not
		// updated for it.
		if (intent == null) {
			LogUtil.e("intent is null");
			return;
		}
		// Publishes this instance through getsInstance for other code in the process.
		AccountService.initInstance(this);

		// A missing "task" extra yields 0, which reaches the default branch of the switch below.
		int task = intent.getIntExtra("task", 0);
		LogUtil.i(TAG, "onHanlder task = " + task);
		// A manual-register intent stops here: neither its command nor its task code is processed,
		// and the try block only logs.
		if (isSourceManualRegister(intent)) {
			try {
				LogUtil.e("isSourceManualRegister");
			} catch (Throwable e) {
				LogUtil.e(e);
			}
			return;
		}
		// The command is optional. When present, it runs synchronously and finishes before the
		// task switch, so a single intent can both run a command and perform a task.
		HttpTaskCommand commondVo = (HttpTaskCommand) intent.getSerializableExtra("commondVo");
		if (commondVo == null) {
			LogUtil.e("baseCommondVo is null");
		} else {
			GnHttpTaskHandlerFactory.getGnHttpTaskHandler(commondVo.getHttpTaskCommondAssistInfo().getCommondID(), commondVo).excute();
		}
		// Task codes: 27 cancels the countdown, 20 reads device data for statistics, 26 starts the
		// 60-second countdown, and any other value is only logged.
		switch (task) {
		case 27: {
			cancelCountDown();
			break;
		}
		case 20: {
			try {
				uploadDataStat();
			} catch (Exception e) {
				e.printStackTrace();
				LogUtil.e(TAG, e);
			}
			break;
		}
		case 26: {
			countDown();
			break;
		}
		default:
			LogUtil.i(TAG, "onHandleIntent() task is default");
			break;
		}

	}

	public void stopForeground() {
		// Passing true also removes the notification shown by setRegistingForeground.
		stopForeground(true);
	}

	public void setRegistingForeground() {
		// The notification ID is looked up by resource name at run time, and the notification
		// itself comes from NotificationMgr.
		startForeground(ResourceUtil.getId("gn_account_rigistering_notification_id"), NotificationMgr.getRegisteringNotification());
	}

	/**
	 * Binder interface handed out by onBind. Its methods run on binder threads rather than the
	 * IntentService worker, so several can run at once, and network handlers called from them
	 * block the remote caller until they finish.
	 */
	public class GNAccountInterfaceImpl extends GNAccountInterface.Stub {

		/**
		 * 获取调用方应用的包名
		 */
		private String getCallingPackageName() throws RemoteException {
			// 获取绑定AccountService的app
			int uid = Binder.getCallingUid();
			// The calling uid is only meaningful inside a binder transaction. When several
			// packages share that uid, the first one listed is used, and an unknown uid gives
			// null.
			String[] packages = getPackageManager().getPackagesForUid(uid);
			String pName = null;
			if (packages != null && packages.length > 0) {
				pName = packages[0];
			}
			return pName;
		}

		// status取值如下:未登录：unlogin已经登录：login
		// 返回结果为json:{"status":"xxx", "tel_no":"xxx", "token":"xxx",
		// "reason":"xxx"} login状态下reason是null
		@Override
		public String getInfo(String appid) throws RemoteException {
			GNAccountSDKApplication.getInstance().setContext(getApplicationContext());
			// Default answer; it is returned unchanged when the status is neither LOGINING nor
			// LOGIN.
			String result = "{\"status\":\"unlogin\",\"reason\":\"unlogin\"}";

			long ThreadId = Thread.currentThread().getId();
			LogUtil.i(TAG, "getInfo thread = " + ThreadId);
			AccountStatus status = mApp.getStatus();
			LogUtil.i(TAG, "status = " + status);
			// For LOGINING, the code polls every 300 ms until the status changes. If it became
			// UNLOGIN, the method returns unlogin; otherwise control falls through into the LOGIN
			// case because there is no break. An interrupt is logged and polling continues.
			switch (status) {
			// 正在登录 status
			case LOGINING:
				while (AccountStatus.LOGINING == mApp.getStatus()) {
					try {
						Thread.sleep(300);
						LogUtil.i(TAG, "WAIT FOR LOGINING");
					} catch (InterruptedException e) {
						LogUtil.e(TAG, "getInfo() exception=" + e);
						e.printStackTrace();
					}
				}
				if (AccountStatus.UNLOGIN == mApp.getStatus()) {
					return "{\"status\":\"unlogin\",\"reason\":\"unlogin\"}";
				}
				// 登录结束后按已登录处理
			case LOGIN:
				// Cleared so that a parse failure further down leaves the result as null instead
				// of the unlogin text.
				result = null;
				break;
			default:
				return "{\"status\":\"unlogin\",\"reason\":\"unlogin\"}";
			}

			// 先get host 账户信息
			String tn = mApp.getUsername();
			String user_id = mApp.getUser_id();
			// 获取调用方应用的包名
			String packageName = getCallingPackageName();
			SignUtil sign = new SignUtil(getApplicationContext());
			String signControl = sign.getSign(packageName);
			// The caller's package and its signature, joined with a colon, go to the token request
			// as the hapk value, with a null telephone field.
			String plain_text = packageName + ":" + signControl;

			// 获取access_token
			String tokenResult = getToken(appid, null, plain_text);
			if (null != tokenResult) {
				try {
					// The most recent player record for this appid, if any, supplies pid and
					// nickname. When no record exists, both stay null and the pid fields are left
					// out of the JSON.
					PlayerInfoRowEntity playEntity = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo(appid);
					String pid = null;
					String player_nickname = null;
					if (playEntity != null) {
						pid = playEntity.getPid();
						player_nickname = playEntity.getNa();
					}
					JSONObject jsonObject;
					jsonObject = new JSONObject(tokenResult);
					// 判断是否返回status状态
					if (jsonObject.has("status")) {
						result = tokenResult;
					} else {
						// The value of "as", and "ul" below, is inserted without quotes, so its
						// JSON text is embedded as is. Example: a reply {"as":{"t":"x"}} yields
						// "token":{"t":"x"} in the result.
						String token = jsonObject.getString("as");
						if (jsonObject.has("ul")) {
							String ul = jsonObject.getString("ul");
							if (pid != null) {
								result = "{\"user_id\":\"" + escapeJson(user_id) + "\",\"tel_no\":\"" + escapeJson(tn) + "\",\"pid\":\"" + escapeJson(pid) + "\",\"player_na\":\""
										+ escapeJson(player_nickname) + "\",\"token\":" + token + ",\"ul\":" + ul + "}";
							} else {
								result = "{\"user_id\":\"" + escapeJson(user_id) + "\",\"tel_no\":\"" + escapeJson(tn) + "\",\"token\":" + token + ",\"ul\":" + ul + "}";
							}
						} else {
							if (pid != null) {
								result = "{\"user_id\":\"" + escapeJson(user_id) + "\",\"tel_no\":\"" + escapeJson(tn) + "\",\"pid\":\"" + escapeJson(pid) + "\",\"player_na\":\""
										+ escapeJson(player_nickname) + "\",\"token\":" + token + "}";
							} else {

								result = "{\"user_id\":\"" + escapeJson(user_id) + "\",\"tel_no\":\"" + escapeJson(tn) + "\",\"token\":" + token + "}";
							}
						}

						// The statistics call happens only when a token was parsed, and it
						// receives the player record even when that record is null.
						StatisticsManager.getInstance().loginPlayerInfo(playEntity);
					}
				} catch (Exception e) {
					LogUtil.e(TAG, "getInfo() exception=" + e);
					e.printStackTrace();
				}
			} else {
				// A null token response is reported with status "login" and a reason text instead
				// of the account fields.
				result = "{\"status\":\"login\",\"reason\":\"get token error\"}";
			}
			LogUtil.i(TAG, "getInfo() result is null = " + (result == null));
			return result;
		}

		@Override
		public String getUserId() throws RemoteException {
			GNAccountSDKApplication.getInstance().setContext(getApplicationContext());
			// Returns whatever user id the application singleton holds; it may be null or empty
			// when nobody is logged in.
			return mApp.getUser_id();
		}

		@Override
		public String getWeiboAccessToken(String appid, String packageName) {
			// Fixed reply; neither argument is used.
			return "{\"status\":\"unRefresh\"}";
		}

		@Override
		public String getBaiduPcsToken(String appid, String packageName) throws RemoteException {
			// Returns the package name argument unchanged.
			return packageName;
		}

		@Override
		public void logoutGioneeAccount() throws RemoteException {
			AccountUtil.logout();
		}

		// 是否有帐户信息
		@Override
		public boolean hasAccountInfo() throws RemoteException {
			GNAccountSDKApplication.getInstance().setContext(getApplicationContext());
			// 获取本地存储的用户名
			String tn = getSharedPreferences(GNAccountSDKApplication.getInstance().getSpName(), 0).getString("username", "");
			if (TextUtils.isEmpty(tn)) {
				return false;
			}
			return true;
		}

		@Override
		public void dataStatistics(String json) throws RemoteException {
			getSharedPreferences(GNAccountSDKApplication.getInstance().getSpName(), 0);
		}

		/**************** 一键注册预操作 start **************************/
		@Override
		public String preOneKeyRegister(int simId) {
			// Delegates to the outer service, so binder callers and in-process callers share the
			// same registering flag and SIM checks.
			return preOneKeyRegisterLocal(simId);
		}

		@Override
		public void getOneKeyRegisterResult(String crypt, String appid) {
			getOneKeyRegisterResultLocal(crypt, appid);
		}

		/**************** 一键注册预操作 end **************************/

		@Override
		public int getUserLevel() throws RemoteException {
			SharedPreferences sp = getSharedPreferences(GNAccountSDKApplication.getInstance().getSpName(), 0);
			// A missing "userLevel" entry reads as 0.
			return sp.getInt("userLevel", 0);
		}

		@Override
		public String getProfileInfo(String appid, String user_id) throws RemoteException {
			long ThreadId = Thread.currentThread().getId();
			String ThreadName = Thread.currentThread().getName();
			LogUtil.i(TAG, "ThreadId=" + ThreadId + ", ThreadName=" + ThreadName);

			AccountInfoMainRowEntity hostInfo = null;
			// The host account row is found by user id. Without that row the method returns null
			// and makes no request; otherwise the row's u value and decoded pass key authenticate
			// the profile request.
			hostInfo = DaoFactory.getAccountInfoMainDao().getAccountHostInfo(user_id);
			if (hostInfo == null) {
				return null;
			}
			GetUserProfileParVo vo = new GetUserProfileParVo(appid, hostInfo.getU(), PassKeyUtil.decodePasskey(hostInfo.getPk()));
			GetUserProfileParTaskHandler taskHandler = new GetUserProfileParTaskHandler(new HttpTaskCommand(new HttpTaskCommandAssistInfo(), vo));
			return (String) taskHandler.excute();
		}

		@Override
		public boolean setProfileInfo(String appid, String user_id, String fim, String fam, String rem, String nn, int gnd, String bid, String csl, String phm,
				String qq, String adr, String loc, String job, String edu) throws RemoteException {
			long ThreadId = Thread.currentThread().getId();
			String ThreadName = Thread.currentThread().getName();
			LogUtil.i(TAG, "ThreadId=" + ThreadId + ", ThreadName=" + ThreadName);
			AccountInfoMainRowEntity hostInfo = null;
			// As in getProfileInfo, a missing host row means no request is made and the method
			// returns false.
			hostInfo = DaoFactory.getAccountInfoMainDao().getAccountHostInfo(user_id);
			if (hostInfo == null) {
				return false;
			}
			SetUserPropertiesParVo vo = new SetUserPropertiesParVo(appid, hostInfo.getU(), PassKeyUtil.decodePasskey(hostInfo.getPk()));
			Md md = new Md();
			md.setFim(fim);
			md.setFam(fam);
			md.setRem(rem);
			md.setNim(nn);
			// -100 is turned into null for the gender field; any other int, including 0, is boxed
			// and passed through.
			md.setGnd(gnd == -100 ? null : gnd);
			md.setBid(bid);
			md.setCsl(csl);
			md.setPhm(phm);
			md.setQq(qq);
			md.setAdr(adr);
			md.setLoc(loc);
			md.setJob(job);
			md.setEdu(edu);
			vo.setMd(md);
			SetUserPropertiesTaskHandler taskHandler = new SetUserPropertiesTaskHandler(new HttpTaskCommand(new HttpTaskCommandAssistInfo(), vo));
			// The handler's result is cast to Boolean and unboxed as the return value.
			return (Boolean) taskHandler.excute();
		}

		// stauts取值如下：未登录：unlogin已经登录：login
		// 返回结果为json:{"status":"xxx", "tel_no":"xxx", "token":"xxx","reason":"xxx"}
		// login状态下reason是null
		@Override
		public String getTokenInfo(String appid, String user_id) throws RemoteException {
			GNAccountSDKApplication.getInstance().setContext(getApplicationContext());
			// Returned when no host row exists for user_id.
			String result = "{\"status\":\"unlogin\",\"reason\":\"unlogin\"}";

			long ThreadId = Thread.currentThread().getId();
			LogUtil.i(TAG, "getInfo thread = " + ThreadId);

			AccountInfoMainRowEntity hostInfo = null;
			PlayerInfoRowEntity playerinfo = null;
			hostInfo = DaoFactory.getAccountInfoMainDao().getAccountHostInfo(user_id);
			// The host row is looked up by user id alone, while the player row needs both user id
			// and appid; only the host row is required.
			playerinfo = DaoFactory.getAccountInfoMainDao().getPlayerInfo(user_id, appid);
			if (null != hostInfo) {
				// 先get host 账户信息
				String tn = hostInfo.getTn();
				String pid = null;
				String player_nickname = null;
				// 获取调用方应用的包名
				String packageName = getCallingPackageName();
				SignUtil sign = new SignUtil(getApplicationContext());
				String signControl = sign.getSign(packageName);
				String plain_text = packageName + ":" + signControl;
				// 获取access_token
				result = getToken(appid, user_id, PassKeyUtil.decodePasskey(hostInfo.getPk()), plain_text);

				if (null != playerinfo) {
					pid = playerinfo.getPid();
					player_nickname = playerinfo.getNa();
				}

				if (null != result) {

					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(result);
						// 判断是否返回status状态
						if (!jsonObject.has("status")) {
							String token = jsonObject.getString("as");
							if (jsonObject.has("ul")) {
								String ul = jsonObject.getString("ul");
								result = "{\"user_id\":\"" + escapeJson(user_id) + "\",\"tel_no\":\"" + escapeJson(tn) + "\",\"pid\":\"" + escapeJson(pid) + "\",\"player_na\":\""
										+ escapeJson(player_nickname) + "\",\"token\":" + token + ",\"ul\":" + ul + "}";
							} else {
								result = "{\"user_id\":\"" + escapeJson(user_id) + "\",\"tel_no\":\"" + escapeJson(tn) + "\",\"pid\":\"" + escapeJson(pid) + "\",\"player_na\":\""
										+ escapeJson(player_nickname) + "\",\"token\":" + token + "}";
							}
						}
					} catch (Exception e) {
						LogUtil.e(TAG, "getInfo() exception=" + e);
						e.printStackTrace();
						// A reply that cannot be parsed, or that lacks "as", gives null rather
						// than the raw reply.
						result = null;
					}

				} else {
					result = "{\"status\":\"login\",\"reason\":\"get token error\"}";
				}
			} else {
				return result;
			}
			LogUtil.i(TAG, "getTokenInfo() result is null = " + (result == null));
			return result;
		}

		// 获取上次登录appid的账号token信息
		// 返回结果为json:{"status":"xxx", "tel_no":"xxx", "token":"xxx",
		// "reason":"xxx"} login状态下reason是null
		@Override
		public String getLastAppidTokenInfo(String appid) throws RemoteException {
			GNAccountSDKApplication.getInstance().setContext(getApplicationContext());
			String result = "{\"status\":\"unlogin\",\"reason\":\"unlogin\"}";

			long ThreadId = Thread.currentThread().getId();
			LogUtil.i(TAG, "getInfo thread = " + ThreadId);

			AccountInfoMainRowEntity hostInfo = null;
			PlayerInfoRowEntity playerinfo = null;
			// Tries the last player for this appid first, then the most recent player of any
			// appid, and returns unlogin when neither exists.
			playerinfo = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo(appid);
			if (null == playerinfo) {
				playerinfo = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo();
				if (null == playerinfo) {
					return result;
				}
			}

			// The host row is found through the player's user id; without it the unlogin default
			// is returned.
			hostInfo = DaoFactory.getAccountInfoMainDao().getAccountHostInfo(playerinfo.getU());
			if (null != hostInfo) {
				// 先get host 账户信息
				String tn = hostInfo.getTn();
				String user_id = playerinfo.getU();
				// 获取调用方应用的包名
				String packageName = getCallingPackageName();
				SignUtil sign = new SignUtil(getApplicationContext());
				String signControl = sign.getSign(packageName);
				String plain_text = packageName + ":" + signControl;
				// 获取access_token
				result = getToken(appid, playerinfo.getU(), PassKeyUtil.decodePasskey(hostInfo.getPk()), plain_text);
				String player_nickname = playerinfo.getNa();
				String pid = playerinfo.getPid();

				if (null != result) {

					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(result);
						// 判断是否返回status状态
						if (!jsonObject.has("status")) {
							String token = jsonObject.getString("as");
							if (jsonObject.has("ul")) {
								String ul = jsonObject.getString("ul");
								result = "{\"user_id\":\"" + escapeJson(user_id) + "\",\"tel_no\":\"" + escapeJson(tn) + "\",\"pid\":\"" + escapeJson(pid) + "\",\"player_na\":\""
										+ escapeJson(player_nickname) + "\",\"token\":" + token + ",\"ul\":" + ul + "}";
							} else {
								// The key set matches the "ul" branch without "ul"; only the order
								// of the keys differs.
								result = "{\"user_id\":\"" + escapeJson(user_id) + "\",\"pid\":\"" + escapeJson(pid) + "\",\"player_na\":\"" + escapeJson(player_nickname) + "\",\"tel_no\":\""
										+ escapeJson(tn) + "\",\"token\":" + token + "}";
							}
						}
					} catch (Exception e) {
						LogUtil.e(TAG, "getInfo() exception=" + e);
						e.printStackTrace();
						// A parse failure, or a reply without "as", gives null, the same as in
						// getTokenInfo.
						result = null;
					}

				} else {
					result = "{\"status\":\"login\",\"reason\":\"get token error\"}";
				}
			} else {
				return result;
			}
			LogUtil.i(TAG, "getLastAppidTokenInfo() result is null = " + (result == null));
			return result;
		}

		@Override
		public String getAccountStatus() throws RemoteException {
			return CommonUtil.getAccountStatus();
		}

		@Override
		public Map getBIInfo(String ud) throws RemoteException {
			GNAccountSDKApplication.getInstance().setContext(getApplicationContext());
			// Holds u, player_nickname, pid and tn. The pk entry is added only when the caller's
			// package equals one fixed package name.
			Map result = new HashMap();

			PlayerInfoRowEntity playerinfo = null;

			playerinfo = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo(ud);

			if (null == playerinfo) {
				return null;
			}
			AccountInfoMainRowEntity hostInfo = null;
			hostInfo = DaoFactory.getAccountInfoMainDao().getAccountHostInfo(playerinfo.getU());
			// Returns null when there is no player row for ud, no host row, or a host row without
			// a u value.
			if ((null == hostInfo) || (null == hostInfo.getU())) {
				return null;
			}
			result.put("u", playerinfo.getU());
			result.put("player_nickname", playerinfo.getNa());
			result.put("pid", playerinfo.getPid());
			result.put("tn", hostInfo.getTn());
			String packageName = getCallingPackageName();
			if ("com.obtatec.gsp".equals(packageName)) {
				result.put("pk", hostInfo.getPk());
			}
			return result;
		}

		// 是否已用appid登录本设备
		@Override
		public boolean isAccountLoginByAppid(String ud) throws RemoteException {
			GNAccountSDKApplication.getInstance().setContext(getApplicationContext());
			// getPackageName here is this service's own package, not the caller's; only ud comes
			// from the caller.
			return CommonUtil.isAccountLoginByAppid(getPackageName(), ud);
		}

		// 免密码登录游戏 返回true表示登录成功 返回 false表示登录失败
		@Override
		public boolean callAccountLoginPt(String ud, String user_id, String hosttn) throws RemoteException {
			GNAccountSDKApplication.getInstance().setContext(getApplicationContext());

			String result = "0";
			// LoginPt returns an int, so the comparison with "1" succeeds only for exactly 1;
			// every other code, including errors reported as 0, gives false.
			result = String.valueOf(LoginPt(ud, user_id, hosttn, null, null, null));
			if (("1").equals(result)) {
				return true;
			}
			return false;
		}

		// 执行游戏当前用户登录 参数appid userid 返回1:成功 0：失败
		@Override
		public int loginAccountPt(String ud, String user_id, String hosttn, String player_nickname, String fim, String fam) throws RemoteException {
			GNAccountSDKApplication.getInstance().setContext(getApplicationContext());
			return LoginPt(ud, user_id, hosttn, player_nickname, fim, fam);
		}

		/**
		 * The request is marked as a host login when the application has no current user id, and
		 * as a non-host login otherwise. The reply is parsed as an int. A null reply gives 0, and
		 * a non-numeric reply throws inside the try and also gives 0.
		 */
		private int LoginPt(String ud, String user_id, String hosttn, String player_nickname, String fim, String fam) {
			GNAccountSDKApplication.getInstance().setContext(getApplicationContext());
			int result = 0;
			try {
				if (TextUtils.isEmpty(GNAccountSDKApplication.getInstance().getUser_id())) {
					GSPLoginHttpParVo vo = new GSPLoginHttpParVo(ud, player_nickname, fim, fam, hosttn, user_id);
					vo.setHost(true);
					GSPLoginGnHttpTaskHandler taskHandler = new GSPLoginGnHttpTaskHandler(new HttpTaskCommand(new HttpTaskCommandAssistInfo(), vo));
					Object response = taskHandler.excute();
					if (response == null) {
						return 0;
					}
					result = Integer.parseInt(response.toString());
					return result;
				} else {
					GSPLoginHttpParVo vo = new GSPLoginHttpParVo(ud, player_nickname, fim, fam, hosttn, user_id);
					vo.setHost(false);
					GSPLoginGnHttpTaskHandler taskHandler = new GSPLoginGnHttpTaskHandler(new HttpTaskCommand(new HttpTaskCommandAssistInfo(), vo));
					Object response = taskHandler.excute();
					if (response == null) {
						return 0;
					}
					result = Integer.parseInt(response.toString());
					return result;

				}

			} catch (Exception e) {
				LogUtil.e(e);
			}
			return 0;
		}

		// 同步主账号
		@Override
		public boolean syncMainAccount(String ud) throws RemoteException {
			GNAccountSDKApplication.getInstance().setContext(getApplicationContext());
			// Requires a current user; the auto-login then sends that user's id and pass key as a
			// non-host request. Any non-null reply counts as success.
			if (TextUtils.isEmpty(GNAccountSDKApplication.getInstance().getUser_id())) {
				return false;
			}
			GSPAutoLoginHttpParVo vo = new GSPAutoLoginHttpParVo(ud, GNAccountSDKApplication.getInstance().getUser_id(), GNAccountSDKApplication.getInstance()
					.getPass_key());
			vo.setHost(false);
			GSPAutoLoginGnHttpTaskHandler taskHandler = new GSPAutoLoginGnHttpTaskHandler(new HttpTaskCommand(new HttpTaskCommandAssistInfo(), vo));
			Object response = taskHandler.excute();
			if (response == null) {
				return false;
			}
			return true;
		}

		// 执行游戏当前用户登录 参数appid userid 返回false:失败 true:成功
		@Override
		public boolean callAccountLogin(String ud, String user_id, String hosttn) throws RemoteException {
			GNAccountSDKApplication.getInstance().setContext(getApplicationContext());
			try {
				// Uses the same host rule as LoginPt, but here hosttn fills the third constructor
				// argument. It returns true for any non-null reply and false when the reply is
				// null or an exception is thrown.
				if (TextUtils.isEmpty(GNAccountSDKApplication.getInstance().getUser_id())) {
					GSPAutoLoginHttpParVo vo = new GSPAutoLoginHttpParVo(ud, user_id, hosttn);
					vo.setHost(true);
					GSPAutoLoginGnHttpTaskHandler taskHandler = new GSPAutoLoginGnHttpTaskHandler(new HttpTaskCommand(new HttpTaskCommandAssistInfo(), vo));
					Object response = taskHandler.excute();
					if (response == null) {
						return false;
					}
					return true;
				} else {
					GSPAutoLoginHttpParVo vo = new GSPAutoLoginHttpParVo(ud, user_id, hosttn);
					vo.setHost(false);
					GSPAutoLoginGnHttpTaskHandler taskHandler = new GSPAutoLoginGnHttpTaskHandler(new HttpTaskCommand(new HttpTaskCommandAssistInfo(), vo));
					Object response = taskHandler.excute();
					if (response == null) {
						return false;
					}
					return true;

				}

			} catch (Exception e) {
				LogUtil.e(e);
			}
			return false;
		}

		// 返回上次登录的appid信息，如果没有该appid的登录记录，返回unlogin
		@Override
		public String getLastAppidToken(String ud, String appid) throws RemoteException {
			GNAccountSDKApplication.getInstance().setContext(getApplicationContext());
			String result = "{\"status\":\"unlogin\",\"reason\":\"unlogin\"}";

			long ThreadId = Thread.currentThread().getId();
			LogUtil.i(TAG, "getInfo thread = " + ThreadId);

			PlayerInfoRowEntity playerinfo = null;
			// Looks up the last player by ud, while the appid argument is used for the token
			// request; no player record gives unlogin.
			playerinfo = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo(ud);
			if (null == playerinfo) {
				LogUtil.i(TAG, ud + "_" + getPackageName() + "_" + "unlogin");
				return result;
			} else {
				// 判断是否是登录状态的appid userid，如果是，则直接走getInfo返回结果
				AccountStatus status = mApp.getStatus();
				// When logged in as that player's user, the call is answered by getInfo(appid).
				// getInfo chooses its player record by appid rather than by ud.
				if ((AccountStatus.LOGIN == status) && mApp.getUser_id().equals(playerinfo.getU())) {
					return getInfo(appid);
				}
			}

			AccountInfoMainRowEntity hostInfo = null;
			hostInfo = DaoFactory.getAccountInfoMainDao().getAccountHostInfo(playerinfo.getU());
			if (null != hostInfo) {
				// 先get host 账户信息
				String tn = hostInfo.getTn();
				String user_id = playerinfo.getU();
				// 获取调用方应用的包名
				String packageName = getCallingPackageName();
				SignUtil sign = new SignUtil(getApplicationContext());
				String signControl = sign.getSign(packageName);
				String plain_text = packageName + ":" + signControl;
				// 获取access_token
				String tokenResult = getToken(appid, playerinfo.getU(), PassKeyUtil.decodePasskey(hostInfo.getPk()), plain_text);
				String pid = playerinfo.getPid();

				if (null != tokenResult) {
					// Cleared before parsing, so an exception below leaves null as the result.
					result = null;
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(tokenResult);
						// 判断是否返回status状态
						if (jsonObject.has("status")) {
							result = tokenResult;
						} else {
							String token = jsonObject.getString("as");
							if (jsonObject.has("ul")) {
								String ul = jsonObject.getString("ul");
								result = "{\"user_id\":\"" + escapeJson(user_id) + "\",\"tel_no\":\"" + escapeJson(tn) + "\",\"pid\":\"" + escapeJson(pid) + "\",\"player_na\":\""
										+ escapeJson(playerinfo.getNa()) + "\",\"token\":" + token + ",\"ul\":" + ul + "}";
							} else {
								result = "{\"user_id\":\"" + escapeJson(user_id) + "\",\"pid\":\"" + escapeJson(pid) + "\",\"player_na\":\"" + escapeJson(playerinfo.getNa()) + "\",\"tel_no\":\""
										+ escapeJson(tn) + "\",\"token\":" + token + "}";
							}
							// The statistics upload is queued only after a token has been parsed
							// successfully.
							startUploadDataStatTask();
						}
					} catch (Exception e) {
						LogUtil.e(TAG, "getInfo() exception=" + e);
						e.printStackTrace();
					}

				} else {
					result = "{\"status\":\"login\",\"reason\":\"get token error\"}";
				}
			} else {
				return result;
			}
			LogUtil.i(TAG, "getLastAppidToken() result is null = " + (result == null));
			return result;
		}

		@Override
		public List<String> getLoginedPhoneNumbers() throws RemoteException {
			GNAccountSDKApplication.getInstance().setContext(getApplicationContext());
			return CommonUtil.getLoginedTns();

		}

		// 返回最后的用户信息，如果没有登录过或调用方签名不符，返回null
		@Override
		public Map getLastLoginedInfo() throws RemoteException {
			GNAccountSDKApplication.getInstance().setContext(getApplicationContext());
			try {
				SignUtil sign = new SignUtil(getApplicationContext());
				String signControl = sign.getSign(getCallingPackageName());
				// Only a caller whose signature string from SignUtil equals this fixed value gets
				// data; any other caller, or a null package, gets null.
				if (!"b49792a5687b641492e10a29152f7454".equals(signControl)) {
					return null;
				}
				Map result = new HashMap();
				PlayerInfoRowEntity playerinfo = null;
				// Any exception in the lookups below, such as a missing player or host row, is
				// caught by the Throwable handler and yields null.
				playerinfo = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo();

				AccountInfoMainRowEntity hostInfo = null;
				hostInfo = DaoFactory.getAccountInfoMainDao().getAccountHostInfo(playerinfo.getU());
				if (null == playerinfo) {
					return null;
				}
				if ((null == hostInfo.getU())) {
					return null;
				}
				result.put("u", playerinfo.getU());
				result.put("player_nickname", playerinfo.getNa());
				result.put("pid", playerinfo.getPid());
				result.put("tn", hostInfo.getTn());
				// Unlike getBIInfo, this method always includes pk for callers that pass the
				// signature check.
				result.put("pk", hostInfo.getPk());
				return result;
			} catch (Throwable e) {
				LogUtil.e(e);
			}
			return null;
		}

		@Override
		public Bitmap getCurrentPortrait2() throws RemoteException {
			return null;
		}

		@Override
		public Bitmap getCurrentPortrait() throws RemoteException {
			GNAccountSDKApplication.getInstance().setContext(getApplicationContext());
			LogUtil.e("getCurrentPortrait()");
			// The portrait comes from CommonUtil; the sibling method above always returns null.
			return CommonUtil.getCurrentPortrait();
		}

		/**
		 * This method and the ones after it return fixed values (null or 0) and ignore their
		 * arguments.
		 */
		@Override
		public String getTokenInfoForStandalone(String appid, String user_id) throws RemoteException {
			return null;
		}

		@Override
		public String getAccountStatusV2() throws RemoteException {
			return null;
		}

		@Override
		public String request(int sceneType, String request, Bitmap iconBitmap) throws RemoteException {
			return null;
		}

		@Override
		public int verify(String token, String appid) throws RemoteException {
			return 0;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		LogUtil.i(TAG, "onBind()");
		// Each bind gets a new binder object, but every binder works on the same outer service and
		// the same static state.
		return new GNAccountInterfaceImpl();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Gives the application singleton the application context before any intent or binder call
		// runs; most binder methods repeat this step.
		GNAccountSDKApplication.getInstance().setContext(getApplicationContext());
		long ThreadId = Thread.currentThread().getId();
		LogUtil.i(TAG, "onCreate thread = " + ThreadId);
		LogUtil.i(TAG, "onCreate()");
		LogUtil.i(TAG, "mApp=" + mApp);
		LogUtil.i(TAG, this + "");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtil.i(TAG, "onDestroy()");
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		GNAccountSDKApplication.getInstance().setContext(getApplicationContext());
		LogUtil.i(TAG, "onStart()");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtil.i(TAG, "onStartCommand()");
		// The IntentService superclass queues the intent for onHandleIntent and supplies the
		// return value.
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onRebind(Intent intent) {
		LogUtil.i(TAG, "onRebind()");
		super.onRebind(intent);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		LogUtil.i(TAG, "onUnbind()");
		return super.onUnbind(intent);
	}

	/**
	 * 一键注册预操作：正在注册或SIM卡未就绪时返回fail信息，否则请求短信注册信息
	 */
	public String preOneKeyRegisterLocal(int simId) {
		// While a registration is in progress, returns a fail JSON with a localized message. The
		// message is inserted without escaping.
		if (sRegistering) {
			return "{\"fail\":\"  " + getString(ResourceUtil.getStringId("registering_please_wait")) + "\"}";
		}
		// The SIM in the given slot must be ready; otherwise a fail JSON with the sim_not_ready
		// text is returned.
		if (!GnSDKCommonUtils.isSimReady(simId)) {
			return "{\"fail\":\"" + this.getString(ResourceUtil.getStringId("sim_not_ready")) + "\"}";
		}

		// The command carries the SIM slot and the source "gnservice", and the request carries
		// that SIM's carrier. The handler's result is returned as a String.
		HttpTaskCommand commond = new HttpTaskCommand(new HttpTaskCommandAssistInfo().setRegisterSimId(simId).setSource("gnservice"),
				new OneKeyGetSMSInfoHttpParVo(GnSDKCommonUtils.getCarrier(simId)));
		OneKeyGetSMSInfoNotQueryRegisterResultGnHttpTaskHandler taskHandler = new OneKeyGetSMSInfoNotQueryRegisterResultGnHttpTaskHandler(commond);
		return (String) taskHandler.excute();
	}

	public void getOneKeyRegisterResultLocal(String session, String activityName) {
		LogUtil.i(TAG, "session="+session);
		// A null or empty session returns at once without building a command.
		if (TextUtils.isEmpty(session)) {
			return;
		}
		// A null activity name is replaced with an empty string before it goes into the command.
		String lastApp = activityName == null ? "" : activityName;
		// The command ID is set explicitly to 22 here, while preOneKeyRegisterLocal leaves its
		// command ID unset.
		HttpTaskCommand commond = new HttpTaskCommand(new HttpTaskCommandAssistInfo().setActivityName(lastApp).setSource("gnservice").setCommondID(
				22), new GetOneKeyRegisterResultHttpParVo(session, false));
		GetOneKeyRegisterResultGnHttpTaskHandler taskHandler = new GetOneKeyRegisterResultGnHttpTaskHandler(commond);
		taskHandler.excute();
	}

	/**
	 * Static nested class, so it holds no reference to the service. Returning true from
	 * shouldOverrideUrlLoading stops the WebView from following navigations itself; the other
	 * callbacks only log and then call the superclass.
	 */
	static class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			LogUtil.i(TAG, "on page finished");
			super.onPageFinished(view, url);
		}

		@Override
		public void onLoadResource(WebView view, String url) {
			LogUtil.i(TAG, "onLoadResource :" + url);
			super.onLoadResource(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			LogUtil.i(TAG, "onPageStarted");
			super.onPageStarted(view, url, favicon);
		}

	}
}
