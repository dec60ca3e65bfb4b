/*
 * Sets up the platform entry point and makes sure the helper components the host app depends on
 * are installed before any business call runs. initCommon checks the api key and type and loads
 * the component configuration into the shared static map. It then checks ROM, model and platform,
 * starts statistics and, for games, the floating window, and only then sets the global init flag.
 * Pay, account, update and download calls wrap their real work in a GnBaseInstallListener and pass
 * it to check, which runs isInstall against that map. Missing or outdated components are copied
 * from bundled assets or downloaded behind a progress dialog, then handed to the installer.
 * Network and file work runs as tagged GnCommand tasks on service objects, and results come back
 * through listeners, often posted with runOnUiThread.
 */
package com.obtatec.gsp.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.view.View;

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
import com.obtatec.gsp.service.account.sdk.listener.IGnCreateOrderListener;
import com.obtatec.gsp.service.account.sdk.listener.IGnDownloadListener;
import com.obtatec.gsp.service.account.sdk.listener.IGnInstallListener;
import com.obtatec.gsp.service.account.sdk.listener.IGnUiListener;
import com.obtatec.gsp.service.pay.PayImpl;
import com.obtatec.gsp.standalone.CreateOrderForStandalone;
import com.obtatec.gsp.standalone.GnCommplatformForStandalone;
import com.obtatec.gsp.ui.values.GnPublic;
import com.obtatec.gsp.util.GnCheckWorkMode;
import com.obtatec.gsp.util.GnCommonUtil;
import com.obtatec.gsp.util.GnHttpRequester;
import com.obtatec.gsp.util.GnHttpRespons;
import com.obtatec.gsp.util.GnLogUtil;
import com.obtatec.gsp.util.GnUtils;
import com.obtatec.pay.gsp.PayCallback;
import com.obtatec.pay.third.GnCreateOrderUtils;
import com.zaltavia.statistics.ZaltaViaAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 进行初始化功能以及环境检测和待检测服务信息获取
 */
public class GnCommplatformImplForBase extends GnCommplatform{
	/**
	 * Process-wide singleton created lazily by getInstance; it is typed as the base class so
	 * callers only see the GnCommplatform API.
	 */
	private static GnCommplatform sGnCommplatform;
	
	/**
	 * Static and mutable: loginAccount overwrites it with the caller's request code so that
	 * onActivityResult can recognise the login result.
	 */
	private static int LOGIN_REQUEST_CODE = 9499;
	/**
	 * Request code that onActivityResult checks for the upgrade result branch; nothing in this
	 * class reassigns it.
	 */
	private static int UPGRA_REQUEST_CODE = 1314;
	
	/**
	 * Holds the same object as this; it is set in the constructor before BusinessSub is created,
	 * so BusinessSub receives a non-null reference.
	 */
	private GnCommplatformImplForBase mGnCommplatformImpl;
	
	/**
	 * Keyed by request type; loginAccount stores its wrapping listener under Login, and
	 * onActivityResult looks listeners up here to deliver complete, cancel or error.
	 */
	public HashMap<RequestTpye, IGnUiListener> mIGnUiListenerMap = new HashMap<RequestTpye, IGnUiListener>();
 
	/**
	 * Task services fetched once as singletons in the constructor; the command-running methods
	 * below mostly go through GnSendMessageService.getInStance() directly, while showDialog uses
	 * the single-thread service.
	 */
	GnGetMessageService mGnGetMessageService;
	GnSingleThreadService mGnSingleThreadService;
	GnSendMessageService mGnSendMessageService;
	GnSendLogService mGnSendLogService;
	/**
	 * One requester shared by every queued command that sends the upgrade-check GET request.
	 */
	GnHttpRequester mGnHttpRequester = new GnHttpRequester();
	
	// 记录本地配置信息
	@SuppressWarnings("unused")
	GnLocalConfig mGnLocalConfig = new GnLocalConfig();
	
	/**
	 * Account implementation bound to the context given at first construction; several methods
	 * cast it to AccountImpl to reach calls that IAccount does not declare.
	 */
	IAccount mAccount;
	/**
	 * Used by initCommon to read the component configuration map from the context.
	 */
	BusinessSub mBusinessSub;
	
	/**
	 * Static table of components to verify, keyed by integer id; initCommon clears and refills it,
	 * and isInstall, checkUpdate and the init checks iterate over it, so it stays empty until init
	 * reaches step 2.
	 */
	static Map<Integer, GnComponentConfigData> sNeedCheckComponentMap = new HashMap<Integer, GnComponentConfigData>();
	
	/**
	 * Private so instances come only from getInstance; the context is used solely to obtain the
	 * account singleton.
	 */
	private GnCommplatformImplForBase(Context context) {
		mGnGetMessageService = GnGetMessageService.getInStance();
		mGnSingleThreadService = GnSingleThreadService.getInStance();
		mGnSendMessageService = GnSendMessageService.getInStance();
		mGnSendLogService = GnSendLogService.getInStance();

		mAccount = AccountImpl.getInstance(context);
		mGnCommplatformImpl = this;
		
		mBusinessSub = new BusinessSub(mGnCommplatformImpl);
	}
	
	/**
	 * Synchronized so two first callers cannot build two instances; the context matters only on
	 * the very first call and later contexts are ignored.
	 */
	public static synchronized GnCommplatform getInstance(Context context) {
		if(sGnCommplatform == null) {
			sGnCommplatform = new GnCommplatformImplForBase(context);
		}
		return sGnCommplatform;
	}
	
	/**
	 * Decides whether a finished task may still report back: it refuses for a null listener, a
	 * listener marked destroyed, or a tag no longer known to the service, so a late result never
	 * reaches a discarded caller.
	 */
	private static boolean isNeedCallback(GnCallbackListener<?> callback, String taskTag, GnBaseService gnBaseService) {
		// 如果监听为空，不需要回调
		if(callback == null) {
			return false;
		}
		
		// 如果监听标记需要销毁，则不需要继续回调
		if(callback.isDestroy()) {
			return false;
		}
		
		// 如果不在现有的任务列表，证明任务已结束，不需要回调
		if(gnBaseService.isExist(taskTag) == false) {
			return false;
		}
		
		return true;
	}
	
	
	/**
	 * 打印日志
	 * @param gnBaseAd
	 */
	private void printLog(GnBaseAd gnBaseAd) {
		// Success codes are not logged at all.
		if(gnBaseAd.resultCode == GnResultCode.COM_PLATFORM_SUCCESS) {
			return;
		}
		
		// Positive codes get their description replaced by the text GnResultCode maps them to,
		// overriding any description already set; zero and negative codes keep their own.
		if(gnBaseAd.resultCode > 0) {
			gnBaseAd.resultDesc = GnResultCode.getResult(gnBaseAd.resultCode);
		}
		
		if(GnCommonUtil.isNull(gnBaseAd.resultDesc)) {
			GnLogUtil.d("请求错误码 :" + gnBaseAd.resultCode);
		} else {
			GnLogUtil.d("请求错误码 :" + gnBaseAd.resultCode + "," + "错误描述 :" + gnBaseAd.resultDesc);
		}
	}
	
	/**
	 * 打印本地服务输出日志
	 * @param gnBaseAd
	 */
	private void printLocalServiceLog(GnBaseAd gnBaseAd) {
		// Same description mapping as printLog, but the output is printed only when
		// GnCommonConfig.sPrintExceptionMessage is on.
		if(gnBaseAd.resultCode == GnResultCode.COM_PLATFORM_SUCCESS) {
			return;
		}
		
		if(gnBaseAd.resultCode > 0) {
			gnBaseAd.resultDesc = GnResultCode.getResult(gnBaseAd.resultCode);
		}
		
		if(GnCommonConfig.sPrintExceptionMessage) {
			printLog(gnBaseAd);
		}
	}
	
	/**
	 * 获取基本参数
	 * @return
	 */
	private Map<String, String> getCommonParameters(Context context) {
		// Builds the base query shared by every request: app id, package name, SIM serial, an
		// emulator flag of "1" or "0", and the default display size.
		Map<String, String> propertys = new HashMap<String, String>();
		propertys.put("app_id", GnCommonConfig.sGnAppId);
		propertys.put("packageName", context.getPackageName());
		propertys.put("imsi", GnCommonUtil.getSimSerialNumber(context));
		propertys.put("isEmulator", GnCommonUtil.isEmulator(context) ? "1" : "0");
		
		// Index 0 of the returned pair is read as width and index 1 as height.
		Integer[] defaultDisplayWidthAndHeight = GnCommonUtil.getDefaultDisplayWidthAndHeight( context );
		propertys.put( "defaultDisplayWidth", String.valueOf( defaultDisplayWidthAndHeight[0] ) );
		propertys.put( "defaultDisplayHeight", String.valueOf( defaultDisplayWidthAndHeight[1] ) );
		return propertys;
	}
	
	// ====================操作日志上报===============================================
	
	protected void sendOperatorLog(final Context context, final List<GnLogInfo> mSLogInfoList, GnCallbackListener<String> callback) {
		// The tag is both the queue key and the name isNeedCallback checks, so a task the service
		// no longer lists cannot call back.
		final String taskTag = "sendOperatorLog";
		final GnBaseService gnBaseService = GnSendMessageService.getInStance();
		gnBaseService.add(new GnCommand() {

			@Override
			public void run() {
				
				GnBaseAd gnBaseAd = new GnBaseAd();
				try {
					Map<String, String> params = getCommonParameters(context);
					params.put("taskTag", taskTag);
					
					Map<String, String> propertys= new HashMap<String, String>();
					propertys.put("logValue", mSLogInfoList.toString());

				} catch (Exception e) {
					// Any exception while collecting parameters turns the result into
					// UNKNOWN_ERROR; otherwise gnBaseAd keeps its initial result values.
					GnResultCode.addResult(context, gnBaseAd, GnResultCode.UNKNOWN_ERROR, e);
				} finally {
					printLocalServiceLog(gnBaseAd);
					// Runs in finally so the log line and the gated callback happen on both the
					// normal and the error path.
					if(isNeedCallback(callback, taskTag, gnBaseService)) {
						callback.callback(gnBaseAd.resultCode, gnBaseAd.resultDesc);
					}
				}
				
			}
		}, taskTag);
	}
	
	// ====================服务下载===============================================
	
	private void downloadApp(final Activity activity, final List<GnComponentConfigData> needToDownload, final List<GnInstanllPackageInfo> needToInstallList, final GnDownloadDialog gnDownloadDialog, final GnCallbackListener<String> downloadResultCb, final List<Integer> listenCancelList) {
		// Downloads each pending component in turn, reporting progress into the dialog; the final
		// outcome always reaches downloadResultCb from the finally block, including after an early
		// return.
		final String taskTag = "downloadApp";
		final GnBaseService gnBaseService = GnSendMessageService.getInStance();
		gnBaseService.add(new GnCommand() {
			@Override
			public void run() {
				final GnCallbackResult<String> gnCallbackResult = new GnCallbackResult<String>();
				try {
					
					// Iterates over a copy because successful items are removed from
					// needToDownload inside the loop; a later retry from the dialog then fetches
					// only what is still missing.
					List<GnComponentConfigData>  tempNeedToDownload = new ArrayList<GnComponentConfigData>();
					tempNeedToDownload.addAll(needToDownload);
					// 遍历所有需要下载的apk
					for(int num = 1; num <= tempNeedToDownload.size(); num++) {
						GnComponentConfigData gnComponentConfigData = tempNeedToDownload.get(num - 1);
						
						GnDownloadDialog.updateDialog(activity,gnDownloadDialog, gnComponentConfigData.name, 0, 0, "正在获取下载地址...", false);
						
						// Any entry in listenCancelList means the user pressed cancel; throwing
						// lands in the catch, which marks the result UNKNOWN_ERROR and shows the
						// failure text.
						if(listenCancelList.size() > 0) {
							throw new Exception("用户点击了取消操作");
						}
						
						GnHttpRespons gnHttpRespons = null;
						String downloadUrl = "";
						
						//================获取下载地址=================
						String product =  gnComponentConfigData.product;
						String version = gnComponentConfigData.minVersion;
						Map<String, String> params = getCommonParameters(activity);
						// The download address is obtained from the same checkUpgrade.do request
						// that checkUpdate uses, here sent with the component's minVersion.
						params.put("taskTag", "checkUpgrade.do");
						params.put("product", product);
						params.put("version", version);
						// Optional filters are sent only when the config entry names them, and the
						// device's own ROM, model and platform values are sent, not the configured
						// ones.
						if(!GnCommonUtil.isNull(gnComponentConfigData.rom)) {
							params.put("rom", GnCommonUtil.getRomVersion());
						}
						if(!GnCommonUtil.isNull(gnComponentConfigData.model)) {
							params.put("model", GnCommonUtil.getModel());
						}
						if(!GnCommonUtil.isNull(gnComponentConfigData.platform)) {
							params.put("platform", GnCommonUtil.getPlatform());
						}
						if(!GnCommonUtil.isNull(gnComponentConfigData.md5)) {
							params.put("md5", String.valueOf(gnComponentConfigData.md5));
						}
						if(gnComponentConfigData.test) {
							params.put("test", String.valueOf(gnComponentConfigData.test));
						}
						// Blocking GET; if it throws, the whole loop stops and the outer catch
						// reports the failure.
						gnHttpRespons = mGnHttpRequester.sendGet(activity, params);
						
						// A response that cannot be parsed yields an empty address rather than an
						// exception, because getDownloadURL swallows parse errors.
						downloadUrl = getDownloadURL(gnHttpRespons.content);
						
						//============获取下载地址==============
						
						File savePath = GnCommonUtil.getDownloadAppPath(activity, GnCommonUtil.getSaveLocalApkName(product, version));
						
						FileOutputStream fos = null;
						try {
							// Paths under external storage are opened as plain files; anything
							// else is opened by bare file name through the activity's private file
							// area.
							if(savePath.getAbsolutePath().startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) {
								fos = new FileOutputStream(savePath);
							} else {
								fos = activity.openFileOutput(savePath.getName(), Context.MODE_WORLD_READABLE);
							}
						} catch (FileNotFoundException e) {
							GnCommonUtil.printStackTrace(e);
						}
						
						// Without an output stream this item cannot be saved, so the task reports
						// SAVE_FILE_FAILED and stops; the finally block still delivers that
						// result.
						if(GnCommonUtil.isNull(fos)) {
							String errorMessage = "应用下载异常:获取本地保存地址失败";
							GnLogUtil.w(errorMessage);
							gnCallbackResult.addCallbackResult(GnResultCode.SAVE_FILE_FAILED, gnComponentConfigData.product + errorMessage);
							return; 
						}
						
						// 阻塞下载
						boolean result = GnHttpRequester.downloadApp(activity, downloadUrl, fos, savePath, gnComponentConfigData.name, gnDownloadDialog, listenCancelList, num);
						
						// A false download result ends the whole batch with DOWNLOAD_APP_FAILED;
						// items already downloaded stay in needToInstallList.
						if(result == false) {
							gnCallbackResult.addCallbackResult(GnResultCode.DOWNLOAD_APP_FAILED, "下载失败");
							return;
						} else {
							needToInstallList.add(new GnInstanllPackageInfo(gnComponentConfigData.product, gnComponentConfigData.currentVersion, savePath.getAbsolutePath()));
							
							// Removing the finished item from the shared list means a retry does
							// not fetch it again.
							needToDownload.remove(gnComponentConfigData);
						}
					};
					// Reached only when every item in the copy downloaded without cancel, save or
					// download failure.
					gnCallbackResult.addCallbackResult(GnResultCode.COM_PLATFORM_SUCCESS, "下载成功");
					
				} catch(Exception e) {
					GnCommonUtil.printStackTrace(e);
					
					String errorMessage = "网络异常，无法连接下载服务器";
					GnDownloadDialog.updateDialog(activity,gnDownloadDialog, "",0,0, GnResultCode.getResult(GnResultCode.DOWNLOAD_APP_FAILED) + errorMessage, true);
					 
					// The exception message becomes the callback value, for example the cancel
					// text thrown above.
					gnCallbackResult.addCallbackResult(GnResultCode.UNKNOWN_ERROR, e.getMessage());
					
					return;
				} finally {
					// Called on every path, success, early return or exception, with whatever
					// gnCallbackResult last recorded.
					downloadResultCb.callback(gnCallbackResult.resultCode, gnCallbackResult.resultValue);
				}
				
			}
		}, taskTag);
	}
	
	
	/**
	 * 从解析解析下载关键字符获取其中下载地址
	 * @param currentVersionInfo
	 * @return
	 */
	private String getDownloadURL(String currentVersionInfo) {
		// Parses the version JSON and returns the path of the last entry in its models array. For
		// models [{path:a,size:1},{path:b,size:2}] the result is b. Missing releaseNote,
		// displayVersion or models, or invalid JSON, is caught and gives an empty string.
		String path = "";
		try {
			Log.i("info", "" + currentVersionInfo);
			
			String releaseNote = "";
			String displayVersion = "";
			String fileSize = "";
			int type = 0;
			
			JSONObject jsonObj = new JSONObject( currentVersionInfo );
			releaseNote = jsonObj.getString("releaseNote");
			displayVersion =  jsonObj.getString("displayVersion");
			JSONArray  jsonObjs = jsonObj.getJSONArray("models");  
			// Each iteration overwrites path, so only the final model's path survives the loop.
			for(int i = 0 ; i < jsonObjs.length() ; i++){  
				JSONObject jsonObj1 = (JSONObject) jsonObjs.get(i);
				path = jsonObj1.getString("path");
				fileSize = jsonObj1.getString("size");
			} 
		} catch (Exception e) {
			GnCommonUtil.printStackTrace(e);
		}
		return path;
	}

	

	/**
	 * 解析版本信息从中拼接下载文件名称字符串
	 * @param currentVersionInfo
	 * @return
	 */
	private String getDownloadFileNameForStandalone(String currentVersionInfo) {
		// Builds the standalone file name from the optional productName and version fields. For
		// productName Game and version 1.2 the result is Game_1.2_ForStandalone.apk; a parse
		// failure keeps only the suffix.
		String fileName = "";
		try {
			Log.i("info", "" + currentVersionInfo);
			
			String productName = "";
			String version = "";
			
			JSONObject jsonObj = new JSONObject( currentVersionInfo );
			productName = jsonObj.optString("productName");
			version =  jsonObj.optString("version");
			
			// Each part is appended only if present, and the underscore before the version is
			// added only when a version exists.
			if(GnCommonUtil.isNotNull(productName)) {
				fileName += productName;
			}
			if(GnCommonUtil.isNotNull(version)) {
				fileName += "_";
				fileName += version;
			}

		} catch (Exception e) {
			GnCommonUtil.printStackTrace(e);
		}
		
		// The suffix is appended after the try block, so it is present even when parsing fails.
		fileName += "_";
		fileName += "ForStandalone.apk";
		return fileName;
	}

	/**
	 * 从版本信息中获取产品名
	 * @param currentVersionInfo
	 * @return
	 */
	private String getProductNameForStandalone(String currentVersionInfo) {
		// Uses optString, so a missing field gives an empty name; only invalid JSON reaches the
		// catch.
		String productName = "";
		try {
			Log.i("info", "" + currentVersionInfo);
			JSONObject jsonObj = new JSONObject( currentVersionInfo );
			productName = jsonObj.optString("productName");
		} catch (Exception e) {
			GnCommonUtil.printStackTrace(e);
		}
		return productName;
	}
	
	
	/**
	 * 从版本信息中获取版本号
	 * @param currentVersionInfo
	 * @return
	 */
	private String getVersionNameForStandalone(String currentVersionInfo) {
		// Same pattern as getProductNameForStandalone, reading the version field instead.
		String version = "";
		try {
			Log.i("info", "" + currentVersionInfo);
			JSONObject jsonObj = new JSONObject( currentVersionInfo );
			version =  jsonObj.optString("version");
		} catch (Exception e) {
			GnCommonUtil.printStackTrace(e);
		}
		return version;
	}
		
	
	/**
	 * Reports the global init flag and, when init has not succeeded, logs the configured key and
	 * type with a hint to call init first.
	 */
	private boolean checkIsInit() {
		if(GnCommonConfig.sIsInitSuccess == false) {
			Log.e("GSP", "apiKey:" + GnCommonConfig.sAppId + ",sGnEType:" + GnCommonConfig.sGnEType);
			Log.e("GSP",  "调用具体业务接口之前，请先调用init方法。如果已经调用了init，请观察控制台是否有输出警告消息。");
		}
		
		return GnCommonConfig.sIsInitSuccess;
	}
	// ====================对外服务接口===============================================
	@Override
	public void init(Context context, GnEType type, String apiKey) {
		initCommon(context, type, apiKey);
	}
	
	/**
	 * Runs the initialization steps once per process. Any early return leaves sIsInitSuccess
	 * false, so a later call tries again and isInstall keeps failing its init check until then.
	 */
	public void initCommon(final Context context, GnEType type, String apiKey) {
		
		// Unlocked fast path for the common case of init already done; the same test is repeated
		// inside the lock.
		if(GnCommonConfig.sIsInitSuccess) {
			return;
		}
		
		// Second check under the lock ensures only one caller runs the steps below.
		synchronized(GnCommonConfig.sIsInitSuccess) {
			if(GnCommonConfig.sIsInitSuccess) {
				return;
			}
			
			try {
				Log.w("GSP", "请求GSP版本是:"+ GnCommonConfig.sGSPVersion);
				
				// =========0 参数校验========
				if(GnCommonUtil.isNull(apiKey)) {
					throw new RuntimeException("apiKey为空");
				}
				if(GnCommonUtil.isNull(type)) {
					throw new RuntimeException("GnEType为空");
				}
				// 参数校验结束
				GnCommonConfig.sAppId = apiKey;
				// Key and type are stored before the later checks, so they remain set even if init
				// stops early.
				GnCommonConfig.sGnEType = type;
				
				// =========1 工作模式检查=========
				if(GnCheckWorkMode.getInstance().mIsTestMode) {
					// 如果是测试模式则初始化测试环境
					GnCheckWorkMode.getInstance().initTestMode();
				}
				
				// ========2 获取检查的组件配置信息
				Map<Integer, GnComponentConfigData> componentConfigMap = mBusinessSub.readGnComponentConfig(context);
				// Cleared before refilling so entries from an earlier failed init attempt do not
				// linger.
				sNeedCheckComponentMap.clear();
				sNeedCheckComponentMap.putAll(componentConfigMap);
				
				// ROM below 4.0.0 stops init silently here; the caller sees no exception, only an
				// unset init flag.
				if(platformVersionIsTooLow()) {
					return;
				}
				
				// ========3 校验服务接口版本支持情况，任一组件不满足则停止初始化==========				
				for(Map.Entry<Integer, GnComponentConfigData> entery: sNeedCheckComponentMap.entrySet()) {
					// Each component can restrict ROM, model and platform; the first unmet
					// restriction stops init and logs the reason.
					GnComponentConfigData gnComponentConfigData = entery.getValue();
					
					// 1 检测rom版本
					String rom = gnComponentConfigData.rom;
					// An empty rom, model or platform value means no restriction of that kind.
					String model = gnComponentConfigData.model;
					String platform = gnComponentConfigData.platform;
					if(!GnCommonUtil.isNull(rom)) {
						// Plain String.compareTo of the device ROM version against the configured
						// minimum; a negative result stops init.
						int result = GnCommonUtil.getRomVersion().compareTo(rom);
						if(result < 0) {
							Log.w("GSP", gnComponentConfigData.name + " 请求rom版本号是" + rom + ",当前rom：" + GnCommonUtil.getRomVersion() + ",达不到最低的要求,忽略请求。" );
							return;
						} 
					}

					// 2 校验机型支持情况
					if(!GnCommonUtil.isNull(model)) {
						// The configured model list is comma separated and must contain the device
						// model exactly; for A1,B2 only a device reporting A1 or B2 passes.
						String[] modelArray = (model.split(","));
						
						boolean isFound = false;
						
						for (String str : modelArray) {
							if (str.equals(GnCommonUtil.getModel())) {
								isFound = true;
								break;
							}
						}
						
						if(isFound == false) {
							Log.w("GSP", gnComponentConfigData.name + " 请求手机机型是" + model + ",当前的手机机型是：" + GnCommonUtil.getModel() + ",达不到最低的要求,忽略请求。");
							return;
						}
					}
					
					// 3 校验平台支持情况
					if(!GnCommonUtil.isNull(platform)) {
						// Platform must equal the device platform string exactly.
						if(!platform.equals(GnCommonUtil.getPlatform())) {
							Log.w("GSP", gnComponentConfigData.name + " 请求平台是" + platform + ",当前的平台是：" + GnCommonUtil.getPlatform() + ",达不到最低的要求,忽略请求。");
							return;
						}
					}
				}
				
				// ========4 进入自救模式
				for(Map.Entry<Integer, GnComponentConfigData> entery: sNeedCheckComponentMap.entrySet()) {
					// Only the account component gets the extra checkAccount test, and
					// checkAccount currently returns true, so this loop lets init continue.
					GnComponentConfigData gnComponentConfigData = entery.getValue();
					
					System.out.println("----gnComponentConfigData.id="+gnComponentConfigData.id);
					if(gnComponentConfigData.id == GnEDependComponent.ACCOUNT.getValue()) {
						// 处理账号组件特殊请求
						// 只要检测到账号组件这项请求且账号检测不通过，则停止进入自救模式
						boolean isEnter = checkAccount(null);
						if(isEnter == false) {
							return;
						}
					}
				}
				// 未出现账号这项检测，允许直接进入自救模式
				
				// ========5 初始化友居统计信息
				ZaltaViaAgent.init(context, apiKey, "com.obtatec.gsp");
				// Session continuation is set right after the statistics agent starts.
				ZaltaViaAgent.setContinueSessionMillis(300000L); //设置超时时间5分钟
				
				// The floating window service starts only for the GAME type.
				if(isGameType()){
					showSuspendedWindow(context);
				}
				// Set last, after every check passed, so a thrown exception or early return above
				// leaves init incomplete.
				GnCommonConfig.sIsInitSuccess = true;
			} catch(Throwable e){
				throw e;
			}
		}
		
		}

	/**
	 * True only when the type stored by init is GAME; before init it compares against whatever
	 * sGnEType holds.
	 */
	public static boolean isGameType(){
		return GnCommonConfig.sGnEType == GnEType.GAME;
	}
	
	/**
	 * Starts the floating window service only if the marker class can be loaded; when the class is
	 * absent the ClassNotFoundException is swallowed and nothing starts.
	 */
	private void showSuspendedWindow(Context context){
		try{
			// Loading the marker class first acts as a presence test before the service class is
			// looked up.
			Class.forName("com.obtatec.gsp.floatingwindow.GSPFlag");
			Intent show = new Intent(context, Class.forName("com.obtatec.gsp.floatingwindow.FloatingWindowService"));
			context.startService(show);
		} catch(ClassNotFoundException e){
		}
	}
	
	
	/**
	 * 检测账号状态
	 * @param activity
	 * @return 当前总是返回true，自救功能不受影响
	 */
	private boolean checkAccount(Activity activity) {
		// Always true, so the account check never blocks init.
		boolean result = true;
		
		return result;
	}
	
	
	/**
	 * Logs the ROM upgrade hint and, if an activity is given, shows it as a dialog on the UI
	 * thread; with a null activity only the log is written.
	 */
	private void showTipDialog(final Activity activity) {
		final String tip = "当前rom:" + GnCommonUtil.getRomVersion() + ",\r\n请升级rom到" + "4.0.0" + "或以上版本.";
		Log.w("GSP", tip);
		
		
		// Dialog errors are caught inside the runnable so a failing dialog does not crash the UI
		// thread.
		if(GnUtils.isNotNull(activity)) {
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
	 * Same as the one-argument form but with caller-supplied text.
	 */
	private void showTipDialog(final Activity activity, final String tip) {
		Log.w("GSP", tip);
		
		
		if(GnUtils.isNotNull(activity)) {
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
	 * Returns true when every component is ready; otherwise it starts the asynchronous install
	 * flow through showDialog and returns false immediately.
	 */
	@Override
	public boolean checkLocalEnvironment(Activity activity, GnBaseInstallListener installCallback) {
		// Fresh lists are passed as outputs for isInstall to fill.
		List<GnComponentConfigData> needToUpdateGnPackageInfo = new ArrayList<GnComponentConfigData>();
		List<GnComponentConfigData> needToAddGnPackageInfo = new ArrayList<GnComponentConfigData>();
		boolean result = isInstall(activity, needToUpdateGnPackageInfo, needToAddGnPackageInfo);
		// On false the dialog path takes over and later reports through the listener's onReCheck.
		if(result == false) {
			showDialog(activity, installCallback, needToUpdateGnPackageInfo, needToAddGnPackageInfo);
		} else {
			return result;
		}
		
		return result;
	}

	/**
	 * Same test as checkLocalEnvironment but without any dialog or install side effects.
	 */
	public boolean checkInstanllState(Activity activity) {
		List<GnComponentConfigData> needToUpdateGnPackageInfo = new ArrayList<GnComponentConfigData> ();
		List<GnComponentConfigData> needToAddGnPackageInfo = new ArrayList<GnComponentConfigData>();
		boolean result = isInstall(activity, needToUpdateGnPackageInfo, needToAddGnPackageInfo);
		
		return result;
	}

	/**
	 * Returns a two-element array: index 0 holds components needing an upgrade, index 1 those not
	 * installed. Both are empty when the platform or init check fails, since isInstall returns
	 * before scanning.
	 */
	public List<GnComponentConfigData>[] getGnComponentConfigDataList(Activity activity) {
		List<GnComponentConfigData> needToUpdateGnPackageInfo = new ArrayList<GnComponentConfigData> ();
		List<GnComponentConfigData> needToAddGnPackageInfo = new ArrayList<GnComponentConfigData>();
		isInstall(activity, needToUpdateGnPackageInfo, needToAddGnPackageInfo);
		
		return new List[]{needToUpdateGnPackageInfo, needToAddGnPackageInfo};
	}

	/**
	 * 检查本地环境，组件都已安装时直接回调onReCheck
	 * @param activity
	 * @param installCallback
	 */
	private void check(final Activity activity, final GnBaseInstallListener installCallback) {
		// Shared gate for every public business call: when all components are present the
		// listener's onReCheck runs at once; otherwise checkLocalEnvironment has already queued
		// the install flow.
		boolean result = checkLocalEnvironment(activity, installCallback);
		if(result == true) {
			installCallback.onReCheck();
		}
	}
	
	
	
	/**
	 * 检测平台版本，版本过低时弹出提示
	 * @param activity
	 * @return true:平台版本满足要求
	 */
	private boolean platformLimitCheck(Activity activity) {
		// Too-low ROM shows the tip dialog and yields false.
		boolean isOk = true;
		if(platformVersionIsTooLow()) {
			showTipDialog(activity);
			return false;
		}
		return isOk;
	}
	
	
	/**
	 * 最低版本定义为4.0.0
	 * @return true:rom版本不达标 
	 * false:rom版本达标
	 */
	private boolean platformVersionIsTooLow(){
		// String.compareTo against 4.0.0, not the segment-wise compareVersion below.
		return GnCommonUtil.getRomVersion().compareTo("4.0.0") < 0 ;
	}
	
	/**
	 * 按点分隔的各段数值比较版本号，非数字段按字符串比较
	 */
	private static int compareVersion(String v1, String v2) {
		// Splits on literal dots; missing trailing segments count as 0, so 2.0 and 2 are equal.
		String[] a = v1.split("\\.");
		String[] b = v2.split("\\.");
		// Walks up to the longer length and returns at the first differing segment. For 1.10
		// against 1.9 the first segments match, then 10 > 9 gives 1.
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			String x = i < a.length ? a[i] : "0";
			String y = i < b.length ? b[i] : "0";
			int r;
			try {
				// Numeric segments compare by value after trimming, so 10 beats 9 even though the
				// string 10 sorts before 9.
				int ix = Integer.parseInt(x.trim());
				int iy = Integer.parseInt(y.trim());
				r = ix < iy ? -1 : (ix == iy ? 0 : 1);
			} catch (NumberFormatException e) {
				// If either segment is not a number, the pair falls back to string order, for
				// example 0a against 0b gives a negative result.
				r = x.compareTo(y);
			}
			if (r != 0) {
				return r;
			}
		}
		return 0;
	}
	
	
	/**
	 * 验证所有业务功能组件是否安装，将需要升级的组件和未安装的组件分别返回到两个参数中
	 * @param activity
	 * @param needToUpdateGnPackageInfo		返回值，需要升级的组件
	 * @param needToAddGnPackageInfo		返回值，需要安装的组件
	 */
	protected boolean isInstall(Activity activity, List<GnComponentConfigData> needToUpdateGnPackageInfo, List<GnComponentConfigData> needToAddGnPackageInfo) {
		// Fills the two output lists and returns true only when both end up empty; platform or
		// init failure returns false with the lists untouched.
		boolean result = false;
		
		
		// ========0 检测平台支持情况
		if(platformLimitCheck(activity) == false) {
			// The platform check runs before the init check, so a too-low ROM shows its tip even
			// when init never ran.
			return result;
		}
		
		// 环境初始化检测
		if(checkIsInit() == false) {
			// Without a successful init the component map may be empty or stale, so the scan is
			// skipped.
			return result;
		}
		
		// Installed packages are read once and reused for every configured component.
		List<GnPackageInfo> gnPackageInfoList = GnCommonUtil.getInstallApplicationInfo(activity);
		
		// Each configured component lands in at most one list, depending on the 0/1/2 code from
		// findApkByPackageInfo; code 1 adds nothing.
		for(Map.Entry<Integer, GnComponentConfigData> entery: sNeedCheckComponentMap.entrySet()) {
			GnComponentConfigData gnComponentConfigData = entery.getValue();
			
			// 对应检查的应用是否安装
			int isInStall = findApkByPackageInfo(gnPackageInfoList, gnComponentConfigData);
			
			// isInstall 取值说明：0代表未安装，1代表已安装且版本为最新，2安装但版本需要升级
			if(isInStall == 0) {
				// Not installed at all.
				needToAddGnPackageInfo.add(gnComponentConfigData);
			} else if(isInStall == 2) {
				needToUpdateGnPackageInfo.add(gnComponentConfigData);
			} 
		}
		
		
		// 输出需要安装和更新的apk的id值
		printNeedToAddAndUpdateId(needToUpdateGnPackageInfo, needToAddGnPackageInfo);
		
		// Any entry in either list means the environment is not ready.
		if(needToUpdateGnPackageInfo.size() > 0 || needToAddGnPackageInfo.size() > 0) {
			result = false;
		} else {
			result = true;
		}
		
		return result;
	}

	/**
	 * 弹出提示框并下载安装服务组件
	 * @param activity
	 * @param installCallback
	 * @param needToUpdateGnPackageInfo
	 * @param needToAddGnPackageInfo
	 */
	private void showDialog(final Activity activity, 
			final GnBaseInstallListener installCallback,
			final List<GnComponentConfigData> needToUpdateGnPackageInfo, 
			final List<GnComponentConfigData> needToAddGnPackageInfo) {

		// Queued on the single-thread service so successive environment checks run one at a time.
		final String taskTag = "checkLocalEnvironment";
		mGnSingleThreadService.add(new GnCommand() {
			
			@Override
			public void run() {
				
				// 在任务线程中重新获取需要升级和安装的组件
				List<GnComponentConfigData> needToUpdateGnPackageInfo = new ArrayList<GnComponentConfigData>();
				// Recomputed inside the task, so components installed after the caller's check are
				// no longer treated as missing.
				List<GnComponentConfigData> needToAddGnPackageInfo = new ArrayList<GnComponentConfigData>();
				// If everything is now installed, the listener is re-checked and no dialog
				// appears.
				boolean result = isInstall(activity, needToUpdateGnPackageInfo, needToAddGnPackageInfo);
				if(result == true) {
					installCallback.onReCheck();
					return;
				}
				
				try {
					// 对于升级和新增的任务进行拆分成需要下载的和可以直接进行安装的
					final List<GnComponentConfigData> needToDownload = new ArrayList<GnComponentConfigData>();
					// needToInstallList gets bundled APKs copied out of assets; needToDownload
					// gets what must come from the server.
					final List<GnInstanllPackageInfo> needToInstallList = new ArrayList<GnInstanllPackageInfo>();
					
					// Upgrades are sorted before new installs, so their entries come first in both
					// output lists.
					checkDownload(needToUpdateGnPackageInfo, needToAddGnPackageInfo, activity,
							needToDownload, needToInstallList);
					// 如果仍然存在需要下载的组件
					if(needToDownload.size() > 0) {
						// When any download is needed, the dialog flow installs everything
						// together after the downloads finish, including items already copied from
						// assets.
						downLoadAPK(activity, installCallback, needToInstallList, needToDownload);
					} else {
						// With nothing to download, installation starts directly on the UI thread
						// using the copied files.
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								try {
									GnCommonUtil.startInstall(activity, GnCommplatformImplForBase.this, installCallback, needToInstallList);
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
		}, taskTag);
	}

	/**
	 * 下载服务组件apk
	 * 
	 * @param activity
	 * @param installCallback
	 * @param needToInstallList
	 * @param needToDownload
	 */
	private void downLoadAPK(final Activity activity, final GnBaseInstallListener installCallback
			, final List<GnInstanllPackageInfo> needToInstallList, final List<GnComponentConfigData> needToDownload) {
		// The dialog must be built and shown on the UI thread; the download itself starts only
		// when the user presses the re-download button.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// One dialog instance is shared by the progress updates, the result callback and
				// both buttons.
				final GnDownloadDialog gnDownloadDialog = new GnDownloadDialog(activity);
				
				// 设置下载成功或失败回调
				final GnCallbackListener<String> downloadResultCb = new GnCallbackListener<String>() {
					// Receives the outcome of downloadApp or a cancel; success closes the dialog
					// and starts installing, any other code sends the flow back to onReCheck.
					@Override
					public void callback(int responseCode, String responseValue) {
						GnLogUtil.i("收到apk的下载处理结果返回码：" + responseCode + ",返回值：" + responseValue);
						
						// Only COM_PLATFORM_SUCCESS proceeds to install; SAVE_FILE_FAILED,
						// DOWNLOAD_APP_FAILED, UNKNOWN_ERROR and CANCEL all fall to the else
						// branch.
						if(responseCode == GnResultCode.COM_PLATFORM_SUCCESS) {
							try {
								gnDownloadDialog.cancel();
							} catch (Exception e) {
								e.printStackTrace();
							}
							
							
							try {
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										try {
											GnCommonUtil.startInstall(activity, GnCommplatformImplForBase.this, installCallback, needToInstallList);
										} catch (Exception e) {
											e.printStackTrace();
										}
										
									}
								});
								
							} catch (Exception e) {
								e.printStackTrace();
							}
							
							
						} else {
							// Re-checking after a failure lets the listener decide what to report,
							// since the components are still missing.
							installCallback.onReCheck();
						}
					}
				};
				
				
				// 取消标记数组
				final List<Integer> listenCancelList = new ArrayList<Integer>();
				
				//记录dialog上面重新下载按钮是否有被点击过
				final List<Integer> hasDownload = new ArrayList<Integer>();
				
				// 点击更新按钮后触发的操作
				gnDownloadDialog.findViewById(GnPublic.id.re_download_button).setOnClickListener(new View.OnClickListener() {
					// Every press queues another downloadApp task over the same lists, which by
					// then hold only the items not yet downloaded.
					@Override
					public void onClick(View v) {
						// Records that a download was started, so cancel knows whether downloadApp
						// will report the outcome itself.
						hasDownload.add(1);
						downloadApp(activity, needToDownload, needToInstallList, gnDownloadDialog, downloadResultCb, listenCancelList);
					}
				});
				
				// 取消按钮：取消当前下载并关闭对话框
				gnDownloadDialog.findViewById(GnPublic.id.cancel_button).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							
							// Before any download starts, nothing else will call back, so cancel
							// reports CANCEL directly; after that, downloadApp sees the flag and
							// reports through its own catch.
							if(hasDownload.size() == 0) {
								// 尚未开始下载，直接回调取消
								downloadResultCb.callback(GnResultCode.CANCEL, "cancel download");
							}
							
							// 标记取消，下载线程检测此值后直接退出
							listenCancelList.add(1);
							// The dialog is closed only when a real view fired the click.
							if(v!=null){
								gnDownloadDialog.cancel();
							}
							
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				// Shown after both buttons are wired, so no press can arrive before its handler
				// exists.
				gnDownloadDialog.show();
			
			}
		});
		
	}

	/**
	 * 筛选出需要下载的组件和可以直接安装的组件
	 * 
	 * @param needToUpdateGnPackageInfo
	 * @param needToAddGnPackageInfo
	 * @param activity
	 * @param needToDownload
	 * @param needToInstallList
	 */
	private void checkDownload(List<GnComponentConfigData> needToUpdateGnPackageInfo,
			List<GnComponentConfigData> needToAddGnPackageInfo, Activity activity,
			List<GnComponentConfigData> needToDownload,
			List<GnInstanllPackageInfo> needToInstallList) {
		// Both lists go through the same assignment; the size checks only skip empty loops.
		if(needToUpdateGnPackageInfo.size() > 0) {
			for(int i = 0; i < needToUpdateGnPackageInfo.size(); i++) {
				GnComponentConfigData gnComponentConfigData = needToUpdateGnPackageInfo.get(i);
				assignedTasks(activity, gnComponentConfigData, needToDownload, needToInstallList);
			}
		}  
		
		
		if(needToAddGnPackageInfo.size() > 0) {
			
			for(int i = 0; i < needToAddGnPackageInfo.size(); i++) {
				GnComponentConfigData gnComponentConfigData = needToAddGnPackageInfo.get(i);
				assignedTasks(activity, gnComponentConfigData, needToDownload, needToInstallList);
			}
		}
	}

	/**
	 * 安排需要更新和下载组件状态
	 * 
	 * @param activity
	 * @param gnComponentConfigData
	 * @param needToDownload
	 * @param needToInstallList
	 */
	private void assignedTasks(Context activity,
			GnComponentConfigData gnComponentConfigData,
			List<GnComponentConfigData> needToDownload,
			List<GnInstanllPackageInfo> needToInstallList) {
		// Chooses between installing from a bundled APK and downloading from the server.
		boolean isLoadAssets;
		
		// In test mode with asset loading off, the component is always downloaded and the asset
		// copy is skipped.
		if(GnCheckWorkMode.getInstance().mIsTestMode) {
			// 测试模式下如果不从assets加载，则从服务器下载组件
			isLoadAssets = false;
			isLoadAssets = GnCheckWorkMode.getInstance().mIsLoadAssetsGSP;
			if(isLoadAssets == false) {
				needToDownload.add(gnComponentConfigData);
				return;
			}
		}
		
		// Outside that case the bundled APK is tried first; a null file, meaning no usable copy,
		// falls back to downloading.
		File file = GnCommonUtil.copyApk(activity, gnComponentConfigData);
		// The install entry records the package name and required version for the later existence
		// check.
		if(GnCommonUtil.isNull(file)) {
			needToDownload.add(gnComponentConfigData);
		} else {
			needToInstallList.add(new GnInstanllPackageInfo(gnComponentConfigData.packageName,
					gnComponentConfigData.currentVersion, file.getAbsolutePath()));
		}
	}

	/**
	 * 打印需要安装和更新的组件ID
	 * @param needToUpdateGnPackageInfo
	 * @param needToAddGnPackageInfo
	 */
	private void printNeedToAddAndUpdateId(List<GnComponentConfigData> needToUpdateGnPackageInfo,	List<GnComponentConfigData> needToAddGnPackageInfo) {
		// Logs both lists and then one combined line of ids, for example an upgrade of id 3 and an
		// install of id 5 give a line with both id labels followed by 3, and 5,.
		int i;
		// Both sections append to one buffer, so a single summary line covers upgrades and
		// installs.
		StringBuffer sb = new StringBuffer();
		
		if(needToUpdateGnPackageInfo.size() > 0) {
			GnLogUtil.i("需要升级的应用有：" + needToUpdateGnPackageInfo);
			
			sb.append("需要升级的应用id有：");
			for(i = 0; i < needToUpdateGnPackageInfo.size(); i++) {
				sb.append(needToUpdateGnPackageInfo.get(i).id + ",");
			}
		} 
		
		if(needToAddGnPackageInfo.size() > 0) {
			GnLogUtil.i("需要安装的应用有：" + needToAddGnPackageInfo);
			
			sb.append("需要安装的应用id有：");
			for(i = 0; i < needToAddGnPackageInfo.size(); i++) {
				sb.append(needToAddGnPackageInfo.get(i).id + ",");
			}
		} 
		
		GnLogUtil.i("需要安装和更新的应用id有：\r\n" + sb.toString());
	}

	/**
	 * 根据已安装的apk判断服务端配置的版本是否已经安装(先看包名，未找到对应包名，直接返回0;如果已安装，判断版本，如果当前版本小于请求版本则返回2)
	 * @param gnPackageInfoList 本地已安装的包名和版本
	 * @param gnComponentConfigData  待判断的配置信息
	 * @return 
	 * 取值说明：0代表未安装，1代表已安装，2安装但需要升级版本
	 */
	private int findApkByPackageInfo(List<GnPackageInfo> gnPackageInfoList, GnComponentConfigData gnComponentConfigData) {
		// Returns on the first package with a matching name, so duplicate names in the installed
		// list never count twice.
		for (GnPackageInfo gnPackageInfo : gnPackageInfoList) {
			if(gnPackageInfo.packageName.equals(gnComponentConfigData.packageName)) {
				// Installed versions equal to or above the required one count as ready. Installed
				// 3.2.1 against required 3.10.0 compares 2 with 10, returns -1, and so gives 2, an
				// upgrade.
				if(compareVersion(gnPackageInfo.versionName, gnComponentConfigData.currentVersion) >= 0) {
					return 1;
				} else {
					return 2;
				}
				
			}
		}
		return 0;
	}

	
	// ====================对外支付接口===============================================
	
	public void pay(final Activity activity, final String orderInfo, final PayCallback payCallBack, final int type) {
		// The pattern used by every public call below: the real work sits in onComplete of an
		// install listener, and check runs it only after the components are verified or installed.
		GnBaseInstallListener installCallback = new GnBaseInstallListener(activity, payCallBack, this) {
			
			@Override
			public void onComplete() {

				((PayImpl)PayImpl.getInstance()).pay(activity, orderInfo, payCallBack, type);
			}
		};
		// Payment runs only once check reports that every required component is present.
		check(activity, installCallback);
	}

	public void pay(final Activity activity, final String orderInfo, final Intent intent, final PayCallback payCallBack, final int type) {
		// Same as the other pay overload, but forwards the extra intent to PayImpl.
		GnBaseInstallListener installCallback = new GnBaseInstallListener(activity, payCallBack, this) {
			
			@Override
			public void onComplete() {

				((PayImpl)PayImpl.getInstance()).pay(activity, orderInfo, intent, payCallBack, type);
			}
		};
		check(activity, installCallback);
	}
	
	
	// ====================对外账号接口===============================================
	public boolean isAccountLogin(Context context) {
		// Delegates directly without any component check, unlike the calls around it.
		return mAccount.isAccountLogin(context);
	}

	public void getAmigoToken(Activity activity,final AmigoTokenListener listener) {

		// The token request waits behind the same component check as the other calls.
		GnBaseInstallListener installCallback = new GnBaseInstallListener(activity, listener, this) {
			
			@Override
			public void onComplete() {
				mAccount.getAmigoToken(activity,listener);
			}
		};
		check(activity, installCallback);
	}

	public void getGoldCoinForGameSDK(Activity activity, final IGnCommonListener gnCommonListener){
		// Casts to AccountImpl because this call is not declared on IAccount.
		GnBaseInstallListener installCallback = new GnBaseInstallListener(activity, gnCommonListener, this) {
			
			@Override
			public void onComplete() {
				((AccountImpl)mAccount).getGoldCoinForGameSDK(activity, gnCommonListener);
			}
		};
		check(activity, installCallback);
	}

	public void getPhoneNumberForGameSDK(Activity activity,
			final IGnCommonListener gnCommonListener) {
		// Same check-then-delegate pattern, using the AccountImpl-only phone number call.
		GnBaseInstallListener installCallback = new GnBaseInstallListener(activity, gnCommonListener, this) {
			
			@Override
			public void onComplete() {
				((AccountImpl)mAccount).getPhoneNumberForGameSDK( activity,  gnCommonListener);
			}
		};
		check(activity, installCallback);
	}

	public void startGoldRechargeActivity(Activity activity, final String comeForm, final IGnCommonListener gnCommonListener,final Intent intentPara) {
		// The recharge screen opens only after check succeeds.
		GnBaseInstallListener installCallback = new GnBaseInstallListener(activity, gnCommonListener, this) {
			
			@Override
			public void onComplete() {
				// Launched by an implicit action string, so the screen must be provided by an
				// installed component.
				Intent intent = new Intent("com.obtatec.pay.components.activities.GoldRechargeActivity");
				intent.putExtra("come_form", comeForm);
				intent.putExtra("app_id", GnCommonConfig.sAppId);
				// Extras from the caller's intent are copied after come_form and app_id, so
				// same-named caller keys overwrite them.
				if(null!=intentPara && null!=intentPara.getExtras()) {
					intent.putExtras(intentPara.getExtras());
				}
		        activity.startActivity(intent);
			}
		};
		check(activity, installCallback);
	}

	public void startRechargeRecordForWalletActivity(Activity activity,final IGnCommonListener gnCommonListener,final Intent intentPara) {
		// Same launch pattern as the recharge screen, without the come_form extra.
		GnBaseInstallListener installCallback = new GnBaseInstallListener(activity, gnCommonListener, this) {
			
			@Override
			public void onComplete() {
				Intent intent = new Intent("com.obtatec.pay.components.activities.RechargeRecordForWalletActivity");
				intent.putExtra("app_id", GnCommonConfig.sAppId);
				if(null!=intentPara && null!=intentPara.getExtras()) {
					intent.putExtras(intentPara.getExtras());
				}
				activity.startActivity(intent);
			}
		};
		check(activity, installCallback);
	}
	
	
	/**
	 * Starts login once the components are ready; the result comes back later through
	 * onActivityResult, which matches it by request code and looks up the listener stored here.
	 */
	public void loginAccount(Activity activity, int requestCode, boolean isAutoLogin, IGnUiListener gnUiListener) {
		// Wraps the caller's listener so a successful login also triggers the present-event
		// request, while error and cancel pass straight through.
		final IGnUiListener tempGnUiListener =  new IGnUiListener() {
			@Override
			public void onError(Exception e) {
				gnUiListener.onError(e);
			}

			@Override
			public void onComplete(JSONObject jsonObject) {
				gnUiListener.onComplete(jsonObject);
				// The present-event request runs on a separate thread after the caller's
				// onComplete returns, so it does not hold up the callback.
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
		GnBaseInstallListener installCallback = new GnBaseInstallListener(activity,tempGnUiListener, this) {

			@Override
			public void onComplete() {
				// Stored under Login so onActivityResult delivers results to the wrapper, not
				// directly to the caller's listener.
				mIGnUiListenerMap.put(RequestTpye.Login, tempGnUiListener);
				// Overwrites the static code so onActivityResult recognises this specific request
				// code as the login result.
				LOGIN_REQUEST_CODE = requestCode;
				mAccount.loginAccount(activity, requestCode, isAutoLogin, gnUiListener);
				// A statistics event is recorded each time the login page is requested.
				addZaltaViaEvent(activity,"invokeLoginPage",getZaltaViaBaseInfoMap(activity));
			}
		};
		check(activity, installCallback);
	}
	
	//发送统计
	public void addZaltaViaEvent(final Context context,final String event,final Map<String, Object> map) {
		// Sending waits for the player id: the id is added to the map and the event is sent only
		// on success, so a failed lookup sends nothing.
		IGetPlayerIdListener gnCommonListener =  new IGetPlayerIdListener(){
			
			// Errors are ignored, which drops the event.
			public void onError(Exception e) {
			}
	
			// Changes the caller's map by adding playerId before sending.
			public void onComplete(String result) {
				map.put("playerId", result);
				ZaltaViaAgent.onEvent(context, event, null, map);
			}
		};
		((AccountImpl)mAccount).getPlayerId(context, gnCommonListener);
	}
	
	//获取友居统计基本信息
	public Map<String, Object> getZaltaViaBaseInfoMap(Context context) {
		// Base statistics fields, currently only the app id; callers may add more before sending.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("gameAppId", GnCommonConfig.sAppId);
		return map;
	}
	
	/**
	 * Result codes that onActivityResult compares against resultCode to choose between complete
	 * and cancel.
	 */
	public class ResultCode{
		
	    public static final int LOGIN_SUCCESS = 1001;
	    
	    public static final int LOGIN_VISITOR =1002;
	    
	    public static final int FINSH_SELF = 1003;
	    
	    public static final int REGISTER_SUCCESS=1004;
	    
	    public static final int LOGIN_GIONEE_ACCOUNT = 1005;
	    
	    public static final int UPGRADE_AVAILABLE_ACCOUNT_SUCCESS = 1006;
	    
	    public static final int UPGRADE_USING_ACCOUNT_SUCCESS = 1007;
	    
	    public static final int UPGRADE_CANCEL = 1008;
	    
	    public static final int GET_BIINFO_SUCCESS=1009;
	    
	    public static final int LOGIN_CACEL=1010;
	    
	    public static final int BACK2LOGIN = 1011;
	}
	
	
	/**
	 * Routes activity results to listeners kept in mIGnUiListenerMap, choosing the branch by
	 * request code.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// A login success parses the accountStatus extra as JSON and passes it to onComplete; the
		// cancel code and every other code call onCancel.
		if(LOGIN_REQUEST_CODE == requestCode){
			String result = null;
			try {
				switch (resultCode) {
				// A null intent, a missing extra or invalid JSON throws here and is turned into
				// onError by the catch below.
				case ResultCode.LOGIN_SUCCESS:
					 result = data.getStringExtra("accountStatus");
					JSONObject j = new JSONObject(result);
					mIGnUiListenerMap.get(RequestTpye.Login).onComplete(j);
					break;
					
				case ResultCode.LOGIN_CACEL:
				    mIGnUiListenerMap.get(RequestTpye.Login).onCancel();
					break;
				// Any unrecognised result code is reported as a cancel.
				default:
					mIGnUiListenerMap.get(RequestTpye.Login).onCancel();
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				// The null check keeps a missing listener from causing a second exception inside
				// the handler.
				if (mIGnUiListenerMap.get(RequestTpye.Login) != null) {
					mIGnUiListenerMap.get(RequestTpye.Login).onError(e);
				}
			}
			
		}
	    else if (UPGRA_REQUEST_CODE == requestCode){
	        // Only UPGRADE_USING_ACCOUNT_SUCCESS counts as completion; every other code calls
	        // onCancel.
	        String result = null;
			try {
				switch (resultCode) {
				case ResultCode.UPGRADE_USING_ACCOUNT_SUCCESS:
					 result = data.getStringExtra("accountStatus");
					JSONObject j = new JSONObject(result);
					mIGnUiListenerMap.get(RequestTpye.upgrade).onComplete(j);
					break;
				default:
					mIGnUiListenerMap.get(RequestTpye.upgrade).onCancel();
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (mIGnUiListenerMap.get(RequestTpye.upgrade) != null) {
					mIGnUiListenerMap.get(RequestTpye.upgrade).onError(e);
				}
			}
		}
	}
	
	/**
	 * 传入原始点位置，置空使用默认
	 */
	@Override
	public void setFloatingBoxOriginPosition(GnEFloatingBoxPositionModel positionModel) {
		// A null model is stored as is, which the setter's own doc treats as using the default
		// position.
		GnCommonConfig.sOriginPositionModel = positionModel;
	}
	
	/**
	 * Delegates without a component check.
	 */
	public void getPlayerId(Context context, IGetPlayerIdListener getPlayerIdListener) {
		mAccount.getPlayerId(context, getPlayerIdListener);
	}

	/**
	 * After the component check, queues a request for upgrade information about the SDK's own
	 * package and reports new version, no new version or an error on the UI thread.
	 */
	public void checkUpdate(final Activity activity, final IGnCheckUpdateListener gnCheckUpdateListener) {
		
		GnBaseInstallListener installCallback = new GnBaseInstallListener(activity, gnCheckUpdateListener, this) {
			
			@Override
			public void onComplete() {
				// Uses GnSendMessageService under the tag checkUpdate.
				final String taskTag = "checkUpdate";
				final GnBaseService gnBaseService = GnSendMessageService.getInStance();
				gnBaseService.add(new GnCommand() {
					@Override
					public void run() {
						String updateInfo = "";
						Exception exception = null;
						try {
							
							// 获取当前的apk配置信息
							Iterator<Map.Entry<Integer, GnComponentConfigData>> iterator = sNeedCheckComponentMap.entrySet().iterator();
							// Finds the config entry whose packageName equals the SDK's own
							// package name; the first match ends the search.
							GnComponentConfigData mGnComponentConfigData = null;
							while(iterator.hasNext()) {
								Map.Entry<Integer, GnComponentConfigData> entery= iterator.next();
								GnComponentConfigData temp = entery.getValue();
								// 获取当前的gsp GnComponentConfigData信息
								if("com.obtatec.gsp".equals(temp.packageName) ) {
									mGnComponentConfigData = temp;
									break;
								}
							}
							
							// With no such entry the check cannot go on, and this GnException
							// becomes the reported error.
							if(GnCommonUtil.isNull(mGnComponentConfigData)) {
								throw new GnException("无法读assets取配置文件");
							}
							
							//================获取更新信息=================
							
							GnHttpRespons gnHttpRespons = null;
							
							String product =  mGnComponentConfigData.product;
							// The installed version of the package is sent, unlike downloadApp,
							// which sends the configured minVersion.
							String version = GnCommonUtil.getVersionName(activity, mGnComponentConfigData.packageName);
							
							Map<String, String> params = getCommonParameters(activity);
							params.put("taskTag", "checkUpgrade.do");
							params.put("product", product);
							params.put("version", version);
							if(!GnCommonUtil.isNull(mGnComponentConfigData.rom)) {
								params.put("rom", GnCommonUtil.getRomVersion());
							}
							if(!GnCommonUtil.isNull(mGnComponentConfigData.model)) {
								params.put("model", GnCommonUtil.getModel());
							}
							if(!GnCommonUtil.isNull(mGnComponentConfigData.platform)) {
								params.put("platform", GnCommonUtil.getPlatform());
							}
							if(!GnCommonUtil.isNull(mGnComponentConfigData.md5)) {
								params.put("md5", String.valueOf(mGnComponentConfigData.md5));
							}
							if(mGnComponentConfigData.test) {
								params.put("test", String.valueOf(mGnComponentConfigData.test));
							}
							
							// The raw response body is reported as the update info; a non-empty
							// body is treated as a new version.
							gnHttpRespons = mGnHttpRequester.sendGet(activity, params);
							updateInfo = gnHttpRespons.content;
							
						} catch (GnException e) {
							GnCommonUtil.printStackTrace(e);
							// The early returns in both catch blocks still run the finally block,
							// which delivers the error.
							exception = e;
							return;
						} catch (Exception e) {
							GnCommonUtil.printStackTrace(e);
							String errorMessage = "网络异常，无法连接下载服务器";
							// Non-GnException failures are replaced by a generic network message,
							// and the original exception is only printed.
							exception = new Exception(errorMessage);
							return;
						} finally {
							
							// A cancelled listener gets no callback at all.
							if(gnCheckUpdateListener.isCancel()) {
								return ;
							}
							
							// Copied into final locals so the UI runnable can read them.
							final Exception callbackException  = exception;
							final String callbackUpdateInfo = updateInfo;
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// An error takes priority; otherwise a non-empty response
									// means a new version and an empty one means none.
									if(GnCommonUtil.isNotNull(callbackException)) {
										gnCheckUpdateListener.onError(callbackException);
									} else if(GnCommonUtil.isNotNull(callbackUpdateInfo)) {
										gnCheckUpdateListener.onNewVesion(callbackUpdateInfo);
									} else {
										gnCheckUpdateListener.onNoNewVesion();
									}
								}
							});
							
						}
					}
				}, taskTag);
				
			}
		};
		
		check(activity, installCallback);
	}
	
	
	/**
	 * Shared static flag: true means no standalone download is running; download sets it false on
	 * entry and back to true in its finally block.
	 */
	private static Boolean DOWNLOAD_LOCK = new Boolean(true);
	
	/**
	 * Downloads the standalone APK described by the listener's version info after the component
	 * check, then reports the saved file as a one-item install list on the UI thread.
	 */
	public void download(final Activity activity, final IGnDownloadListener gnDownloadListener) {
		// The download task is queued only after the component check passes.
		GnBaseInstallListener installCallback = new GnBaseInstallListener(activity, gnDownloadListener, this) {
			
			@Override
			public void onComplete() {
				// Queued on GnSendMessageService under the tag download.
				final String taskTag = "download";
				final GnBaseService gnBaseService = GnSendMessageService.getInStance();
				gnBaseService.add(new GnCommand() {
					@Override
					public void run() {
						
						// 上一次下载未结束时不允许再次下载
						if(DOWNLOAD_LOCK == false) {
							// Rejects a new request while the flag shows a download in progress;
							// this early error is reported from the task directly, not through the
							// UI runnable.
							gnDownloadListener.onError(new Exception("上一次的下载任务正在进行中"));
							return;
						}
						
						// The flag is tested again after taking the lock, so a request that passed
						// the first test can still be rejected.
						synchronized (DOWNLOAD_LOCK) {
							if(DOWNLOAD_LOCK == false) {
								gnDownloadListener.onError(new Exception("上一次的下载任务正在进行中"));
								return;
							}
							
							// Marked busy before any work starts; the finally block below always
							// resets it.
							DOWNLOAD_LOCK = false;
							
							Exception exception = null;
							List<GnInstanllPackageInfo> needToInstallList = new ArrayList<GnInstanllPackageInfo>();
							
							try {
								//================获取下载地址=================
								
								String downloadUrl = getDownloadURL(gnDownloadListener.getCurrentVersionInfo());
								
								//============获取下载地址==============
								
								File savePath = GnCommonUtil.getDownloadAppPath(activity, getDownloadFileNameForStandalone(gnDownloadListener.getCurrentVersionInfo()));
								
								// Same storage choice as downloadApp: external storage paths open
								// as plain files, others through the activity's private file area.
								FileOutputStream fos = null;
								try {
									if(savePath.getAbsolutePath().startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) {
										fos = new FileOutputStream(savePath);
									} else {
										fos = activity.openFileOutput(savePath.getName(), Context.MODE_WORLD_READABLE);
									}
								} catch (FileNotFoundException e) {
									GnCommonUtil.printStackTrace(e);
								}
								
								// Failing to open the file throws GnException so its own message
								// is reported, not the generic network text.
								if(GnCommonUtil.isNull(fos)) {
									String errorMessage = "应用下载异常:获取本地保存地址失败";
									GnLogUtil.w(errorMessage);
									
									throw new GnException(errorMessage);
								}
								
								// 阻塞下载
								GnHttpRequester.downloadAppForStandalone(activity, downloadUrl, fos, savePath, gnDownloadListener);
								
								// The install entry uses the product name and version parsed from
								// the same version info, so a missing field gives an empty name or
								// version.
								GnInstanllPackageInfo gnInstanllPackageInfo = new GnInstanllPackageInfo(getProductNameForStandalone(gnDownloadListener.getCurrentVersionInfo()), getVersionNameForStandalone(gnDownloadListener.getCurrentVersionInfo()), savePath.getAbsolutePath());
								needToInstallList.add(gnInstanllPackageInfo);
							} catch (GnException e) {
								GnCommonUtil.printStackTrace(e);
								exception = e;
								return;
							} catch (Exception e) {
								GnCommonUtil.printStackTrace(e);
								String errorMessage = "网络异常，无法连接下载服务器";
								exception = new Exception(errorMessage);
								return;
							} finally {
								
								// Reset before the cancel check, so a cancelled download still
								// frees the flag for the next request.
								DOWNLOAD_LOCK = true;
								
								// A cancelled listener gets neither onComplete nor onError.
								if(gnDownloadListener.isCancel()) {
									return ;
								}
								
								
								final Exception callbackException  = exception;
								final List<GnInstanllPackageInfo> callbackNeedToInstallList = needToInstallList;
								
								// Results go to the listener on the UI thread; on success the list
								// holds the single downloaded package.
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if(GnCommonUtil.isNotNull(callbackException)) {
											gnDownloadListener.onError(callbackException);
										} else {
											gnDownloadListener.onComplete(callbackNeedToInstallList);
										}
									}
								});
								
							}
							
						}
						
					}
				}, taskTag);
				
			}
		};
		
		check(activity, installCallback);
	}
	
	
	/**
	 * Installs the listener's package list as a queued task, choosing the automatic or the
	 * standard installer, and afterwards verifies the result through onReCheck.
	 */
	public void install(final Activity activity, final IGnInstallListener gnInstallListener, final boolean isAutoInstall) {
		// Queued on GnSendMessageService under the tag install.
		final String taskTag = "install";
		final GnBaseService gnBaseService = GnSendMessageService.getInStance();
		gnBaseService.add(new GnCommand() {
			@Override
			public void run() {
				// The override turns the installer's re-check into a verification that every
				// listed package now exists at its listed version.
				final GnBaseInstallListener tempListener = new GnBaseInstallListener(activity, gnInstallListener, GnCommplatformImplForBase.this) {

					@Override
					public void onReCheck() {
						// 重新检查拟安装的应用是否已按对应版本安装，如果不满足要求则返回onError回调
						List<GnInstanllPackageInfo> list = gnInstallListener.getNeedToInstallList();
						// Stops at the first package not found at its version and reports onError;
						// only if all are found does it call onComplete.
						for (GnInstanllPackageInfo info : list) {
							String packageName = info.packageName;
							String versionName = info.versionName;
						
							// An empty list passes this loop and goes straight to onComplete.
							if(!GnCommonUtil.findApkIsExist(activity, packageName, versionName)) {
								onError();
								return ;
							}
						}
						// Calls the override below, which posts the caller's onComplete to the UI
						// thread.
						onComplete();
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
				
				// isAutoInstall selects startInstallForStandalone, which also receives this
				// platform object, over commonInstallForStandalone.
				if(isAutoInstall) {
					GnCommonUtil.startInstallForStandalone(activity, GnCommplatformImplForBase.this, tempListener, gnInstallListener.getNeedToInstallList());
				} else {
					GnCommonUtil.commonInstallForStandalone(activity, tempListener, gnInstallListener.getNeedToInstallList());
				}
			}
		}, taskTag);
		
	}
	
	
	/**
	 * Creates an order for the standalone flow as a queued task and reports an order info or an
	 * error to the listener; unlike checkUpdate and download, these callbacks are not posted to
	 * the UI thread.
	 */
	public void createOrder(final Activity activity, final IGnCreateOrderListener gnCreateOrderListener) {
		final String taskTag = "createOrder";
		final GnBaseService gnBaseService = GnSendMessageService.getInStance();
		gnBaseService.add(new GnCommand() {
			@Override
			public void run() {
				// Stays null unless the order request fully succeeds.
				GnOrderInfo gnOrderInfo = null;
				Exception exception = null;
				// Order fields come from the listener-supplied object; a null object fails at the
				// first getter and is reported as a network error.
				CreateOrderForStandalone order = gnCreateOrderListener.getCreateOrderForStandalone();
				try {
					// The same submit time is sent with the request and stored in the returned
					// order info.
					String submitTime = GnCreateOrderUtils.getSubmitTime();
					// Signed with the static standalone private key and the app id from init, with
					// the total fee passed in both amount positions.
					String createOrderResult = GnCreateOrderUtils.getOrderByNoAccount(activity,
												GnCommplatformForStandalone.sRsaPrivate, GnCommonConfig.sAppId, order.getOutOrderNo(), order.getSubject(), ""
												, order.getTotalFee(), order.getTotalFee(), "1", submitTime, null, null, null, null, null, null, null);
					
					// Response parsing errors also fall to the generic catch.
					JSONObject orderJO = new JSONObject( createOrderResult );
					// Only a status equal to the expected fixed string counts as success; any
					// other status throws GnException carrying the raw response text, which
					// becomes the reported error.
					if(!"200010000".equals(orderJO.getString( "status" ))){
						throw new GnException(createOrderResult);
					}
					
					// Built from the caller's out order number and the submit time sent above.
					gnOrderInfo = new GnOrderInfo(order.getOutOrderNo(), submitTime);
							
				} catch (GnException e) {
					e.printStackTrace();
					exception = e;
					return;
				} catch (Exception e) {
					e.printStackTrace();
					String errorMessage = "网络异常";
					exception = new Exception(errorMessage);
					return;
				} finally {
					
					// The finally block always reports exactly one outcome, and the returns in the
					// catch blocks still reach it.
					if(GnCommonUtil.isNotNull(exception)) {
						gnCreateOrderListener.onError(exception);
					} else {
						gnCreateOrderListener.onComplete(gnOrderInfo);
					}
					
				}
				
			}
		}, taskTag);
	}
}
