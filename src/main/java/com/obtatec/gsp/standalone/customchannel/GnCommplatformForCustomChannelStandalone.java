/*
 * Exposes account, install, order and payment calls for a custom channel by forwarding almost
 * every call to the shared GnCommplatformImplForBase singleton. getInstance must run first,
 * because it builds this singleton and stores the base instance in the static field that the other
 * methods read. init must then succeed, so that the static RSA key is set before createOrder
 * passes it on. pay goes to a lazily created AmigoPayer instead, and attaches the custom channel
 * and the CP user id as extras.
 */
package com.obtatec.gsp.standalone.customchannel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obtatec.gsp.AmigoPayer;
import com.obtatec.gsp.GnECustomChannel;
import com.obtatec.gsp.GnEType;
import com.obtatec.gsp.GnOrderInfo;
import com.obtatec.gsp.data.GnComponentConfigData;
import com.obtatec.gsp.data.GnInstanllPackageInfo;
import com.obtatec.gsp.service.GnCommplatformImplForBase;
import com.obtatec.gsp.service.account.sdk.listener.IGnCreateOrderListener;
import com.obtatec.gsp.service.account.sdk.listener.IGnInstallListener;
import com.obtatec.gsp.service.account.sdk.listener.IGnUiListener;
import com.obtatec.gsp.standalone.CreateOrderForStandalone;
import com.obtatec.gsp.util.GnCommonUtil;

import java.util.ArrayList;
import java.util.List;

public class GnCommplatformForCustomChannelStandalone {
	private static final String INTENT_EXTRA_CUSTOM_CHANNEL = "custom_channel";
	private static final String INTENT_EXTRA_CP_USER_ID = "cp_user_id";
	private static GnCommplatformForCustomChannelStandalone sGnCommplatform;

	/**
	 * Refreshed on every getInstance call, so it points at the base instance fetched with the most
	 * recent context.
	 */
	private static GnCommplatformImplForBase sGnCommplatformImplForBase;
	/** 金立验签秘钥 */
	public static String sRsaPrivate = "";
	private static Context sContext;

	/**
	 * 单例
	 * @param context
	 * @return
	 */
	public static synchronized GnCommplatformForCustomChannelStandalone getInstance(Context context) {
		// Only the first caller's context builds the facade; later contexts only affect the base
		// instance fetched below.
		if (sGnCommplatform == null) {
			sGnCommplatform = new GnCommplatformForCustomChannelStandalone(context);
		}
		sGnCommplatformImplForBase = (GnCommplatformImplForBase) GnCommplatformImplForBase.getInstance(context);
		return sGnCommplatform;
	}

	private GnCommplatformForCustomChannelStandalone(Context context) {
		// Keeps the application context, so the static field does not hold on to the component
		// that was passed in.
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
		// The base platform is initialised before the key is checked. An empty key therefore still
		// leaves it initialised, but throws before sRsaPrivate changes, so the previous key
		// (initially empty) stays in place.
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
		// Flattens the array of config lists into one list, copying each component's APK with
		// GnCommonUtil.copyApk and recording its package name, current version and the copy's
		// absolute path. For example, groups of sizes 2, 0 and 1 give three entries, in array
		// order and then list order.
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

	public void createOrder(Activity activity, CreateOrderForStandalone createOrderForStandalone, IGnCreateOrderListener createOrderListener) {
		// Signs with whatever key init stored; before a successful init this is the initial empty
		// string.
		sGnCommplatformImplForBase.createOrder(activity, sRsaPrivate, createOrderListener);
	}

	/**
	 * 支付,customChannel为空时抛出异常
	 */
	public void pay(Activity activity, GnOrderInfo gnOrderInfo, AmigoPayer.MyPayCallback payCallback, GnECustomChannel customChannel, String cpUserId) {
		// The AmigoPayer is created once, with the first activity, and reused; setActivity rebinds
		// it to the current activity on each call.
		if (ap == null) {
			ap = new AmigoPayer(activity);
		}
		// Set on every call to the value for this entry point (the trade-data entry point sets 7).
		ap.mGspFlag = 3;
		ap.setActivity(activity);
		Bundle extra = new Bundle();
		// A null channel throws a RuntimeException after the payer is configured, and no payment
		// starts. Otherwise the channel travels as its toString() value under custom_channel, next
		// to cp_user_id, in the extras handed to pay.
		if (!GnCommonUtil.isNull(customChannel)) {
			extra.putString(INTENT_EXTRA_CUSTOM_CHANNEL, customChannel.toString());
			extra.putString(INTENT_EXTRA_CP_USER_ID, cpUserId);
			ap.pay(gnOrderInfo, payCallback, extra);
		} else {
			throw new RuntimeException("customChannel为空");
		}
	}

	private AmigoPayer ap;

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
		// Hands every result to the base instance without filtering, so the host activity has to
		// call this from its own onActivityResult.
		sGnCommplatformImplForBase.onActivityResult(requestCode, resultCode, data);
	}
}
