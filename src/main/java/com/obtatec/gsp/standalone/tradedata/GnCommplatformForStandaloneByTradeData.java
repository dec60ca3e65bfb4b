/*
 * Exposes account, install, order and payment calls for a flow whose order is created from trade
 * data, forwarding almost everything to the shared GnCommplatformImplForBase singleton.
 * getInstance must run first, because it stores the base instance in the static field that the
 * other methods use. init must succeed before createOrder, so that the static RSA key it passes is
 * set. pay takes an order-creation result as a string and starts payment through a lazily created
 * AmigoPayer, without the extras bundle that the custom-channel variant builds.
 */
package com.obtatec.gsp.standalone.tradedata;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obtatec.gsp.AmigoPayer;
import com.obtatec.gsp.GnEType;
import com.obtatec.gsp.data.GnComponentConfigData;
import com.obtatec.gsp.data.GnInstanllPackageInfo;
import com.obtatec.gsp.service.GnCommplatformImplForBase;
import com.obtatec.gsp.service.account.sdk.listener.IGnCreateOrderByTradeDataListener;
import com.obtatec.gsp.service.account.sdk.listener.IGnInstallListener;
import com.obtatec.gsp.service.account.sdk.listener.IGnUiListener;
import com.obtatec.gsp.util.GnCommonUtil;

import java.util.ArrayList;
import java.util.List;

public class GnCommplatformForStandaloneByTradeData {
	private static final String INTENT_EXTRA_CUSTOM_CHANNEL = "custom_channel";
	private static final String INTENT_EXTRA_CP_USER_ID = "cp_user_id";
	private static GnCommplatformForStandaloneByTradeData sGnCommplatform;
	

	private static GnCommplatformImplForBase sGnCommplatformImplForBase;
	/** 金立验签秘钥 */
	public static String sRsaPrivate = "";
	@SuppressWarnings("unused")
	private static Context sContext;

	/**
	 * 单例
	 * @param context
	 * @return
	 */
	public static synchronized GnCommplatformForStandaloneByTradeData getInstance(Context context) {
		if (sGnCommplatform == null) {
			sGnCommplatform = new GnCommplatformForStandaloneByTradeData(context);
		}
		// Reassigned on every call, so the most recent context decides which base instance later
		// calls reach.
		sGnCommplatformImplForBase = (GnCommplatformImplForBase) GnCommplatformImplForBase.getInstance(context);
		return sGnCommplatform;
	}

	private GnCommplatformForStandaloneByTradeData(Context context) {
		// Stores the application context rather than the passed component.
		sContext = context.getApplicationContext();
	}

	/**
	 * 初始化,rsaPrivate为空时抛出异常
	 * @param context
	 * @param platForm
	 * @param appId
	 * @param rsaPrivate
	 */
	public void init(Context context, GnEType platForm, String appId, String rsaPrivate) {
		// Base initialisation happens first. If the key then turns out empty, the exception is
		// thrown with the base already initialised and sRsaPrivate unchanged.
		sGnCommplatformImplForBase.init(context, platForm, appId);
		if (!GnCommonUtil.isNull(rsaPrivate)) {
			sRsaPrivate = rsaPrivate;
		} else {
			throw new RuntimeException("rsaPrivate为空");
		}
	}

	/**
	 * 判断安装包是否存在
	 * @return
	 */
	public boolean checkInstanllState(Activity activity) {
		return sGnCommplatformImplForBase.checkInstanllState(activity);
	}

	public List<GnInstanllPackageInfo> getGnInstanllPackageInfoList(Activity activity) {
		List<GnInstanllPackageInfo> gnInstanllPackageInfoList = new ArrayList<GnInstanllPackageInfo>();
		// Each component config in every non-empty group becomes one entry whose path points at
		// the APK copy made by GnCommonUtil.copyApk. Entries keep array order and then list order.
		List<GnComponentConfigData>[] list = sGnCommplatformImplForBase.getGnComponentConfigDataList(activity);
		for (List<GnComponentConfigData> gnComponentConfigDataList : list) {
			if (gnComponentConfigDataList.size() != 0) {
				for (GnComponentConfigData GnComponentConfigData : gnComponentConfigDataList) {
					String packageName = GnComponentConfigData.packageName;
					String version = GnComponentConfigData.currentVersion;
					String strApkPath = GnCommonUtil.copyApk(activity, GnComponentConfigData).getAbsolutePath();
					GnInstanllPackageInfo gnInstanllPackageInfo = new GnInstanllPackageInfo(packageName, version, strApkPath);
					gnInstanllPackageInfoList.add(gnInstanllPackageInfo);
				}
			}
		}
		return gnInstanllPackageInfoList;
	}

	public void install(Activity activity, IGnInstallListener installListener, boolean showDialog) {
		sGnCommplatformImplForBase.install(activity, installListener, showDialog);
	}

	public void createOrder(Activity activity,  IGnCreateOrderByTradeDataListener createOrderListener) {
		// Passes the key stored by init, or the initial empty string if init never succeeded.
		sGnCommplatformImplForBase.createOrderForStandaloneByTradeData(activity, sRsaPrivate, createOrderListener);
	}

	/**
	 * 支付
	 */
	public void pay(Activity activity, String gnOrderCreateResult, AmigoPayer.MyPayCallback payCallback) {
		// Created once with the first activity and then reused; setActivity rebinds it on each
		// call.
		if (ap == null) {
			ap = new AmigoPayer(activity);
		}
		// Set on every call to this entry point's value (the custom-channel entry point uses 3).
		ap.mGspFlag = 7;
		ap.setActivity(activity);
		// Hands over the raw order-creation result string directly, with no extras bundle.
		ap.payNotCheck(gnOrderCreateResult, payCallback);
	}

	private AmigoPayer ap;

	public boolean isSupportCPWechat() {
		// Returns true unconditionally.
		return true;
	}

	/**
	 * 登录
	 * 
	 * @param activity
	 * @param accountType
	 * @param skip
	 * @param listener
	 */
	public void loginAccount(Activity activity, int accountType, boolean skip, IGnUiListener listener) {
		sGnCommplatformImplForBase.loginAccount(activity, accountType, skip, listener);
	}

	/**
	 * 转发Activity结果
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards every activity result unchanged to the base instance, so the host activity has
		// to call this from its own onActivityResult.
		sGnCommplatformImplForBase.onActivityResult(requestCode, resultCode, data);
	}
}
