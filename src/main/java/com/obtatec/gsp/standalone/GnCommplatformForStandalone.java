/*
 * Gives standalone apps one entry point that mostly delegates to the shared
 * GnCommplatformImplForBase. getInstance creates the singleton once and refreshes the static base
 * implementation on every call, so it must run before any other method. init then sets the type,
 * the app id and the RSA key that createOrder later passes on. The install calls check, list,
 * download and install component packages, while pay goes through a lazily created AmigoPayer that
 * onResume also reaches.
 */
package com.obtatec.gsp.standalone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obtatec.gsp.AmigoPayer;
import com.obtatec.gsp.GnEType;
import com.obtatec.gsp.GnOrderInfo;
import com.obtatec.gsp.data.GnComponentConfigData;
import com.obtatec.gsp.data.GnInstanllPackageInfo;
import com.obtatec.gsp.service.GnCommplatformImplForBase;
import com.obtatec.gsp.service.account.sdk.listener.IGnCheckUpdateListener;
import com.obtatec.gsp.service.account.sdk.listener.IGnCreateOrderListener;
import com.obtatec.gsp.service.account.sdk.listener.IGnDownloadListener;
import com.obtatec.gsp.service.account.sdk.listener.IGnInstallListener;
import com.obtatec.gsp.service.account.sdk.listener.IGnUiListener;
import com.obtatec.gsp.util.GnCommonUtil;

import java.util.ArrayList;
import java.util.List;

public class GnCommplatformForStandalone {
	private AmigoPayer mAmigoPayer;
	private static GnCommplatformForStandalone sGnCommplatform = null;
	/**
	 * Holds the application context rather than the caller's activity, so the singleton does not
	 * keep an activity alive.
	 */
	private static Context sContext;
	private static GnCommplatformImplForBase sGnCommplatformImplForBase;
	/**
	 * Set by init and read by createOrder; because it is public and static, one key serves every
	 * caller.
	 */
	public static String sRsaPrivate = "";

	private GnCommplatformForStandalone(Context context) {
		sContext = context.getApplicationContext();
	}

	public static synchronized GnCommplatformForStandalone getInstance(Context context) {
		if (sGnCommplatform == null) {
			sGnCommplatform = new GnCommplatformForStandalone(context);
		}
		// Reassigned on every call, not only the first, by casting whatever
		// GnCommplatformImplForBase.getInstance returns.
		sGnCommplatformImplForBase = (GnCommplatformImplForBase) GnCommplatformImplForBase.getInstance(context);
		return sGnCommplatform;
	}

	/** 
	 * sdk初始化
	 * 
	 * @param context
	 *            上下文
	 * @param gnEType
	 *            版本类型
	 * @param gnAppId
	 *            应用标识
	 * @param rsaPrivate
	 *            PrivateKey
	 */
	public void init(Context context, GnEType gnEType, String gnAppId, String rsaPrivate) {
		sGnCommplatformImplForBase.init(context, gnEType, gnAppId);
		// Stored after the base init so that later createOrder calls pass it on.
		sRsaPrivate = rsaPrivate;
	}

	/** 
	 * 检查服务安装状态
	 * 
	 * @param activity
	 * @return
	 */
	public boolean checkInstanllState(Activity activity) {
		return sGnCommplatformImplForBase.checkInstanllState(activity);

	}

	/** 
	 * 获取需要安装或者更新的资源包名集合
	 * 
	 */
	public List<GnInstanllPackageInfo> getGnInstanllPackageInfoList(Activity activity) {
		// Flattens the nested lists, so groups of 2 and 0 configs give 2 entries.
		List<GnInstanllPackageInfo> result = new ArrayList<GnInstanllPackageInfo>();
		for (List<GnComponentConfigData> configDataList : sGnCommplatformImplForBase
				.getGnComponentConfigDataList(activity)) {
			if (configDataList.size() != 0) {
				for (GnComponentConfigData configData : configDataList) {
					String packageName = configData.packageName;
					String currentVersion = configData.currentVersion;
					// Each entry costs one APK copy, and it records the absolute path of the
					// copied file.
					String filePath = GnCommonUtil.copyApk(activity, configData).getAbsolutePath();
					result.add(new GnInstanllPackageInfo(packageName, currentVersion, filePath));
				}
			}
		}
		return result;
	}

	/** 
	 * 检查更新
	 * 
	 * @param activity
	 */
	public void checkUpdate(Activity activity, IGnCheckUpdateListener gnCheckUpdateListener) {
		sGnCommplatformImplForBase.checkUpdate(activity, gnCheckUpdateListener);
	}

	/** 
	 * 下载资源包
	 * 
	 * @param activity
	 */
	public void download(Activity activity, IGnDownloadListener gnDownloadListener) {
		sGnCommplatformImplForBase.download(activity, gnDownloadListener);

	}

	/** 
	 * 安装更新
	 * 
	 * @param activity
	 */
	public void install(Activity activity, IGnInstallListener gnInstallListener, boolean deleteOldApkFile) {
		sGnCommplatformImplForBase.install(activity, gnInstallListener, deleteOldApkFile);
	}

	/** 
	 * 下订单
	 * 
	 * @param activity
	 *            Activity
	 * @param createOrderForStandalone
	 *            下订单参数（当前未使用）
	 * @param gnCreateOrderListener
	 *            下订单结果监听器
	 */
	public void createOrder(Activity activity, CreateOrderForStandalone createOrderForStandalone,
			IGnCreateOrderListener gnCreateOrderListener) {
		// Only the activity, the key from init and the listener reach the base;
		// createOrderForStandalone is not passed on.
		sGnCommplatformImplForBase.createOrder(activity, sRsaPrivate, gnCreateOrderListener);

	}

	/** 
	 * 用户付费
	 * 
	 * @param activity
	 *            Activity
	 * @param gnOrderInfo
	 *            订单信息
	 * @param myPayCallback
	 *            支付结束回调
	 */
	public void pay(Activity activity, GnOrderInfo gnOrderInfo, AmigoPayer.MyPayCallback myPayCallback) {
		// The payer is built once with the first activity; setActivity then points it at the
		// current caller on each pay.
		if (mAmigoPayer == null) {
			mAmigoPayer = new AmigoPayer(activity);
		}
		mAmigoPayer.mGspFlag = 2;
		mAmigoPayer.setActivity(activity);
		mAmigoPayer.pay(gnOrderInfo, myPayCallback);
	}

	/** 
	 * @param activity
	 * @param goal
	 * @param autoLogin
	 * @param listener
	 */
	public void loginAccount(Activity activity, int goal, boolean autoLogin, IGnUiListener listener) {
		sGnCommplatformImplForBase.loginAccount(activity, goal, autoLogin, listener);
	}

	/** 
	 * 将Activity返回结果转交给平台处理
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		sGnCommplatformImplForBase.onActivityResult(requestCode, resultCode, data);
	}

	/** 
	 * 通知支付组件恢复
	 */
	public void onResume() {
		// Does nothing until pay has created the payer.
		if (mAmigoPayer != null) {
			mAmigoPayer.onResume();
		}
	}

}
