/*
 * Static helpers that read the manufacturer property by reflection, turn a login result into a
 * LoginInfo and read a package's version name. Only the login conversion lets errors reach the
 * caller; the others fall back to false or an empty string.
 */
package com.obtatec.account.sdk.itf.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.obtatec.account.sdk.itf.vo.LoginInfo;

import java.util.Locale;

import org.json.JSONObject;

public class GioneeUtil {
	
	public static boolean isGionee() {
		try {
			// Reads ro.product.manufacturer with an empty default; any exception, including
			// toString on a null result, is caught and gives false.
			Object manufacturer = ReflectionTools.getMethod("android.os.SystemProperties", "get", new Class[]{String.class, String.class}, new Object[] { "ro.product.manufacturer", "" });
			String str = manufacturer.toString().toLowerCase(Locale.getDefault()); 
			if (str.equals("GIONEE".toLowerCase(Locale.getDefault()))) {  
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * A key missing from the JSON leaves its field null, and tel_no is stored as the name. A
	 * malformed string throws JSONException to the caller.
	 */
	private static LoginInfo getTnLoginInfo(String result) throws Exception {
		LoginInfo loginInfo = new LoginInfo();
		JSONObject json =  new JSONObject(result);
		String uid = null;
		String name = null;
		String token = null;
		String player_na = null;
		String pid = null;
		
		if(json.has("user_id")){
			uid = json.getString("user_id");
		}
		if(json.has("tel_no")){
			name = json.getString("tel_no");
		}
		if(json.has("token")){
			token = json.getString("token");
		}
		if(json.has("pid")){
			pid = json.getString("pid");
		}
		if(json.has("pid")){
			pid = json.getString("pid");
		}
		if(json.has("player_na")){
			player_na = json.getString("player_na");
		}
		loginInfo.setName(name);
		loginInfo.setUid(uid);
		loginInfo.setToken(token) ;
		loginInfo.setPid(pid);
		loginInfo.setPlayerNa(player_na);
		return loginInfo;
	}

	/**
	 * A LoginInfo is returned as is, a String is parsed as JSON, and anything else, null included,
	 * gives null.
	 */
	public static LoginInfo getTnLoginInfo(Object result) throws Exception {
		if (result instanceof LoginInfo) {
			return (LoginInfo) result;
		} else if (result instanceof String) {
			return getTnLoginInfo((String) result);
		}
		return null;
	}
	/**
	 * Returns an empty string when the package is not found or has no versionName.
	 */
	public static String getAppVersionName(Context context, String packageName) {
		String versionName = "";
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
			versionName = packageInfo.versionName;
			if (versionName == null) {
				versionName = "";
			}
		} catch (Exception e) {
			LogUtil.e(e);
		}
		return versionName;
	}
}
