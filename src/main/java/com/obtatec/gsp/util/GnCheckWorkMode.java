package com.obtatec.gsp.util;

import com.obtatec.gsp.common.GnCommonConfig;
import com.obtatec.pay.third.GnCreateOrderUtils;

/**
 * Test mode: on when one of the environment flag folders (GnCommonConfig.FLAG_TEST_ENVIRONMENT,
 * FLAG_DEV_ENVIRONMENT) exists, as for the request URL. In test mode the platform app is not
 * installed from the assets copy unless mIsLoadAssetsGSP.
 */
public class GnCheckWorkMode {
	private static GnCheckWorkMode sInstance;
	public boolean mIsTestMode;
	public boolean mIsLoadAssetsGSP;

	private GnCheckWorkMode() {
		mIsTestMode = GnCreateOrderUtils.isFileExit(GnCommonConfig.FLAG_TEST_ENVIRONMENT)
				|| GnCreateOrderUtils.isFileExit(GnCommonConfig.FLAG_DEV_ENVIRONMENT);
	}

	public static synchronized GnCheckWorkMode getInstance() {
		if (sInstance == null) {
			sInstance = new GnCheckWorkMode();
		}
		return sInstance;
	}

	public void initTestMode() {
		GnLogUtil.w("GSPSDK", "测试模式, 请求地址:" + GnCommonConfig.sRequestUrl);
	}
}
