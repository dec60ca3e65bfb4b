/*
 * Holds fixed file paths for portrait images under the app's data directory, and starts background
 * downloads of the portrait URLs held by GNAccountSDKApplication, reporting each decoded image to
 * a GetSNSPortraitListener through GetSNSPortraitTask.
 */
package com.obtatec.account.sdk.core.utils;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;

public class PortraitUtil {
	/**
	 * Paths are built once, at class initialization; for package com.example.game this gives
	 * /data/data/com.example.game/QQ_Portrait.png.
	 */
	public static final String QQ_POTRAIT_PATH = "/data/data/" + GnSDKCommonUtils.getApkPackageName() + "/QQ_Portrait.png";
	public static final String SINA_POTRAIT_PATH = "/data/data/" + GnSDKCommonUtils.getApkPackageName() + "/SINA_Portrait.png";
	public static final String CACHE_PHONE_POTRAIT_PATH = "/data/data/" + GnSDKCommonUtils.getApkPackageName() + "/Portrait_cache.png";
	public static final String PHONE_POTRAIT_PATH = "/data/data/" + GnSDKCommonUtils.getApkPackageName() + "/Portrait.png";
	
	public static interface GetSNSPortraitListener{
		public void onComplete(Object object);
	}
	
	public static void getQQPortrait(GetSNSPortraitListener listener){
		// With a null URL no task starts and the listener is never called; an empty URL starts a
		// task that returns null, which also gives no callback.
		if(GNAccountSDKApplication.getInstance().getTencentPortrait() != null){
			new GetSNSPortraitTask(listener).execute(GNAccountSDKApplication.getInstance().getTencentPortrait());
		}
	}
	
	public static void getSinaPortrait(GetSNSPortraitListener listener){
		if(GNAccountSDKApplication.getInstance().getmWeiboPortrait() != null){
			new GetSNSPortraitTask(listener).execute(GNAccountSDKApplication.getInstance().getmWeiboPortrait());
		}
	}
}
