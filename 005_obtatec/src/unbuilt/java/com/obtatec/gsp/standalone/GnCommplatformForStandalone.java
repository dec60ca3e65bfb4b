/*
 * Standalone-mode facade. getInstance keeps one instance holding the application context and
 * refreshes a static reference to GnCommplatformImplForBase on every call. init, the
 * install-state, update, download, install and order methods then delegate to that base object,
 * and init also keeps the given RSA key in a public static field. getGnInstanllPackageInfoList
 * turns the base's component configs into records backed by copied APK files, and pay drives a
 * cached AmigoPayer marked as standalone.
 */
package com.obtatec.gsp.standalone;

import android.app.Activity;
import android.content.Context;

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
import com.obtatec.gsp.util.GnCommonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 金立开发平台类
 */
public class GnCommplatformForStandalone {
    public static String sRsaPrivate = "";
    private static GnCommplatformForStandalone sGnCommplatform = null;
    private static GnCommplatformImplForBase sGnCommplatformImplForBase;
    private static Context sContext;

    private GnCommplatformForStandalone(Context ctx) {
        // Only the application context goes into the static field, so the Context passed in, often
        // an Activity, is not held after this call.
        sContext = ctx.getApplicationContext();
    }

    public static synchronized GnCommplatformForStandalone getInstance(Context context) {
        if (sGnCommplatform == null) {
            sGnCommplatform = new GnCommplatformForStandalone(context);
        }
        // Reassigned on every call, not just the first, so instance methods use whatever
        // GnCommplatformImplForBase.getInstance returned most recently.
        sGnCommplatformImplForBase = (GnCommplatformImplForBase) GnCommplatformImplForBase.getInstance(context);
        return sGnCommplatform;
    }

    /**
     * 设置运营ID
     *
     * @param apiKey 游戏ID
     *  @param type 运营类型
     *  @param  rsaPrivate RSA 私钥
      */
    public void init(Context context,GnEType type, String apiKey,String rsaPrivate) {
        sGnCommplatformImplForBase.init(context, type, apiKey);
        // Stored after the base init and replaces any key from an earlier init; other code reads
        // it through the public static field.
        sRsaPrivate = rsaPrivate;
    }

    /**
     * 检测游戏基础组件的安装状态
     *
     * @param activity 当前Activity
     */
    public boolean checkInstanllState(Activity activity) {
        return sGnCommplatformImplForBase.checkInstanllState(activity);

    }

    public List<GnInstanllPackageInfo> getGnInstanllPackageInfoList(Activity activity) {
    	List<GnInstanllPackageInfo> resultList = new ArrayList<GnInstanllPackageInfo>();
        // The base returns an array of lists; empty lists are skipped and each entry of the others
        // yields one record, so lists of sizes 0 and 2 give two records.
        List<GnComponentConfigData>[] componentConfigDataListArray = sGnCommplatformImplForBase.getGnComponentConfigDataList(activity);
        for(List<GnComponentConfigData> tempList:componentConfigDataListArray){
        	if(tempList.size() == 0){
        		continue;
        	}
        	for(GnComponentConfigData gnComponentConfigData:tempList){
        		final String packageName = gnComponentConfigData.packageName;
        		final String versionName = gnComponentConfigData.currentVersion;
        		// Each record's path is the absolute path of the APK copy made here, so one call
        		// copies one file per component.
        		File file = GnCommonUtil.copyApk(activity, gnComponentConfigData);
        		final String filePath = file.getAbsolutePath();
        		GnInstanllPackageInfo gnInstanllPackageInfo = new GnInstanllPackageInfo(packageName,versionName,filePath);
        		resultList.add(gnInstanllPackageInfo);
        	}
        }
        return resultList;
        
    }
    
    

    public void checkUpdate(Activity activity, IGnCheckUpdateListener gnCheckUpdateListener) {
        sGnCommplatformImplForBase.checkUpdate(activity, gnCheckUpdateListener);
    }

    public void download(Activity activity, IGnDownloadListener gnDownloadListener) {
        sGnCommplatformImplForBase.download(activity, gnDownloadListener);
    }

    public void install(Activity activity, IGnInstallListener gnInstallListener, boolean isAutoInstall) {
        sGnCommplatformImplForBase.install(activity, gnInstallListener, isAutoInstall);
    }
    
    public void createOrder(Activity activity,CreateOrderForStandalone order,IGnCreateOrderListener gnCreateOrderListener){
            sGnCommplatformImplForBase.createOrder(activity,gnCreateOrderListener);
    }
    
    private AmigoPayer ap;
    public void pay(Activity activity,GnOrderInfo order,AmigoPayer.MyPayCallback myPayCallback){
        // Created once with the first activity passed in; later calls reuse it.
        if(ap == null ){
            ap = new AmigoPayer(activity);
        }
        // 单机版标识
        ap.mGspFlag = 2;
        // Resetting the activity on each call ties the cached payer to the current caller rather
        // than to the first one.
        ap.setActivity(activity);
        ap.pay(order,myPayCallback);
    }
}
