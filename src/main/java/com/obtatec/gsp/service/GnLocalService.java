package com.obtatec.gsp.service;

import android.content.Context;

import com.obtatec.gsp.GnCallbackListener;
import com.obtatec.gsp.data.GnLogInfo;

import java.util.List;

/**
 * Local entry for the operator log: hands the entries to the platform's sendOperatorLog.
 */
public class GnLocalService {
	private static final GnLocalService sInstance = new GnLocalService();

	public static GnLocalService getInstance() {
		return sInstance;
	}

	public void sendOperatorLog(Context context, List<GnLogInfo> logInfoList, GnCallbackListener<String> callback) {
		((GnCommplatformImplForBase) GnCommplatformImplForBase.getInstance(context)).sendOperatorLog(context,
				logInfoList, callback);
	}
}
