/*
 * Static helpers for HTTP handling. They flag suspicious content types, such as octet-stream, XML,
 * WAP markup, or a missing type while the mobile APN reports cmwap. They also check whether a JSON
 * response body holds a key, test header maps for emptiness, and read the "r" field of a JSON
 * result as an integer error code.
 */
package com.obtatec.account.sdk.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * @brief http请求辅助类
 */
public class HttpUtil {

	/**
	 * 判断数据内容类型是否异常
	 * @param contentType
	 * @return
	 */
	public static boolean ContentTypeIsWrong(String contentType) {
		boolean isWrong = false;
		// A null content type counts as wrong only when the mobile network reports the cmwap APN.
		if (contentType == null) {
			if (isCMWAP()) {
				isWrong = true ;
			}
		} else if (contentType.startsWith("application/octet-stream") 
				|| contentType.startsWith("text/xml") 
				|| contentType.startsWith("text/vnd.wap.wml")) {
			isWrong = true ;
		}
		return isWrong ;
	}

	/**
	 * 判断是否是cmwap
	 * @return
	 */
	public static boolean isCMWAP() {
		ConnectivityManager cm = (ConnectivityManager) GNAccountSDKApplication.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		// No mobile network info means not cmwap.
		final NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (info == null) {
			return false;
		}
		final String proxy = info.getExtraInfo();
		if (proxy == null || "".equals(proxy)) {
			return false;
		} else if ("cmwap".equals(proxy)) {
			LogUtil.e("Current APN is CMWAP");
			return true;
		} else {
			return false;
		}
	}
	
	public static boolean HasR(String response,String r) {
		boolean b = false;
		try {
			if(TextUtils.isEmpty(response)) return false;
			JSONObject jsonObject = new JSONObject(response);
			b = jsonObject.has(r);
		} catch (Exception e) {
			e.printStackTrace();
			// A body that fails to parse as JSON yields true, as if the key were present, while an
			// empty body yields false.
			b = true;
		}
		return b;
	}
	
	public static boolean responseIsEmpty(Map<String,String> head){
		return (head == null || head.isEmpty());
	}
	
	public static boolean responseIsNotEmpty(Map<String,String> head){
		return !responseIsEmpty(head);
	}

	public static int getErrorCode(JSONObject result) {
		// Stays 9999 when "r" is absent or not an integer, for example "abc".
		int r = 9999;
		try {
			r = Integer.parseInt(result.getString("r"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}

}
