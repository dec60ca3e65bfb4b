package com.obtatec.gsp.result;

import android.content.Context;

import com.obtatec.gsp.data.GnBaseAd;

/**
 * Result codes of the platform's commands and their descriptions.
 */
public class GnResultCode {
	public static final int COM_PLATFORM_SUCCESS = 0;
	public static final int UNKNOWN_ERROR = 1;
	public static final int NOT_CONNECTION = 2;
	public static final int DOWNLOAD_APP_FAILED = 3;
	public static final int SAVE_FILE_FAILED = 4;
	public static final int CANCEL = 5;

	public static String getResult(int code) {
		switch (code) {
		case COM_PLATFORM_SUCCESS:
			return "成功";
		case NOT_CONNECTION:
			return "网络未连接";
		case DOWNLOAD_APP_FAILED:
			return "下载应用失败";
		case SAVE_FILE_FAILED:
			return "保存文件失败";
		case CANCEL:
			return "用户取消";
		default:
			return "未知错误";
		}
	}

	public static void addResult(Context context, GnBaseAd gnBaseAd, int code, Exception e) {
		gnBaseAd.resultCode = code;
		gnBaseAd.resultDesc = getResult(code) + (e == null ? "" : ":" + e);
	}
}
