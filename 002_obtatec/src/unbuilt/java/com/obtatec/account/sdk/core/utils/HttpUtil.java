/*
 * Helpers that classify HTTP results for the account SDK: content-type checks, a CMWAP APN probe,
 * and checks on a result map whose "content" entry holds JSON carrying an "r" error code. Both
 * content-type checks fall back to isCMWAP when the type is null, which reads mobile network state
 * through the SDK application's shared context. resultIsERROR_1011 chains the emptiness check, the
 * "r" key test and getErrorCode.
 */
package com.obtatec.account.sdk.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.utils.LogUtil;

import java.util.Map;

import org.json.JSONObject;

public class HttpUtil {
	
	 /**
	  * Octet-stream, XML and WML match by prefix, but JSON matches anywhere in the string, so
	  * "text/plain; application/json" passes. A null type passes only on a CMWAP connection.
	  */
	 public static boolean checkContentType(String type) {
		if (type == null) {
		    if (isCMWAP()) {
				return true;
			}
			return false;
		}
		else if (     type.startsWith ("application/octet-stream")  
					  || type.contains("application/json")
					  || type.startsWith ("text/xml")
					  || type.startsWith ("text/vnd.wap.wml")) 
		{
			return true;
		}
		return false;
	}
	    
	 /**
	  * Same rules as checkContentType without the JSON case, so "application/json" yields false
	  * here.
	  */
	 public static boolean ContentTypeIsWrong(String type) {
		if (type == null) {
		    if (isCMWAP()) {
			      return true;
		    }
		    return false;
		}else if (    type.startsWith ("application/octet-stream")
					  || type.startsWith ("text/xml")
					  || type.startsWith ("text/vnd.wap.wml")) 
		{
		return true;
		}
		return false;
	 }
	 // 判断是否配置到CMWAP网络
	 public static boolean isCMWAP() {
	    String currentAPN = "";
	    boolean flag = false;
	    ConnectivityManager conManager = (ConnectivityManager) GNAccountSDKApplication.getInstance().getContext()
	    .getSystemService(Context.CONNECTIVITY_SERVICE);
	    // Yields null when there is no mobile network; otherwise the extra info is read as the APN
	    // name, matched case-sensitively against "cmwap".
	    NetworkInfo networkInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	    currentAPN = networkInfo == null ? null : networkInfo.getExtraInfo() ;
		if (currentAPN == null || "".equals(currentAPN)) {
		    return flag;
		}
		else if ("cmwap".equals(currentAPN)) {
			LogUtil.e("Current APN is CMWAP");
			flag = true;
		}
	      return flag;
	}
	        
	public static boolean HasR(String content, String r_string) {
		try {
			if(TextUtils.isEmpty(content)){
				return false;
			}
			JSONObject jsonObject = new JSONObject(content);
			return jsonObject.has(r_string);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
	
	public static boolean responseIsEmpty(Map<String, String> httpResult){
		if(httpResult == null || httpResult.isEmpty()){
			return true;
		}
		
		return false;
	}
	
	public static boolean responseIsNotEmpty(Map<String, String> httpResult){
		return !responseIsEmpty(httpResult);
	}
	
	/**
	 * 返回一个json 中的的错误码。如果不存在或者格式转化时抛出异常，将返回9999.
	 * @param object
	 */
	public static int getErrorCode(JSONObject object){
		// Stays 9999 when "r" is missing or not an integer string, e.g. {"r":"abc"}.
		int intStatus = 9999;
		try {
			intStatus = Integer.parseInt(object.getString("r"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return intStatus;
	}
	
	/**
	 * 是否是1011的错误。
	 * @param httpResult
	 * @throws Exception 
	 */
	public static boolean resultIsERROR_1011(Map<String, String> httpResult) throws Exception{
		if(responseIsNotEmpty(httpResult) && httpResult.containsKey("content") && httpResult.get("content") != null) {
			// Content that isn't valid JSON makes this constructor throw, and the exception leaves
			// the method to the caller.
			if(new JSONObject(httpResult.get("content")).has("r")){
				if (getErrorCode(new JSONObject(httpResult.get("content"))) == 1011) {
					return true;
				}
			}else{
				return false;
			}
		}
		
		return false;
	}
}
