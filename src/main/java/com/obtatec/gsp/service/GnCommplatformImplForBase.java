/*
 * Runs the platform entry point as one shared instance. init loads the component configs into a
 * static map and applies whitelist checks. Many public calls first go through check: it compares
 * each required component with the installed package and, when some are missing or outdated,
 * copies bundled APKs or downloads them and installs them before the requested action runs.
 * Upgrade queries, downloads and order creation run as GnCommand tasks on shared single-thread
 * services, and results come back through listener callbacks, often posted to the UI thread. State
 * is shared through GnCommonConfig statics (init flag, app id, server version state) and this
 * class's static fields, and init must succeed before any checked call proceeds.
 */
package com.obtatec.gsp.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.obtatec.gsp.GnCallbackListener;
import com.obtatec.gsp.GnCommplatform;
import com.obtatec.gsp.GnEDependComponent;
import com.obtatec.gsp.GnEFloatingBoxPositionModel;
import com.obtatec.gsp.GnEType;
import com.obtatec.gsp.GnException;
import com.obtatec.gsp.GnOrderInfo;
import com.obtatec.gsp.common.GnCommonConfig;
import com.obtatec.gsp.common.GnLocalConfig;
import com.obtatec.gsp.data.GnBaseAd;
import com.obtatec.gsp.data.GnCallbackResult;
import com.obtatec.gsp.data.GnComponentConfigData;
import com.obtatec.gsp.data.GnInstanllPackageInfo;
import com.obtatec.gsp.data.GnLogInfo;
import com.obtatec.gsp.data.GnPackageInfo;
import com.obtatec.gsp.dialog.GnDownloadDialog;
import com.obtatec.gsp.result.GnResultCode;
import com.obtatec.gsp.service.account.AccountImpl;
import com.obtatec.gsp.service.account.IAccount;
import com.obtatec.gsp.service.account.sdk.RequestTpye;
import com.obtatec.gsp.service.account.sdk.listener.AmigoTokenListener;
import com.obtatec.gsp.service.account.sdk.listener.IGetPlayerIdListener;
import com.obtatec.gsp.service.account.sdk.listener.IGnCheckUpdateListener;
import com.obtatec.gsp.service.account.sdk.listener.IGnCommonListener;
import com.obtatec.gsp.service.account.sdk.listener.IGnCreateOrderByTradeDataListener;
import com.obtatec.gsp.service.account.sdk.listener.IGnCreateOrderListener;
import com.obtatec.gsp.service.account.sdk.listener.IGnDownloadListener;
import com.obtatec.gsp.service.account.sdk.listener.IGnInstallListener;
import com.obtatec.gsp.service.account.sdk.listener.IGnUiListener;
import com.obtatec.gsp.service.pay.PayImpl;
import com.obtatec.gsp.standalone.CreateOrderForStandalone;
import com.obtatec.gsp.standalone.CreateOrderForStandaloneByTradeData;
import com.obtatec.gsp.unified.listener.CheckServerNewVersionCallback;
import com.obtatec.gsp.unified.service.UnifiedPaymentPlatformImpl;
import com.obtatec.gsp.util.GnCheckWorkMode;
import com.obtatec.gsp.util.GnCommonUtil;
import com.obtatec.gsp.util.GnHttpRequester;
import com.obtatec.gsp.util.GnHttpRespons;
import com.obtatec.gsp.util.GnLogUtil;
import com.obtatec.gsp.util.GnUtils;
import com.obtatec.gsp.util.WriteLogUtil;
import com.obtatec.pay.gsp.PayCallback;
import com.obtatec.pay.third.GnCreateOrderUtils;
import com.zaltavia.statistics.ZaltaViaAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GnCommplatformImplForBase extends GnCommplatform{

	/**
	 * The single shared instance, created lazily by getInstance; the constructor is private, so
	 * getInstance is the only way to obtain one.
	 */
	private static GnCommplatform sGnCommplatform;
	/**
	 * Request code that onActivityResult uses to route login results. It starts at 9499 and is
	 * overwritten by the code passed to loginAccountNotCheck, so only the most recent login's code
	 * is recognised.
	 */
	private static int LOGIN_REQUEST_CODE = 9499;
	/**
	 * Fixed request code for the upgrade flow. onActivityResult tests it only after the login
	 * code, so if both ever held the same value the login branch would win.
	 */
	private static int UPGRA_REQUEST_CODE = 1314;
    public static Context sApplicationContext;
	/**
	 * Component configs keyed by integer id. initCommon replaces the whole set, and isInstall and
	 * checkUpdate read it; because it is static, every caller sees the same set.
	 */
	static Map<Integer,GnComponentConfigData> sNeedCheckComponentMap = new HashMap<Integer,GnComponentConfigData>();
	/**
	 * Start time used only to log how long checkInstanllState takes.
	 */
	private static long sGetOrderTime = 0;
	/**
	 * Set when the first pay overload starts, so its onComplete can log the time elapsed from the
	 * click to the checked pay.
	 */
	private static long sClickTime = 0;
	/**
	 * Busy flag for download: true means no standalone download is running. A task sets it to
	 * false while it works and restores true in its finally block.
	 */
	private static Boolean DOWNLOAD_LOCK = true;
	private GnCommplatformImplForBase mGnCommplatformImpl;
	/**
	 * Listeners keyed by request type. loginAccountNotCheck stores the login listener here so
	 * onActivityResult can deliver the result later; a new login replaces the previous entry.
	 */
	public HashMap<RequestTpye, IGnUiListener> mIGnUiListenerMap = new HashMap<RequestTpye, IGnUiListener>();
	GnGetMessageService mGnGetMessageService;
	GnSingleThreadService mGnSingleThreadService;
	GnSendMessageService mGnSendMessageService;
	GnSendLogService mGnSendLogService;
	GnHttpRequester mGnHttpRequester = new GnHttpRequester();
	GnLocalConfig mGnLocalConfig = new GnLocalConfig();
	IAccount mAccount;
	BusinessSub mBusinessSub;

	/**
	 * Takes the shared service singletons and the account implementation, and passes the context
	 * only to AccountImpl.getInstance. BusinessSub receives this instance, and initCommon later
	 * uses it to read the component config.
	 */
	private GnCommplatformImplForBase(Context context) {
		mGnGetMessageService = GnGetMessageService.getInStance();
		mGnSingleThreadService = GnSingleThreadService.getInStance();
		mGnSendMessageService = GnSendMessageService.getInStance();
		mGnSendLogService = GnSendLogService.getInStance();
		mAccount = AccountImpl.getInstance(context);
		mGnCommplatformImpl = this;
		mBusinessSub = new BusinessSub(this);
	}

	/**
	 * Synchronized so two threads cannot both build an instance. The context argument matters only
	 * on the first call; later calls return the existing object whatever context they pass.
	 */
	public synchronized static GnCommplatform getInstance(Context context) {
		if (sGnCommplatform == null) {
			sGnCommplatform = new GnCommplatformImplForBase(context);
		}
		return sGnCommplatform;
	}

	/**
	 * A result is delivered only when a listener exists, has not been destroyed, and the service
	 * still reports the command type through isExist. If any of these checks fails, the callback
	 * is dropped without notice.
	 */
	private static boolean isNeedCallback(GnCallbackListener<?> callbackCmd,
			String commandType, GnBaseService gnBaseService) {
		if (callbackCmd == null) {
			return false;
		}
		if (callbackCmd.isDestroy()) {
			return false;
		}

		if (gnBaseService.isExist(commandType) == false) {
			return false;
		}
		return true;
	}
	
	/**
	 * Success returns at once. For a positive code the description is replaced from GnResultCode,
	 * so a description set elsewhere survives only for zero or negative codes; the log line
	 * includes the description only when one is present.
	 */
	private void printLog(GnBaseAd gnBaseAd){
		int code = gnBaseAd.resultCode;
		if(code == GnResultCode.COM_PLATFORM_SUCCESS){
			return;
		}
		if(code > 0){
			gnBaseAd.resultDesc = GnResultCode.getResult(code);
		}
		if(GnCommonUtil.isNull(gnBaseAd.resultDesc)){
			GnLogUtil.d("请求错误码 :" + gnBaseAd.resultCode);
		} else {
			GnLogUtil.d("请求错误码 :" + gnBaseAd.resultCode + ",错误描述 :" + gnBaseAd.resultDesc);
		}
	}

	/**
	 * Fills resultDesc the same way as printLog even when logging is off, so callers reading
	 * gnBaseAd afterwards see the mapped text. Whether anything is printed depends on
	 * GnCommonConfig.sPrintExceptionMessage.
	 */
	private void printLocalServiceLog(GnBaseAd gnBaseAd){
		int code = gnBaseAd.resultCode;
		if(code == GnResultCode.COM_PLATFORM_SUCCESS){
			return;
		}
		if(code > 0){
			gnBaseAd.resultDesc = GnResultCode.getResult(code);
		}
		if(GnCommonConfig.sPrintExceptionMessage){
			printLog(gnBaseAd);
		}
	}

	/**
	 * Builds the fields every server request starts from: the configured app id, the package name,
	 * the SIM serial under the key imsi, an emulator flag of "1" or "0", and the default display
	 * size, with index 0 as width and index 1 as height. Callers add taskTag and their own fields
	 * on top.
	 */
	private Map<String,String> getCommonParameters(Context context){
		Map<String,String> parameters = new HashMap<String,String>();
		parameters.put("app_id", GnCommonConfig.sGnAppId);
		parameters.put("packageName", context.getPackageName());
		parameters.put("imsi",GnCommonUtil.getSimSerialNumber(context));
		parameters.put("isEmulator",GnCommonUtil.isEmulator(context) ? "1" : "0");
		Integer[] displayWidthAndHeight = GnCommonUtil.getDefaultDisplayWidthAndHeight(context);
		parameters.put("defaultDisplayWidth", String.valueOf(displayWidthAndHeight[0]));
		parameters.put("defaultDisplayHeight", String.valueOf(displayWidthAndHeight[1]));
		return parameters;
	}


	/**
	 * 下载仓库应用
	 * @param activity
	 * @param needToDownload
	 * @param needToInstallList	下载成功后的应用信息
	 * @param gnDownloadDialog
	 * @param downloadResultCb
	 * @param listenCancelList
	 */
	public final void downloadApp(final Activity activity,
			final List<GnComponentConfigData> needToDownload,
			final List<GnInstanllPackageInfo> needToInstallList,
			final GnDownloadDialog gnDownloadDialog,
			final GnCallbackListener<String> downloadResultCb,
			final List<Integer> listenCancelList){
		// The whole loop runs as one queued task on the send-message service. The caller returns
		// at once, and the outcome arrives only through downloadResultCb.
		GnSendMessageService.getInStance().add(new GnCommand() {
			@Override
			public void run() {
				GnCallbackResult<String> result=new GnCallbackResult<String>();
				try {
					//拷贝一份待下载的列表，循环内移除已下载成功的应用
					List<GnComponentConfigData> needToDownloadTemp = new ArrayList<GnComponentConfigData>();
					needToDownloadTemp.addAll(needToDownload);
					// The index starts at 1 so it can go straight to the progress dialog as the
					// position in the batch. Items are read from the copy because needToDownload
					// loses each successful entry, which leaves the caller holding only the items
					// that failed or were not reached.
					for(int index = 1; index <= needToDownloadTemp.size(); index++){//循环，下载仓库应用
						//更新下载进度窗
						GnComponentConfigData gnComponentConfigData = needToDownloadTemp.get(index-1);//获取当前正在下载的应用
						GnDownloadDialog.updateDialog(activity, gnDownloadDialog,gnComponentConfigData.name, 0, 0, "正在获取下载地址...", false);
						// Any entry in listenCancelList means the user cancelled. Throwing jumps
						// to the catch, which writes an error text into the dialog and reports
						// UNKNOWN_ERROR with the cancel message.
						if(listenCancelList.size()>0){
							throw new Exception("用户点击了取消操作");
						}
						String downloadUrl = null;
						// Blocking upgrade query for each component. If the reply cannot be
						// parsed, the URL comes back as an empty string and the failure shows up
						// later as a download error.
						downloadUrl= getdownloadUrl(activity, gnComponentConfigData);//根据商品名称版本号获取下载地址
						String product = gnComponentConfigData.product;//商品名称

						String serverNewVersionName = gnComponentConfigData.minVersion;//期望版本名称
						// The file name comes from the product and the minimum version, so the
						// same component and version always map to the same local file, and a
						// rerun overwrites it.
						File downloadAppPath = GnCommonUtil.getDownloadAppPath(activity,GnCommonUtil.getSaveLocalApkName(product, serverNewVersionName));//获取本地保存地址
						//写入本地文件
						FileOutputStream fileOutputStream = null;
						try {
							// Paths under external storage are opened directly. Any other path is
							// treated as the app's private files area and opened by file name
							// alone, so the directory part of downloadAppPath plays no role there.
							if(downloadAppPath.getAbsolutePath().startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())){
								fileOutputStream=new FileOutputStream(downloadAppPath);
							} else {//创建在内部存储，要改为可读
								fileOutputStream = activity.openFileOutput(downloadAppPath.getName(),
										Context.MODE_WORLD_READABLE);
							}
						} catch (FileNotFoundException e) {
							GnCommonUtil.printStackTrace(e);
						}
						// A failed open leaves the stream null. The return inside try still runs
						// finally, so the callback receives SAVE_FILE_FAILED with the product name
						// before the message, and no later component is attempted.
						if(GnCommonUtil.isNull(fileOutputStream)) {//本地存储不可写
							String message = "应用下载异常:获取本地保存地址失败";
							GnLogUtil.w(message);
							result.addCallbackResult(GnResultCode.SAVE_FILE_FAILED,
									gnComponentConfigData.product + message);
							return;
						}
						//更新下载进度窗
						boolean flag=GnHttpRequester.downloadApp(activity, downloadUrl,  fileOutputStream, downloadAppPath, gnComponentConfigData.name, gnDownloadDialog,listenCancelList,index);
                        if(!flag) {
                            result.addCallbackResult(GnResultCode.DOWNLOAD_APP_FAILED,
                                    "下载失败");
                            return;
                        }
                        //需要安装的应用信息添加进列表内，可返回给使用者
                        needToInstallList.add(new GnInstanllPackageInfo(gnComponentConfigData.product,
										gnComponentConfigData.currentVersion,
										downloadAppPath.getAbsolutePath()));
                        //本次待下载列表内移除已下载成功的应用
                        needToDownload.remove(gnComponentConfigData);
					}
                    // Reached only when every component downloaded, so an empty input list also
                    // reports success.
                    result.addCallbackResult(GnResultCode.COM_PLATFORM_SUCCESS, "下载成功");
				} catch (Exception e) {
					GnCommonUtil.printStackTrace(e);
					GnDownloadDialog.updateDialog(activity, gnDownloadDialog, "", 0, 0, GnResultCode.getResult(GnResultCode.DOWNLOAD_APP_FAILED)+"网络异常，无法连接下载服务器", true);
					result.addCallbackResult(GnResultCode.UNKNOWN_ERROR,e.getMessage());
				}finally{

					// Runs on every path, including the early returns, so each task calls the
					// callback once, with whatever result was recorded last.
					downloadResultCb.callback(result.resultCode, result.resultValue);
				}
			}
		}, "downloadApp");
	}

	/**
	 * 获取下载地址
	 * @param activity
	 * @param gnComponentConfigData
	 * @return
	 * @throws Exception
	 */
	private String getdownloadUrl(Activity activity,GnComponentConfigData gnComponentConfigData) throws Exception{
		// The download address is the path field parsed out of the upgrade-query reply.
		GnHttpRespons serverUpgradeInfo = getServerUpgradeInfo(activity, gnComponentConfigData);
		String content = serverUpgradeInfo.content;
		return getDownloadURL(content);
	}

	/**
	 * Besides returning the version, it stores it in GnCommonConfig.sServerNewVersionName, which
	 * checkServerNewVersion later compares with the caller's minimum. An empty string means the
	 * reply carried no version.
	 */
	private String getNewVersionName(Activity activity,GnComponentConfigData gnComponentConfigData) throws Exception{
		GnHttpRespons serverUpgradeInfo = getServerUpgradeInfo(activity, gnComponentConfigData);
		String content = serverUpgradeInfo.content;
		GnCommonConfig.sServerNewVersionName = getNewVersionName(content);
		return GnCommonConfig.sServerNewVersionName;
	}

	/**
	 * 获取仓库升级包信息
	 * @param activity
	 * @param gnComponentConfigData
	 * @return
	 * @throws IOException
	 */
	private GnHttpRespons getServerUpgradeInfo(Activity activity,GnComponentConfigData gnComponentConfigData) throws IOException {
		// The query uses the component's minimum expected version. Whitelist fields are sent only
		// when the config sets them. For rom, model and platform the value sent is the device's
		// own, not the configured one; md5 comes from the config, and test is sent only when it is
		// true.
		String product = gnComponentConfigData.product;//商品名称
		String minVersion = gnComponentConfigData.minVersion;//最低期望版本
		Map<String,String> parameters = getCommonParameters(activity);
		parameters.put("taskTag", "checkUpgrade.do");
		parameters.put("product", product);
		parameters.put("version", minVersion);
		if(!GnCommonUtil.isNull(gnComponentConfigData.rom)){//白名单
			parameters.put("rom", GnCommonUtil.getRomVersion());
		}
		if(!GnCommonUtil.isNull(gnComponentConfigData.model)){//白名单
			parameters.put("model", GnCommonUtil.getModel());
		}
		if(!GnCommonUtil.isNull(gnComponentConfigData.platform)){//白名单
			parameters.put("platform", GnCommonUtil.getPlatform());
		}
		if(!GnCommonUtil.isNull(gnComponentConfigData.md5)){//白名单
			parameters.put("md5", String.valueOf(gnComponentConfigData.md5));
		}
		if(gnComponentConfigData.test){//白名单
			parameters.put("test", String.valueOf(gnComponentConfigData.test));
		}
		return mGnHttpRequester.sendGet(activity, parameters);
	}

	/**
	 * 解析新版本下载地址
	 * @param content
	 * @return
	 */
	private String getDownloadURL(String content){
		// Parses a reply shaped like {releaseNote, displayVersion, models:[{path,size}]}. Missing
		// releaseNote, displayVersion or an element's size makes getString throw; the catch then
		// returns the value read so far. That is "" if a top-level field is missing, or the path
		// already taken if a later size is missing. With several models the last path wins.
		String downloadURL = "";
		String path = "";
		try {
			GnLogUtil.i("info", String.valueOf(content));
			JSONObject jsonObject=new JSONObject(content);
			//字段缺失时抛出异常
			jsonObject.getString("releaseNote");
			jsonObject.getString("displayVersion");
			JSONArray jsonArray= jsonObject.getJSONArray("models");
			for(int i=0;i<jsonArray.length();i++){
				jsonObject = (JSONObject) jsonArray.get(i);
				path=jsonObject.getString("path");
				downloadURL = path;
				jsonObject.getString("size");
			}
		} catch (Exception e) {
			GnCommonUtil.printStackTrace(e);
		}
		return downloadURL;
	}

	/**
	 * 解析新版本名称
	 * @param content
	 * @return
	 */
	private String getNewVersionName(String content){
		// A missing or unparsable version yields "", which checkServerNewVersion treats as no new
		// version.
		String version = "";
		try {
			GnLogUtil.i("info", String.valueOf(content));
			JSONObject jsonObject = new JSONObject(content);
			version = jsonObject.getString("version");
		} catch (Exception e) {
			GnCommonUtil.printStackTrace(e);
		}
		return version;
	}

	private String getDownloadFileNameForStandalone(String content){
		// Builds the name from optional fields. For example, productName "X" and version "1.2"
		// give X_1.2_ForStandalone.apk. With no product the name is _1.2_ForStandalone.apk, and
		// with neither field, or content that cannot be parsed, it is just _ForStandalone.apk.
		String apkName = "";
		String productName = "";
		String version = "";
		try {
			GnLogUtil.i("info", String.valueOf(content));
			JSONObject jsonObject = new JSONObject(content);
			productName = jsonObject.optString("productName");
			version = jsonObject.optString("version");
			if(GnUtils.isNotNull(productName)){
				apkName = apkName + productName;
			}
			if(GnUtils.isNotNull(version)){
				apkName = apkName + "_" + version;
			}
		} catch (Exception e) {
			GnCommonUtil.printStackTrace(e);
		}
		apkName = apkName + "_ForStandalone.apk";
		return apkName;
	}

	private String getProductNameForStandalone(String content){
		// optString returns "" for a missing key, so only unparsable content reaches the catch; in
		// both cases the result is an empty string, not null.
		String productName = "";
		try {
			GnLogUtil.i("info", String.valueOf(content));
			JSONObject jsonObject = new JSONObject(content);
			productName = jsonObject.optString("productName");
		} catch (Exception e) {
			GnCommonUtil.printStackTrace(e);
		}
		return productName;
	}

	private String getVersionNameForStandalone(String content){
		String version = "";
		try {
			GnLogUtil.i("info", String.valueOf(content));
			JSONObject jsonObject = new JSONObject(content);
			version = jsonObject.optString("version");
		} catch (Exception e) {
			GnCommonUtil.printStackTrace(e);
		}
		return version;
	}
	
	/**
	 * Returns the shared init flag. When it is false it also logs the app id and type, so a caller
	 * who skipped init, or whose init failed, can see why checked calls refuse to run.
	 */
	private boolean checkIsInit(){
		if(!GnCommonConfig.sIsInitSuccess){//初始化失败后，程序继续调用具体业务接口，需要提示顾客
			GnLogUtil.e("GSPSDK",
					"apiKey:" + GnCommonConfig.sAppId
							+ ",sGnEType:" + GnCommonConfig.sGnEType);
			GnLogUtil.e("GSPSDK",
					"调用具体业务接口之前，请先调用init方法。如果已经调用了init，请观察控制台是否有输出警告消息。");
		}
		
		return GnCommonConfig.sIsInitSuccess;
	}
	
	private void initCommon(final Context context,final GnEType gnEType,final String apiKey, final boolean copyAssetsApk) {
		// Double-checked. The test outside the lock skips locking once setup is done, and the
		// repeat test inside keeps two racing callers from both running setup.
		if (GnCommonConfig.sIsInitSuccess) {
				return;
		}
		synchronized (GnCommonConfig.sIsInitSuccess) {
			if (GnCommonConfig.sIsInitSuccess) {
				return;
			}
			// Only the application context is kept in this static, so no activity is held by it.
			sApplicationContext = context.getApplicationContext();
			WriteLogUtil.init(sApplicationContext);
			GnLogUtil.w("GSPSDK",
					"请求GSP版本是:" + GnCommonConfig.sGSPVersion);
			final Context context1 = context;
			// A missing key or type fails fast with a RuntimeException before any shared config is
			// written.
			if (GnCommonUtil.isNull(apiKey)) {
				throw new RuntimeException("apiKey为空");
			}
			if(GnCommonUtil.isNull(gnEType)){
				throw new RuntimeException("GnEType为空");
			}
			
			GnCommonConfig.sAppId =apiKey;
			GnCommonConfig.sGnEType = gnEType;
			// Resets the server-version state, so the first checkServerNewVersion call after init
			// queries the server again.
			GnCommonConfig.sCheckServerNewVersion  = GnCommonConfig.GnECheckServerNewVersion.INIT;
			if(GnCheckWorkMode.getInstance().mIsTestMode){
				GnCheckWorkMode.getInstance().initTestMode();
			}

			//读取本地配置信息
			Map<Integer,GnComponentConfigData> loadComponentConifigMap = mBusinessSub.readGnComponentConfig(context1);
			// Clear followed by putAll replaces the component set each time setup runs instead of
			// merging it with an earlier one.
			sNeedCheckComponentMap.clear();
			sNeedCheckComponentMap.putAll(loadComponentConifigMap);
			// On a ROM below the threshold, setup stops here without setting sIsInitSuccess, so
			// later checked calls fail checkIsInit and init can be called again.
			if(platformVersionIsTooLow()){
				return;
			}

			Iterator<Map.Entry<Integer, GnComponentConfigData>> iterator = sNeedCheckComponentMap.entrySet().iterator();
			while (iterator.hasNext()) {//遍历需要升级的组件
				Map.Entry<Integer, GnComponentConfigData> next = iterator.next();
				GnComponentConfigData gnComponentConfigData = next.getValue();
				String rom = gnComponentConfigData.rom;//白名单
				String model = gnComponentConfigData.model;//白名单
				String platform = gnComponentConfigData.platform;//白名单
				final String currentVersion = gnComponentConfigData.currentVersion;//期望版本号
				// Every component overwrites sGameSDKVersion, so after the loop it holds the value
				// of the last one visited in map order.
				GnCommonConfig.sGameSDKVersion = gnComponentConfigData.gameSDKVersion;
				// The ROM whitelist uses String.compareTo against the configured minimum. For
				// example, device "4.1.5" against configured "4.2" compares below and stops setup.
				// Any whitelist failure returns from init as a whole, not just from this
				// component, and leaves the init flag false.
				if(!GnCommonUtil.isNull(rom) && GnCommonUtil.getRomVersion().compareTo(rom) < 0){
					GnLogUtil.w("GSPSDK", gnComponentConfigData.name + " 请求rom版本号是"
							+ rom + ",当前rom："+GnCommonUtil.getRomVersion()+",达不到最低的要求,忽略请求。");
					return;
				}
				// The model whitelist is a comma-separated list that needs an exact match. For
				// example, "A1,B2" accepts only a model named A1 or B2; parts are not trimmed, so
				// a space after a comma becomes part of the next name.
				if(!GnCommonUtil.isNull(model)){//判断手机机型
					String[] strs = model.split(",");
					boolean isDispatch = false;
					for(String str : strs){
						if(str.equals(GnCommonUtil.getModel())){
							isDispatch = true;
							break;
						}
					}
					if(!isDispatch){
						GnLogUtil.w("GSPSDK",  gnComponentConfigData.name + " 请求手机机型是"
								+ model + ",当前的手机机型是："+GnCommonUtil.getModel()+",达不到最低的要求,忽略请求。");
						return;
					}
				}
				// When a platform is configured, the device platform must equal it exactly.
				if(!GnCommonUtil.isNull(platform) && !platform.equals(GnCommonUtil.getPlatform())){
					GnLogUtil.w("GSPSDK", gnComponentConfigData.name + " 请求平台是"
							+ platform + ",当前的平台是："+GnCommonUtil.getPlatform()+",达不到最低的要求,忽略请求。");
					return;
				}
				final GnComponentConfigData finalGnComponentConfigData = gnComponentConfigData;
				// Only initUnifiedPaymentPlatform passes true. The copy and the version check run
				// on a new thread, so init does not wait for the file work.
				if (copyAssetsApk) {
					new Thread() {
						@Override
						public void run() {
							Context context = context1;
							File copyApk = GnCommonUtil.copyApk(context,finalGnComponentConfigData);
							if(GnCommonUtil.isNull(copyApk)) {
								GnLogUtil.w("GSPSDK","没有获取到assets下的apk文件");
								return;
							}
							String apkVersionByFilePath = GnCommonUtil.getApkVersionByFilePath(context, copyApk.getAbsolutePath());
							if(GnCommonUtil.isNull(apkVersionByFilePath)) {
								GnLogUtil.w("GSPSDK","assets下的apk文件versionName为空");
								return;
							}
							// A result of compareVersion(currentVersion, apkVersion) above 0 means
							// the SDK expects a newer version than the bundled APK, and that case
							// throws on the background thread. Otherwise the bundled version is
							// recorded in UnifiedPaymentPlatformImpl. For example, expected 3.0.1
							// against bundled 3.0.0 throws, while equal versions pass.
							if(!(GnCommonUtil.compareVersion(currentVersion, apkVersionByFilePath) > 0)) {
								UnifiedPaymentPlatformImpl.setAssetsApkVersionName(apkVersionByFilePath);
							} else {
								throw new RuntimeException("libs下sdk的版本是:" + currentVersion + ",assets/gionee/Amigo_Play.apk版本是:" + apkVersionByFilePath + ",sdk的版本比apk版本高，请同时替换jar包和apk");
							}
						}
					}.start();
				}
			}
			// Second pass over the same map, looking only for the account component. checkAccount
			// returns true here, so this loop does not end setup.
			Iterator<Map.Entry<Integer, GnComponentConfigData>> iterator1 = sNeedCheckComponentMap.entrySet().iterator();
			while (iterator1.hasNext()) {
				 GnComponentConfigData gnComponentConfigData = iterator1.next().getValue();
				 System.out.println("----gnComponentConfigData.id="+gnComponentConfigData.id);
				 if (gnComponentConfigData.id == GnEDependComponent.ACCOUNT.getValue()) {
					 boolean checkAccount = checkAccount(null);
					 if (checkAccount == false) {
							 return;
					 }
				}
			}
			// ========5 初始化友居统计信息
			ZaltaViaAgent.init(context, apiKey, "com.obtatec.gsp");
			ZaltaViaAgent.setContinueSessionMillis(GnCommonConfig.YOUJUAGENT_SETCONTINUESESSIONMILLIS); //设置超时时间5分钟

			// The floating box service is started only for the GAME type.
			if(isGameType()){
				showSuspendedWindow(context1);
			}
			// Set last and inside the lock, so the flag becomes true only after every step above
			// has finished.
			GnCommonConfig.sIsInitSuccess = true;
		}
	}

	/**
	 * 是否正分配到一个游戏类型
	 * @return
	 */
	public static boolean isGameType() {
		// Compares the type stored by initCommon.
		if (GnCommonConfig.sGnEType == GnEType.GAME) {
			return true;
		}
		return false;
	}
	/**
	 * 正在分配商城类型
	 * @return
	 */
	public static boolean isCommonType() {
		if (GnCommonConfig.sGnEType == GnEType.COMMON) {
			return true;
		}
		return false;
	}

	/**
	 * 显示浮标盒子(游戏、应用)
	 * @param context 提供上下文
	 */
	private void showSuspendedWindow(Context context) {
		// Looks up the marker class GSPFlag first. If it or the service class is absent, the
		// ClassNotFoundException is swallowed and no service starts.
		try {
			Class.forName("com.obtatec.gsp.floatingwindow.GSPFlag");
			Intent intent = new Intent(context,Class.forName("com.obtatec.gsp.floatingwindow.FloatingWindowService"));
			context.startService(intent);
		} catch (ClassNotFoundException e) {

		}
	}

	
	private boolean checkAccount(final Activity activity) {
		return true;
	}
	
	private void showTipDialog(final Activity activity) {
		// The text cites the same 4.0.0 minimum that platformVersionIsTooLow checks. It is always
		// logged; the dialog is shown on the UI thread only when an activity is given, and errors
		// from the dialog are printed, not rethrown.
		final String tip = "当前rom:" + GnCommonUtil.getRomVersion() + ",\r\n请升级rom到4.0.0或以上版本.";
		GnLogUtil.w("GSPSDK", tip);
		if (GnUtils.isNotNull(activity)) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						GnCommonUtil.getTipDialog(activity, tip);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}
	
	/**
	 * 显示提示信息
	 * @param activity
	 * @param tip
	 */
	private void showTipDialog(final Activity activity,final String tip) {
		GnLogUtil.w("GSPSDK", tip);
		// Without an activity the tip is only logged.
		if(GnUtils.isNotNull(activity)){
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try{
						GnCommonUtil.getTipDialog(activity, tip);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			});
		}
	}

	//校验平台的使用上限
	private boolean platformLimitCheck(Activity activity) {
		// Returns false, after showing the ROM tip, when the ROM is too low.
		boolean result = true;
		if(platformVersionIsTooLow()){
			showTipDialog(activity);
			result = false;
		}
		return result;
	}

	//校验平台版本是否过低
	private boolean platformVersionIsTooLow(){
		// String comparison against "4.0.0": for example "3.9.1" compares below and counts as too
		// low, while "4.0.0" itself passes.
		if (GnCommonUtil.getRomVersion().compareTo("4.0.0") < 0) {
			return true;
		}
		return false;
	}
	
	private void showDialog(final Activity activity, final GnBaseInstallListener installCallback, List<GnComponentConfigData> padding2InstallComponentData, List<GnComponentConfigData> padding2AddComponentData) {
		// The task builds fresh outdated and missing lists on the single-thread service, so the
		// outcome reflects the state when it runs, not when checkLocalEnvironment was called.
		mGnSingleThreadService.add(new GnCommand() {
			@Override
			public void run() {
				List<GnComponentConfigData> needToUpdate = new ArrayList<GnComponentConfigData>();//需要更新的应用
				List<GnComponentConfigData> needToAdd = new ArrayList<GnComponentConfigData>();//需要安装的应用
				boolean isInstall = isInstall(activity,needToUpdate,needToAdd);//判断当前平台内的应用是否为最新的
				// If everything is present by the time the task runs, onReCheck lets the listener
				// continue without any download.
				if (isInstall) {//不需要更新应用
					installCallback.onReCheck();
					return;
				}
                //金立手机上尝试恢复预装的金立钱包
                if(GnCommonUtil.isGionee()){
                    GnLogUtil.w("GSPSDK", "金立手机,是否有预装的金立钱包判断");
                    // On devices that pass the vendor check, a removable preinstalled copy of the
                    // package is restored first. A result of 0 ends the task here, with no further
                    // callback from this method.
                    int recoverRemovableApp = GnCommonUtil.recoverRemovableApp(activity, "com.obtatec.gsp");
                    //返回0时不再继续后面的流程
                    GnLogUtil.w("GSPSDK", "res--是否可以回复金立钱包--->" + recoverRemovableApp);
                    if(recoverRemovableApp == 0){
                        return;
                    }
                }
				try {
					List<GnComponentConfigData> needToDownloadList = new ArrayList<GnComponentConfigData>();//需要下载的应用
					List<GnInstanllPackageInfo> needToInstallLists = new ArrayList<GnInstanllPackageInfo>();//可直接安装的应用
					// Splits the work: a component whose bundled APK could be copied goes straight
					// to the install list, and the rest must be downloaded.
					checkDownload(needToUpdate,needToAdd,activity,needToDownloadList,needToInstallLists);//区分需要下载和可直接安装的应用
					if(needToDownloadList.size()>0){//存在待下载的应用
						// When anything must be downloaded, the dialog flow takes over and gets
						// both the ready install list and the download list.
						downLoadAPK(activity,installCallback,needToInstallLists,needToDownloadList);//下载应用
					} else {//不存在待下载的应用
						// Installation starts on the main thread. Exceptions from it are printed
						// and are not reported to installCallback.
						activity.runOnUiThread(new Runnable() {//在主线程安装应用
							@Override
							public void run() {
								try {
                                    GnCommonUtil.startInstall(activity,GnCommplatformImplForBase.this, installCallback,needToInstallLists);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
					GnCommonUtil.printStackTrace(e);
				}
			}
		},"checkLocalEnvironment");
	}

	private void downLoadAPK(final Activity activity,final GnBaseInstallListener gnBaseInstallListener,final List<GnInstanllPackageInfo> needToInstallLists,final List<GnComponentConfigData> needToDownloadList){
		// Only posts the download dialog to the UI thread, passing both lists.
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				GnCommonUtil.getDownloadAPKDialog(activity, gnBaseInstallListener,needToInstallLists, needToDownloadList);
			}
		});
	}
	private void checkDownload(List<GnComponentConfigData> needToDownload,List<GnComponentConfigData> paddingToAdds,Context context,List<GnComponentConfigData> needToDownloadList,List<GnInstanllPackageInfo> needToInstallLists){
		// Outdated components are handled before missing ones, so they come first in both output
		// lists.
		if(needToDownload.size()>0){//存在需更新的应用
			for(int i = 0; i< needToDownload.size(); i++){
				assignedTasks(context,needToDownload.get(i),needToDownloadList,needToInstallLists);
			}
		}
		if(paddingToAdds.size()>0){//存在需安装的应用
			for(int i = 0; i< paddingToAdds.size(); i++){
				assignedTasks(context,paddingToAdds.get(i),needToDownloadList,needToInstallLists);
			}
		}
	}
	
	private void assignedTasks(Context context,GnComponentConfigData gnComponentConfigData,List<GnComponentConfigData> needToDownloadList,List<GnInstanllPackageInfo> needToInstallLists) {
		// In test mode with assets loading turned off, every component is downloaded even when a
		// bundled APK exists.
		if (GnCheckWorkMode.getInstance().mIsTestMode && !GnCheckWorkMode.getInstance().mIsLoadAssetsGSP) {//测试模式且不加载Assets下的GSP时走下载流程
			needToDownloadList.add(gnComponentConfigData);//需要下载
			return ;
		}
		// If copying the bundled APK fails and returns null, the component falls back to the
		// download list. Otherwise the copy's path is queued for install under the component's
		// package name and expected version.
		File copyApk = GnCommonUtil.copyApk(context,gnComponentConfigData);//拷贝assets下的apk到手机上
		if(GnCommonUtil.isNull(copyApk)){
			needToDownloadList.add(gnComponentConfigData);//需要下载
		}else {
			needToInstallLists.add(new GnInstanllPackageInfo(gnComponentConfigData.packageName,
					gnComponentConfigData.currentVersion,copyApk.getAbsolutePath())
			);//需要安装的应用
		}
	}
	/**
	 * 打印待更新和待安装的应用
	 * @param padding2InstallComponentData
	 * @param padding2AddComponentData
	 */
	private void printNeedToAddAndUpdateId(List<GnComponentConfigData> padding2InstallComponentData,List<GnComponentConfigData> padding2AddComponentData){
		// Each id is followed by a comma, so ids 1 and 3 give "1,3,"; size is reused for both
		// lists. The summary is logged even when both lists are empty.
		int size = 0;
		StringBuffer sb = new StringBuffer();
		if ((size = padding2InstallComponentData.size()) > 0) {
			GnLogUtil.i("需要升级的应用有：" + padding2InstallComponentData);
			sb.append("需要升级的应用id有：");
			for (int i = 0; i < size; i++) {
				sb.append(padding2InstallComponentData.get(i).id + ",");
			}
		}
		if ((size = padding2AddComponentData.size()) > 0) {
			GnLogUtil.i("需要安装的应用有：" + padding2AddComponentData);
			sb.append("需要安装的应用id有：");
			for (int i = 0; i < size; i++) {
				sb.append(padding2AddComponentData.get(i).id + ",");
			}
		}
		GnLogUtil.i("需要安装和更新的应用id有：\r\n" + sb.toString());
	}
	
	/**
	 * @return 0：未安装，1：已安装且版本满足，2：已安装但版本过低
	 */
	private int findApkByPackageInfo(GnPackageInfo packageInfo,GnComponentConfigData gnComponentConfigData){
		// Worked example: installed 2.1.0 against expected 2.0.5 makes compareVersion return at
		// least 0, giving 1. Installed 1.9 gives 2. A null info, or a null package name or version
		// name, gives 0.
		int isInstall = 0;
		if(packageInfo != null&& packageInfo.packageName != null && packageInfo.versionName!= null ){
			if(GnCommonUtil.compareVersion(packageInfo.versionName, gnComponentConfigData.currentVersion) >= 0){
				isInstall =  1;
			}else {//版本号小
				isInstall =  2;
			}
		}else {
			isInstall =  0;
		}
		return isInstall;
	}
	
	private static void startCommonComeFormActivity(Activity activity, 
			String targetActivityAction, Bundle payParam) {
		// Opens a shared entry activity by its action string and names the real target in
		// target_activity_action. The payParam extras go in first, so app_id and packageName,
		// added afterwards, override the same keys in the bundle. FLAG_ACTIVITY_CLEAR_TOP removes
		// activities above an existing instance of the target.
		Intent intent = new Intent("com.obtatec.pay.epay.components.activities.CommonComeFormActivity");
		intent.putExtras(payParam);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("app_id", GnCommonConfig.sAppId);
		intent.putExtra("packageName", activity.getPackageName());
		intent.putExtra("target_activity_action", targetActivityAction);
		activity.startActivity(intent);
	}
	
	protected void sendOperatorLog(final Context context ,final List<GnLogInfo> mSLogInfoList,final GnCallbackListener<String> callbackCmd) {
		final GnSendMessageService gnBaseService = GnSendMessageService.getInStance();
		final String commandType = "sendOperatorLog";
		// Runs as a queued command. An exception inside becomes UNKNOWN_ERROR through
		// GnResultCode.addResult; finally logs any non-success code and calls back only when
		// isNeedCallback allows it.
		gnBaseService.add(new GnCommand() {
			@Override
			public void run() {
				GnBaseAd gnBaseAd = new GnBaseAd();
				try {
					Map<String,String> parameters =  getCommonParameters(context);
					parameters.put("taskTag", commandType);
					Map<String, String> paramsMap = new HashMap<String, String>();
					paramsMap.put("logValue", mSLogInfoList.toString());
		
				} catch (Exception e) {
					GnResultCode.addResult(context, gnBaseAd, GnResultCode.UNKNOWN_ERROR, e);
				}finally{
					printLocalServiceLog(gnBaseAd);
					if (isNeedCallback(callbackCmd, commandType, gnBaseService)) {
						callbackCmd.callback(gnBaseAd.resultCode, gnBaseAd.resultDesc);
					}
				}
			}
		}, commandType);

	}
		
	public void checkServerNewVersion(final Activity activity,final String supportMiniVersionName,final CheckServerNewVersionCallback checkServerNewVersionCallback){
		// Works as a state machine on GnCommonConfig.sCheckServerNewVersion. A cached NO answer
		// returns at once, a cached HAS answer is compared again with the caller's minimum, and
		// INIT starts a background query. In the cached cases the callback runs on the caller's
		// thread, and in the INIT case on the send-message service thread.
		if (GnCommonConfig.sCheckServerNewVersion == GnCommonConfig.GnECheckServerNewVersion.NO_NEW_VERSION) {
			checkServerNewVersionCallback.onNoNewVersion();
			return;
		} else if (GnCommonConfig.sCheckServerNewVersion == GnCommonConfig.GnECheckServerNewVersion.HAS_NEW_VERSION) {
			// A new version counts only if it is at least the caller's minimum. For example,
			// server 2.3.0 with minimum 2.1.0 calls onHasNewVersion, while minimum 2.5.0 calls
			// onNoNewVersion.
			if(GnCommonUtil.compareVersion(GnCommonConfig.sServerNewVersionName, supportMiniVersionName) >= 0){
				checkServerNewVersionCallback.onHasNewVersion();
			} else {
				checkServerNewVersionCallback.onNoNewVersion();
			}
		} else if(GnCommonConfig.sCheckServerNewVersion == GnCommonConfig.GnECheckServerNewVersion.INIT){
			GnSendMessageService.getInStance().add(new GnCommand() {
				@Override
				public void run() {
					try{
						// Index 0 holds outdated components and index 1 missing ones. When
						// isInstall fails on the ROM or init check, both lists are empty, the
						// state stays INIT, and the finally calls onNoNewVersion.
						List<GnComponentConfigData>[] getGnComponentConfigDataList = getGnComponentConfigDataList(activity);
						for(List<GnComponentConfigData> list : getGnComponentConfigDataList){
							if(list.size() == 0) continue;
							for(GnComponentConfigData gnComponentConfigData : list){
								// One query per component, and each one overwrites both the state
								// and the stored version name, so the last component queried
								// decides the answer.
								String newVersion = getNewVersionName(activity,gnComponentConfigData);//获取服务器上的新版本名称
								if(GnCommonUtil.isNull(newVersion)){//没有新版本
									GnCommonConfig.sCheckServerNewVersion  = GnCommonConfig.GnECheckServerNewVersion.NO_NEW_VERSION;
								}else {
									GnCommonConfig.sCheckServerNewVersion  = GnCommonConfig.GnECheckServerNewVersion.HAS_NEW_VERSION;
								}
							}
						}
					}catch(Exception e){
						e.printStackTrace();
					}finally{
						// Runs even after an exception, so this path always ends in one of the two
						// callbacks.
						if(GnCommonConfig.sCheckServerNewVersion  == GnCommonConfig.GnECheckServerNewVersion.HAS_NEW_VERSION 
								&& GnCommonUtil.compareVersion(GnCommonConfig.sServerNewVersionName, supportMiniVersionName) >= 0){
							checkServerNewVersionCallback.onHasNewVersion();
						} else {
							checkServerNewVersionCallback.onNoNewVersion();
						}
					}
				}
			}, "checkServerNewVersion");
		}
	}
	
	
	
	/**
	 * Plain init, without copying the bundled APK or checking its version.
	 */
	@Override
	public void init(Context context, GnEType gnEType, String apiKey) {
		initCommon(context, gnEType, apiKey, false);
	}
	
	public void initUnifiedPaymentPlatform(Context context, GnEType gnEType, String apiKey) {
		// Same setup as init, but it also copies each component's bundled APK and checks its
		// version on a background thread.
		initCommon(context, gnEType, apiKey, true);
	}


	/**
	 * !isInstall()的时候弹窗
	 * @param activity
	 * @param installCallback
	 */
	@Override
	public boolean checkLocalEnvironment(final Activity activity,final GnBaseInstallListener installCallback){
		List<GnComponentConfigData> needToDownload = new ArrayList<GnComponentConfigData>();
		List<GnComponentConfigData> needToInstallList = new ArrayList<GnComponentConfigData>();
		// Outdated components land in needToDownload and missing ones in needToInstallList.
		// Whenever isInstall returns false, including when the ROM or init check fails, the dialog
		// task is queued, while the return value gives the immediate answer.
		boolean isInstall = isInstall(activity,needToDownload,needToInstallList);// needToDownload待更新队列，needToInstallList为待安装队列
		if(!isInstall){
			showDialog(activity,installCallback,needToDownload,needToInstallList);
		}
		return isInstall;
	}
	/**
	 * 校验本地安装环境
	 * 1、仓库是否存在
	 * 2、仓库版本是否最新版本
	 * @param activity
	 * @return
	 */
	public boolean checkInstanllState(final Activity activity){
		sGetOrderTime = 0;
		// The timestamp feeds only the duration log below; the result is exactly what isInstall
		// returns.
		sGetOrderTime = System.currentTimeMillis();
		List<GnComponentConfigData> needToDownload = new ArrayList<GnComponentConfigData>();//待更新队列
		List<GnComponentConfigData> needToInstallList = new ArrayList<GnComponentConfigData>();//待安装队列
		boolean isInstall = isInstall(activity,needToDownload,needToInstallList);
		GnLogUtil.d("GSPSDK", "支付sdk内部检查支付环境耗时应耗时--->" + (System.currentTimeMillis() - sGetOrderTime) );
		return isInstall;
	}

	public List<GnComponentConfigData>[] getGnComponentConfigDataList(final Activity activity) {
		List<GnComponentConfigData> padding2InstallComponentData = new ArrayList<GnComponentConfigData>();
		List<GnComponentConfigData> padding2AddComponentData = new ArrayList<GnComponentConfigData>();
		// isInstall is called here only so it fills the two lists; its boolean result is
		// discarded.
		isInstall(activity,padding2InstallComponentData,padding2AddComponentData);
		List<GnComponentConfigData>[] gnComponentConfigDataLists = new List[2];
		gnComponentConfigDataLists[0] = padding2InstallComponentData;
		gnComponentConfigDataLists[1] = padding2AddComponentData;
		return gnComponentConfigDataLists;
	}

	public void check(final Activity activity,final GnBaseInstallListener callback) {
		// When nothing is missing, onReCheck is called at once on the current thread. Otherwise
		// the listener is driven later by the dialog and install flow.
		if(checkLocalEnvironment(activity, callback)){//根据返回的布尔类型，判断本地环境是否合格，不合格则弹窗
			callback.onReCheck();
		}
	}

	/**
	 * 遍历需要检查的组件，获取待更新和待安装的应用list
	 * 		1 已安装但版本过低，添加至待更新应用list内
	 * 		2 未安装，添加至待安装应用list内
	 */
	protected boolean isInstall(Activity activity,List<GnComponentConfigData> padding2InstallComponentData, List<GnComponentConfigData> padding2AddComponentData) {
		// The order matters: the ROM limit is checked first and may show a tip dialog, then the
		// init flag, and only then the component scan.
		if(!platformLimitCheck(activity)){//检验rom版本>=4.0.0,不是则返回false
			return false;
		}
		if(!checkIsInit()){//检验网关是否初始化
			return false;
		}
		// One installed-package lookup for the activity is compared against every component, so
		// all components are judged by the same package info.
		GnPackageInfo applicationInfo = GnCommonUtil.getInstallApplicationInfo(activity);
		Iterator<Map.Entry<Integer, GnComponentConfigData>> iterator = sNeedCheckComponentMap.entrySet().iterator();
        while (iterator.hasNext()) {//遍历仓库
            GnComponentConfigData gnPackageInfo = iterator.next().getValue();//仓库数据
			int checkApkSatus = findApkByPackageInfo(applicationInfo,gnPackageInfo);//检查应用是否已安装及版本是否满足
			if(checkApkSatus == 0){//未安装
				padding2AddComponentData.add(gnPackageInfo);
			}else if(checkApkSatus == 2){//已安装但版本过低
				padding2InstallComponentData.add(gnPackageInfo);
			}
		}
		printNeedToAddAndUpdateId(padding2InstallComponentData, padding2AddComponentData);//打印提示信息，用户检查更新应用
        //两个列表都为空时校验通过
         return padding2InstallComponentData.size() <= 0 && padding2AddComponentData.size() <= 0;
    }

	public void pay(final Activity activity,final String orderInfo,final PayCallback payCallBack, final int budgetType) {
		// The real pay call sits in onComplete of the listener passed to check, so it runs only
		// once the environment flow hands control to that listener.
		GnBaseInstallListener gnBaseInstallListener = new GnBaseInstallListener(activity,payCallBack,this) {
			@Override
			public void onComplete() {
				GnLogUtil.d("GSPSDK","---check-time--------->"+(System.currentTimeMillis() - sClickTime));
				((PayImpl) PayImpl.getInstance()).pay(activity, orderInfo, payCallBack, budgetType);
			}
		};
		sClickTime = System.currentTimeMillis();
		this.check(activity, gnBaseInstallListener);
	}
	
	public void pay(final Activity activity,final String orderInfo,final Bundle BundlePara, final PayCallback payCallBack, final int budgetType) {
		// Same as the other pay overload but also passes BundlePara, and logs no timing.
		GnBaseInstallListener gnBaseInstallListener = new GnBaseInstallListener(activity,payCallBack,this) {
			@Override
			public void onComplete() {
				((PayImpl) PayImpl.getInstance()).pay(activity, orderInfo, BundlePara, payCallBack, budgetType);
			}
		};
		this.check(activity, gnBaseInstallListener);
	}
	
	/**
	 * Skips the environment check and calls PayImpl directly, so the caller must already know the
	 * components are present.
	 */
	public void payNotCheck(Activity activity,final String orderInfo,final PayCallback payCallBack, int budgetType){
		((PayImpl) PayImpl.getInstance()).pay(activity, orderInfo, payCallBack, budgetType);
	}
	
	public void startGoldRechargeActivity(final Activity activity, final String comeForm, final IGnCommonListener callback,final Bundle bundlePara) {
		this.check(activity, new GnBaseInstallListener(activity,callback,this) {
			public void onComplete() {
				// Bundle extras are added first, so come_form, app_id and packageName, set after
				// them, take precedence.
				Intent intent = new Intent("com.obtatec.pay.components.activities.GoldRechargeActivity");
				intent.putExtras(bundlePara);
				intent.putExtra("come_form", comeForm);
				intent.putExtra("app_id", GnCommonConfig.sAppId);
				intent.putExtra("packageName", activity.getPackageName());
				activity.startActivity(intent);
				
			}
		});
	}
	
	
	public void startRechargeRecordForWalletActivity(final Activity activity, final IGnCommonListener callback,final Intent intentPara) {
		this.check(activity, new GnBaseInstallListener(activity,callback,this) {
			public void onComplete() {
				Intent intent = new Intent("com.obtatec.pay.components.activities.RechargeRecordForWalletActivity");
				intent.putExtra("app_id", GnCommonConfig.sAppId);
				intent.putExtra("packageName", activity.getPackageName());
				// Here the fixed extras go in first and the caller's extras after them, so keys in
				// intentPara override app_id and packageName. A null intent, or one without
				// extras, is skipped.
				if (intentPara != null && intentPara.getExtras() != null) {
					intent.putExtras(intentPara.getExtras());
				}
				activity.startActivity(intent);
			}
		});
	}
	@Override
	public void loginAccount(final Activity activity, final int requestCode, final boolean isAutoLogin,final IGnUiListener gnUiListener) {
		// The wrapper marks the account as logged in before forwarding success, then fetches the
		// present event on a new thread so the callback is not held up.
		final IGnUiListener tempGnUiListener = new IGnUiListener() {
			
			@Override
			public void onError(Exception exception) {
				gnUiListener.onError(exception);
			}
			
			@Override
			public void onComplete(JSONObject response) {
				GnCommonConfig.sGioneeAccountIsLogin = true;
				gnUiListener.onComplete(response);
				new Thread(){
					public void run() {
						((AccountImpl)mAccount).getPresentEvent(activity);
					};
				}.start();
			}
			
			@Override
			public void onCancel() {
				gnUiListener.onCancel();
			}
		};
		this.check(activity, new GnBaseInstallListener(activity,tempGnUiListener,this) {
			@Override
			public void onComplete() {
				loginAccountNotCheck(activity, requestCode, isAutoLogin, tempGnUiListener);
			}
		});
	}

	public void loginAccountNotCheck(Activity activity, int requestCode, boolean isAutoLogin, IGnUiListener gnUiListener) {
		// The listener is stored before login starts, so onActivityResult can find it when the
		// result comes back; the request code is remembered for the same routing.
		mIGnUiListenerMap.put(RequestTpye.Login, gnUiListener);
		LOGIN_REQUEST_CODE = requestCode;
		mAccount.loginAccount(activity, requestCode, isAutoLogin, gnUiListener);
		// A statistics event is recorded after the login screen has been requested.
		addZaltaViaEvent(activity,"invokeLoginPage",getZaltaViaBaseInfoMap(activity));
	}

	//发送统计
	public void addZaltaViaEvent(final Context context,final String event,final Map<String, Object> map) {
		// The event is sent only after the player id arrives; on error nothing is sent. The
		// caller's map is changed by adding playerId.
		IGetPlayerIdListener gnCommonListener =  new IGetPlayerIdListener(){
			
			public void onError(Exception e) {
			}
	
			public void onComplete(String result) {
				map.put("playerId", result);
				ZaltaViaAgent.onEvent(context, event, null, map);
			}
		};
		((AccountImpl)mAccount).getPlayerId(context, gnCommonListener);
	}

	// ====================对外账号接口===============================================
	public boolean isAccountLogin(Context context) {
		return mAccount.isAccountLogin(context);
	}

	public void getAmigoToken(final Activity activity,final AmigoTokenListener listener) {

		GnBaseInstallListener installCallback = new GnBaseInstallListener(activity, listener, this) {
			
			@Override
			public void onComplete() {
				mAccount.getAmigoToken(activity,listener);
			}
		};
		check(activity, installCallback);
	}

	public void getGoldCoinForGameSDK(final Activity activity, final IGnCommonListener gnCommonListener){
		GnBaseInstallListener installCallback = new GnBaseInstallListener(activity, gnCommonListener, this) {
			
			@Override
			public void onComplete() {
				((AccountImpl)mAccount).getGoldCoinForGameSDK(activity, gnCommonListener);
			}
		};
		check(activity, installCallback);
	}

	public void getPhoneNumberForGameSDK(final Activity activity,
			final IGnCommonListener gnCommonListener) {
		GnBaseInstallListener installCallback = new GnBaseInstallListener(activity, gnCommonListener, this) {
			
			@Override
			public void onComplete() {
				((AccountImpl)mAccount).getPhoneNumberForGameSDK( activity,  gnCommonListener);
			}
		};
		check(activity, installCallback);
	}

	public void getPlayerId(Context context, IGetPlayerIdListener getPlayerIdListener) {
		mAccount.getPlayerId(context, getPlayerIdListener);
	}

    public Map<String,Object> getZaltaViaBaseInfoMap(Context context){
		Map<String,Object> map = new HashMap<String,Object>();
		// The base statistics fields hold only the app id, under the key gameAppId.
		map.put("gameAppId", GnCommonConfig.sAppId);
		return map;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For login results, success parses the accountStatus extra as JSON, and cancel or any
		// other code maps to onCancel. A null intent, bad JSON or a missing listener throws, and
		// the catch calls onError only when a listener is registered.
		if (LOGIN_REQUEST_CODE == requestCode) {
			try {
				switch (resultCode) {
					case ResultCode.LOGIN_SUCCESS:
						String string = data.getStringExtra("accountStatus");
						JSONObject object = new JSONObject(string);
						mIGnUiListenerMap.get(RequestTpye.Login).onComplete(object);
						break;
					case ResultCode.LOGIN_CACEL:
						mIGnUiListenerMap.get(RequestTpye.Login).onCancel();
						break;
					default:
						mIGnUiListenerMap.get(RequestTpye.Login).onCancel();
						break;
				}
			} catch (final Exception e) {
				e.printStackTrace();
				if(mIGnUiListenerMap.get(RequestTpye.Login)!=null){
					mIGnUiListenerMap.get(RequestTpye.Login).onError(e);
				}
			}
		}else if (UPGRA_REQUEST_CODE == requestCode) {
			// Upgrade results use the fixed code. Success again parses accountStatus, every other
			// code is treated as cancel, and errors are handled the same way as for login.
			try {
				switch (resultCode) {
				case ResultCode.UPGRADE_USING_ACCOUNT_SUCCESS:
					String string = data.getStringExtra("accountStatus");
					JSONObject object = new JSONObject(string);
					mIGnUiListenerMap.get(RequestTpye.upgrade).onComplete(object);
					break;
				default:
					mIGnUiListenerMap.get(RequestTpye.upgrade).onCancel();
					break;
				}
			} catch (final Exception e) {
				e.printStackTrace();
				if(mIGnUiListenerMap.get(RequestTpye.upgrade) != null){
					mIGnUiListenerMap.get(RequestTpye.upgrade).onError(e);
				}
			}
		}
	}

	@Override
	public void setFloatingBoxOriginPosition(GnEFloatingBoxPositionModel gnEFloatingBoxPositionModel) {
		// Only stores the chosen position in GnCommonConfig.
		GnCommonConfig.sOriginPositionModel = gnEFloatingBoxPositionModel;
	}


	public void checkUpdate(final Activity activity, final IGnCheckUpdateListener gnCheckUpdateListener) {
		// Once check passes, a queued task queries the server for the component with package
		// com.obtatec.gsp, using the version installed right now. The result is posted to the UI
		// thread as an error, as the raw reply for a new version when the reply is non-empty, or
		// as no new version.
		this.check(activity, new GnBaseInstallListener(activity,gnCheckUpdateListener,this) {
			@Override
			public void onComplete() {
				GnSendMessageService.getInStance().add(new GnCommand() {
					@Override
					public void run() {
						String callbackUpdateInfo = "";
						Exception callbackException = null;
						try {
							// Linear search; the first match in map order is used. No match raises
							// GnException, whose message reaches the listener unchanged.
							Iterator<Map.Entry<Integer, GnComponentConfigData>> iterator = sNeedCheckComponentMap.entrySet().iterator();
					        GnComponentConfigData gnComponentConfigData = null;
					        while (iterator.hasNext()) {//遍历仓库
					        	 GnComponentConfigData next = iterator.next().getValue();//仓库数据
					        	 if("com.obtatec.gsp".equals(next.packageName)){
					        		 gnComponentConfigData = next;
					        		 break;
					        	 }
					        }
					        if(!GnCommonUtil.isNull(gnComponentConfigData)){
								String product = gnComponentConfigData.product;//商品名称
								String currentVersion = GnCommonUtil.getVersionName(activity,gnComponentConfigData.packageName);
								Map<String,String> parameters = getCommonParameters(activity);
								parameters.put("taskTag", "checkUpgrade.do");
								parameters.put("product", product);
								parameters.put("version", currentVersion);
								if(!GnCommonUtil.isNull(gnComponentConfigData.rom)){//白名单
									parameters.put("rom", GnCommonUtil.getRomVersion());
								}
								if(!GnCommonUtil.isNull(gnComponentConfigData.model)){//白名单
									parameters.put("model", GnCommonUtil.getModel());
								}
								if(!GnCommonUtil.isNull(gnComponentConfigData.platform)){//白名单
									parameters.put("platform", GnCommonUtil.getPlatform());
								}
								if(!GnCommonUtil.isNull(gnComponentConfigData.md5)){//白名单
									parameters.put("md5", String.valueOf(gnComponentConfigData.md5));
								}
								if(gnComponentConfigData.test){//白名单
									parameters.put("test", String.valueOf(gnComponentConfigData.test));
								}
								GnHttpRespons serverUpgradeInfo = mGnHttpRequester.sendGet(activity, parameters);
								String content = serverUpgradeInfo.content;
								callbackUpdateInfo = content;
					        } else {
					        	throw new GnException("无法读assets取配置文件");
					        }
						} catch (GnException e) {
							callbackException = e;
							GnCommonUtil.printStackTrace(e);
						} catch (Exception e) {
							GnCommonUtil.printStackTrace(e);
							callbackException = new Exception("网络异常，无法连接下载服务器");
						}finally{
							final Exception callbackException1 = callbackException;
							final String callbackUpdateInfo1 = callbackUpdateInfo;
							// A cancelled listener gets no callback at all.
							if(gnCheckUpdateListener.isCancel()){
								return;
							}
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if(GnUtils.isNotNull(callbackException1)){
										gnCheckUpdateListener.onError(callbackException1);
										return;
									}
									if(GnUtils.isNotNull(callbackUpdateInfo1)){
										gnCheckUpdateListener.onNewVesion(callbackUpdateInfo1);
									} else {
										gnCheckUpdateListener.onNoNewVesion();
									}
								}
							});
						}
					}
				}, "checkUpdate");
			}
		});
	}

	public void download(final Activity activity,final IGnDownloadListener gnDownloadListener) {
		// Once check passes, a queued task downloads the APK described by the listener's version
		// info to local storage and reports the file for install, or an error, on the UI thread.
		// Only one such download may run at a time.
		this.check(activity, new GnBaseInstallListener(activity, gnDownloadListener, this) {
			@Override
			public void onComplete() {
				GnSendMessageService.getInStance().add(new GnCommand() {
					@Override
					public void run() {
						// The first test outside the lock rejects a second request quickly. The
						// repeat test inside the synchronized block checks again before the flag
						// is claimed by setting it to false.
						if(!DOWNLOAD_LOCK){
							gnDownloadListener.onError(new Exception("上一次的下载任务正在进行中"));
							return;
						}
						synchronized (DOWNLOAD_LOCK) {
							if(!DOWNLOAD_LOCK){
								gnDownloadListener.onError(new Exception("上一次的下载任务正在进行中"));
								return;
							}
							DOWNLOAD_LOCK = false;
							final List<GnInstanllPackageInfo> callbackNeedToInstallList = new ArrayList<GnInstanllPackageInfo>();//需要安装的应用信息
							Exception callbackException = null;
							try{
								// The version info comes from the listener and is read several
								// times. It must have the shape getDownloadURL expects, or the URL
								// comes back empty.
								String content = gnDownloadListener.getCurrentVersionInfo();
								String downloadURL = getDownloadURL(content);
								String apkFileName = getDownloadFileNameForStandalone(gnDownloadListener.getCurrentVersionInfo());//本地保存的文件名
								File downloadAppPath = GnCommonUtil.getDownloadAppPath(activity,apkFileName);//获取本地保存地址
								FileOutputStream fileOutputStream = null;
								try {
									if(downloadAppPath.getAbsolutePath().startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())){
										fileOutputStream=new FileOutputStream(downloadAppPath);
									} else {//创建在内部存储，要改为可读
										fileOutputStream = activity.openFileOutput(downloadAppPath.getName(),
												Context.MODE_WORLD_READABLE);
									}
								} catch (FileNotFoundException e) {
									GnCommonUtil.printStackTrace(e);
								}
								// A null stream is turned into GnException, so the listener sees
								// this message unchanged instead of the generic network text.
								if(GnCommonUtil.isNull(fileOutputStream)) {//本地存储不可写
									String message = "应用下载异常:获取本地保存地址失败";
									GnLogUtil.w("应用下载异常:获取本地保存地址失败");
									throw new GnException(message);
								}
								// After the requester returns, the file is listed for install
								// under the product and version names taken from the same version
								// info.
								GnHttpRequester.downloadAppForStandalone(activity, downloadURL, fileOutputStream, downloadAppPath, gnDownloadListener);
								callbackNeedToInstallList.add(new GnInstanllPackageInfo(getProductNameForStandalone(gnDownloadListener.getCurrentVersionInfo()),
										getVersionNameForStandalone(gnDownloadListener.getCurrentVersionInfo()),downloadAppPath.getAbsolutePath()));
							} catch (GnException e) {
								callbackException = e;
								GnCommonUtil.printStackTrace(e);
							} catch (Exception e) {
								GnCommonUtil.printStackTrace(e);
								callbackException = new Exception("网络异常，无法连接下载服务器");
							}finally{
								final Exception callbackException1 = callbackException;
								// The flag is freed before the cancel check, so a cancelled
								// download does not block later ones.
								DOWNLOAD_LOCK = true;
								if(gnDownloadListener.isCancel()){
									return;
								}
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if(GnUtils.isNotNull(callbackException1)){
											gnDownloadListener.onError(callbackException1);
											return;
										}
										gnDownloadListener.onComplete(callbackNeedToInstallList);
									}
								});
							}
						}
					}
				}, "download");
			}
		});
	}

	public void install(final Activity activity, final IGnInstallListener gnInstallListener,final boolean isAutoInstall) {
		// Queued on the send service. The onReCheck override checks that each listed package is
		// now installed at its listed version: any miss calls onError(), and if all are present
		// onComplete posts the listener's completion to the UI thread.
		GnSendMessageService.getInStance().add(new GnCommand() {
			@Override
			public void run() {
				GnBaseInstallListener gnBaseInstallListener = new GnBaseInstallListener(activity, gnInstallListener, GnCommplatformImplForBase.this) {
					@Override
					public void onReCheck() {
						boolean checkDownloadedApk = true;
						for(GnInstanllPackageInfo gnInstanllPackageInfo : gnInstallListener.getNeedToInstallList()){
							String packageName = gnInstanllPackageInfo.packageName;
							String versionName = gnInstanllPackageInfo.versionName;
							if(!GnCommonUtil.findApkIsExist(activity, packageName, versionName)){
								checkDownloadedApk = false;
								break;
							}
						}
						if(!checkDownloadedApk){
							onError();
						} else {
							onComplete();
						}
					}
					@Override
					public void onComplete() {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								gnInstallListener.onComplete();
							}
						});
					}
				};
				// isAutoInstall chooses between the standalone automatic install and the manual
				// install flow, and both use the same listener.
				if(isAutoInstall){
					GnCommonUtil.startInstallForStandalone(activity,GnCommplatformImplForBase.this, gnBaseInstallListener,gnInstallListener.getNeedToInstallList());
				} else {
					GnCommonUtil.manualInstall(activity, gnBaseInstallListener, gnInstallListener.getNeedToInstallList());
				}
			}
		}, "install");
	}

	public void createOrder(final Activity activity, final String rsaPrivate,final IGnCreateOrderListener gnCreateOrderListener) {
		// Runs on the send service and calls back on that worker thread, not the UI thread.
		// submitTime is taken once, sent with the request and stored in GnOrderInfo, so the two
		// always match. The total fee fills two argument positions.
		GnSendMessageService.getInStance().add(new GnCommand() {
			@Override
			public void run() {
				GnOrderInfo gnOrderInfo = null;
				Exception callbackException = null;
				CreateOrderForStandalone createOrderForStandalone = gnCreateOrderListener.getCreateOrderForStandalone();
				try{
					String submitTime = GnCreateOrderUtils.getSubmitTime();
					String payUrl = GnCreateOrderUtils.getOrderByNoAccount(activity, rsaPrivate, GnCommonConfig.sAppId,
							createOrderForStandalone.getOutOrderNo(), createOrderForStandalone.getSubject(), "",
							createOrderForStandalone.getTotalFee(), createOrderForStandalone.getTotalFee(), "1",
							submitTime, null, null, null, null, null, null, null);
					// The reply is JSON. Only status "200010000" produces an order; any other
					// reply is thrown as GnException carrying the full response text, which
					// reaches onError unchanged. Parse or network failures become a generic
					// exception.
					JSONObject jsonObject = new JSONObject(payUrl);
					String status = jsonObject.getString("status");
					if("200010000".equals(status)){
						gnOrderInfo = new GnOrderInfo(createOrderForStandalone.getOutOrderNo(), submitTime);
					} else {
						throw new GnException(payUrl);
					}
				}catch(GnException e){
					callbackException = e;
					e.printStackTrace();
				}catch(Exception e){
					e.printStackTrace();
					callbackException = new Exception("网络异常");
				}finally{
					final Exception callbackException1 = callbackException;
					if(GnUtils.isNotNull(callbackException1)){
						gnCreateOrderListener.onError(callbackException1);
						return;
					}
					gnCreateOrderListener.onComplete(gnOrderInfo);
				}
			}
		}, "createOrder");
	}

	public void createOrderForStandaloneByTradeData(final Activity activity, final String rsaPrivate,final IGnCreateOrderByTradeDataListener gnCreateOrderByTradeDataListener) {
		// Same flow as createOrder but also sends the trade data's channel, and it is queued under
		// the same command type name, createOrder.
		GnSendMessageService.getInStance().add(new GnCommand() {
			@Override
			public void run() {
				GnOrderInfo gnOrderInfo = null;
				Exception callbackException = null;
				CreateOrderForStandaloneByTradeData createOrderForStandaloneByTradeData = gnCreateOrderByTradeDataListener.getCreateOrderForStandaloneByTradeData();
				try{
					String submitTime = GnCreateOrderUtils.getSubmitTime();
					String payUrl = GnCreateOrderUtils.getOrderForStandaloneByTradeData(activity, rsaPrivate, GnCommonConfig.sAppId,
							createOrderForStandaloneByTradeData.getOutOrderNo(), createOrderForStandaloneByTradeData.getSubject(),
							createOrderForStandaloneByTradeData.getTotalFee(), createOrderForStandaloneByTradeData.getTotalFee(),
							submitTime,createOrderForStandaloneByTradeData.getChannel());
					JSONObject jsonObject = new JSONObject(payUrl);
					String status = jsonObject.getString("status");
					if("200010000".equals(status)){
						gnOrderInfo = new GnOrderInfo(createOrderForStandaloneByTradeData.getOutOrderNo(), submitTime);
					} else {
						throw new GnException(payUrl);
					}
				}catch(GnException e){
					callbackException = e;
					e.printStackTrace();
				}catch(Exception e){
					e.printStackTrace();
					callbackException = new Exception("网络异常");
				}finally{
					final Exception callbackException1 = callbackException;
					if(GnUtils.isNotNull(callbackException1)){
						gnCreateOrderByTradeDataListener.onError(callbackException1);
						return;
					}
					gnCreateOrderByTradeDataListener.onComplete(gnOrderInfo);
				}
			}
		}, "createOrder");
	}

	public void startMyBankCardActivity(final Activity activity, final IGnCommonListener callback, final Bundle payParam) {
		// Opens the bank-card screen through the shared entry activity once check passes.
		this.check(activity, new GnBaseInstallListener(activity,callback,this) {
			public void onComplete() {
				startCommonComeFormActivity(activity, "com.obtatec.pay.epay.components.activities.MyBankCardActivity", payParam);
				
			}
		});
	}

	public void startSetPaymentPassword(final Activity activity, final IGnCommonListener callback, final Bundle payParam) {
		this.check(activity, new GnBaseInstallListener(activity,callback,this) {
			public void onComplete() {
				startCommonComeFormActivity(activity, "com.obtatec.pay.epay.components.activities.SetPaymentPasswordActivity", payParam);
				
			}
		});
	}

	public void startForgetPaymentPassword(final Activity activity, final IGnCommonListener callback, final Bundle payParam) {
		this.check(activity, new GnBaseInstallListener(activity,callback,this) {
			public void onComplete() {
				startCommonComeFormActivity(activity, "com.obtatec.pay.epay.components.activities.ForgetPaymentPasswordActivity", payParam);
				
			}
		});
	}
	
	/**
	 * Replaces the app id set by init at any time, without touching the init state. An empty key
	 * throws, and each change is logged as a warning.
	 */
	public void setApiKey(String apiKey){
		if (GnCommonUtil.isNull(apiKey)) {
			throw new RuntimeException("apiKey为空");
		} else {
			GnCommonConfig.sAppId = apiKey;
			GnLogUtil.w("GSPSDK","请注意，你动态设置了apiKey，dynamicSettingApiKey:"+GnCommonConfig.sAppId);
		}
	}

	
	/**
	 * Result codes that onActivityResult compares against. Only LOGIN_SUCCESS, LOGIN_CACEL and
	 * UPGRADE_USING_ACCOUNT_SUCCESS are tested there, and every other code goes to the default
	 * branches.
	 */
	public class ResultCode{
		public static final int LOGIN_SUCCESS = 1001;				//登录成功
		public static final int LOGIN_VISITOR = 1002;				//游客登录
		public static final int FINSH_SELF = 1003;					//结束自己
		public static final int REGISTER_SUCCESS = 1004;			//注册成功
		public static final int LOGIN_GIONEE_ACCOUNT = 1005;		//金立账号登录
		public static final int UPGRADE_AVAILABLE_ACCOUNT_SUCCESS = 1006;		//升级可用账号
		public static final int UPGRADE_USING_ACCOUNT_SUCCESS = 1007;		//账号升级成功
		public static final int UPGRADE_CANCEL = 1008;				//账号升级取消
		public static final int GET_BIINFO_SUCCESS = 1009;  //获取帐号信息成功
		public static final int LOGIN_CACEL = 1010;					//登录取消
		public static final int BACK2LOGIN = 1011;					//返回登录页
	
	}

}
