/*
 * Wraps a shared base platform object as a lazily created singleton for standalone payment through
 * a custom channel. Most methods pass straight to that base; init also keeps the RSA private key
 * in a static field that createOrder later passes on, so init should run before createOrder. pay
 * reuses one AmigoPayer and sends the custom channel and CP user id to it in a Bundle.
 */
package com.obtatec.gsp.standalone.customchannel;

import android.app.Activity;
import android.content.Context;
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
import com.obtatec.gsp.standalone.CreateOrderForStandalone;
import com.obtatec.gsp.util.GnCommonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * description 单机支付自定义渠道SDK
 * 
 */
public class GnCommplatformForCustomChannelStandalone {
    /**
     * Created once and then shared by every later getInstance call, whatever context they pass.
     */
    private static GnCommplatformForCustomChannelStandalone sGnCommplatform;
    private static GnCommplatformImplForBase sGnCommplatformImplForBase;
    private static Context sContext;
    /**
     * Stays empty until init receives a non-empty key; createOrder passes whatever value it holds
     * at that moment.
     */
    public static String sRsaPrivate = "";
    /**
     * Made on the first pay call and reused afterwards, with only its activity replaced.
     */
    private AmigoPayer ap;

    private static final String INTENT_EXTRA_CUSTOM_CHANNEL = "custom_channel";
    private static final String INTENT_EXTRA_CP_USER_ID = "cp_user_id";

    /**
     * Keeps the application context rather than the caller's context.
     */
    private GnCommplatformForCustomChannelStandalone(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * Synchronized so two threads cannot both see null and build two instances; the base reference
     * is fetched again on every call, not only the first.
     */
    public synchronized static GnCommplatformForCustomChannelStandalone getInstance(Context context) {
        if (sGnCommplatform == null) {
            sGnCommplatform = new GnCommplatformForCustomChannelStandalone(context);
        }
        sGnCommplatformImplForBase = (GnCommplatformImplForBase) GnCommplatformImplForBase.getInstance(context);
        return sGnCommplatform;
    }

    /**
     * 初始化自定义渠道SDK
     * 
     * @param context
     * @param enterpriseType
     * @param appId
     * @param rsaPrivate
     */
    public void init(Context context, GnEType enterpriseType, String appId, String rsaPrivate) {
        // The base is initialised before the key is checked, so an empty key still leaves the base
        // set up while the old sRsaPrivate value is kept.
        sGnCommplatformImplForBase.init(context, enterpriseType, appId);
        if (GnCommonUtil.isNull(rsaPrivate)) {
            throw new RuntimeException("rsaPrivate为空");
        }
        sRsaPrivate = rsaPrivate;
    }

    /**
     * 是否已安装聚合支付插件
     * 
     * @param activity
     * @return
     */
    public boolean checkInstanllState(Activity activity) {
        return sGnCommplatformImplForBase.checkInstanllState(activity);
    }

    /**
     * 获取聚合支付已安装到sd卡的插件 包名、版本文件路径
     * 
     * @param activity
     * @return List<GnInstanllPackageInfo>
     */
    public List<GnInstanllPackageInfo> getGnInstanllPackageInfoList(Activity activity) {
        List<GnInstanllPackageInfo> resultList = new ArrayList<GnInstanllPackageInfo>();
        List<GnComponentConfigData>[] componentConfigDataListArray = sGnCommplatformImplForBase
                .getGnComponentConfigDataList(activity);
        // Each array entry is a list; empty lists add nothing, so two lists holding two entries
        // and zero entries give two results.
        for (List<GnComponentConfigData> tempList : componentConfigDataListArray) {
            if (tempList.size() != 0) {
                for (GnComponentConfigData gnComponentConfigData : tempList) {
                    String packageName = gnComponentConfigData.packageName;
                    String versionName = gnComponentConfigData.currentVersion;
                    // Copies each component's APK and records the path of the copy.
                    File file = GnCommonUtil.copyApk(activity, gnComponentConfigData);
                    String filePath = file.getAbsolutePath();
                    GnInstanllPackageInfo gnInstanllPackageInfo = new GnInstanllPackageInfo(packageName, versionName,
                            filePath);
                    resultList.add(gnInstanllPackageInfo);
                }
            }
        }
        return resultList;
    }

    /**
     * 安装聚合支付安插件全部到本地sd上
     * 
     * @param activity
     * @param gnInstallListener
     * @param isAutoInstall
     * 
     */
    public void install(Activity activity, IGnInstallListener gnInstallListener, boolean isAutoInstall) {
        sGnCommplatformImplForBase.install(activity, gnInstallListener, isAutoInstall);
    }

    /**
     * 创建订单
     * 
     * @param activity
     * @param order
     *            下单对象
     * @param gnCreateOrderListener
     */
    public void createOrder(Activity activity, CreateOrderForStandalone order,
            IGnCreateOrderListener gnCreateOrderListener) {
        // Passes the stored key rather than a value held by the order argument.
        sGnCommplatformImplForBase.createOrder(activity, sRsaPrivate, gnCreateOrderListener);
    }

    /**
     * 支付
     * 
     * @param activity
     * @param orderInfo
     * @param myPayCallback
     * @param customChannel
     *            自定义渠道值
     * @param cpUserId
     */
    public void pay(Activity activity, GnOrderInfo orderInfo, AmigoPayer.MyPayCallback myPayCallback,
            GnECustomChannel customChannel, String cpUserId) {
        // Created lazily with the first activity; setActivity below points later calls at the
        // current activity.
        if (ap == null) {
            ap = new AmigoPayer(activity);
        }
        ap.mGspFlag = 3;
        ap.setActivity(activity);
        Bundle bundlePara = new Bundle();
        // The check comes after the flag and activity are set, so a null channel throws before
        // anything reaches AmigoPayer.pay.
        if (GnCommonUtil.isNull(customChannel)) {
            throw new RuntimeException("customChannel为空");
        }
        // Both values go under fixed keys, the channel as its toString form.
        bundlePara.putString(INTENT_EXTRA_CUSTOM_CHANNEL, customChannel.toString());
        bundlePara.putString(INTENT_EXTRA_CP_USER_ID, cpUserId);
        ap.pay(orderInfo, myPayCallback, bundlePara);
    }
}
