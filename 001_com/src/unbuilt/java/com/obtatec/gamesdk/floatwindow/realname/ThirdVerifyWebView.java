/*
 * Loads a real-name verification page into a web view as soon as it is constructed. getFullUrl
 * builds the address in a fixed order: the base URL goes through stripSlashesAfterQuery, then
 * taskKey.buildUrl, then appendUserParams adds the account fields, and a device token is appended
 * last.
 */
package com.obtatec.gamesdk.floatwindow.realname;

import android.content.Context;

import app.account.GameAccountCache;
import app.sdk.core.url.taskKey;

import com.obtatec.gameservice.utils.DeviceInfo;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.webviewagent.core.GioneeWebView;

public class ThirdVerifyWebView extends GioneeWebView {

	public ThirdVerifyWebView(Context context) {
		super(context);
		loadUrl(getFullUrl());
	}
	
	private String getFullUrl() {
		String url = taskKey.buildUrl(stripSlashesAfterQuery("https://verify.example/game/Sdk_Ident/index?"));
		url = appendUserParams(url);
		// appendUserParams always leaves a '?' in the URL, so '&sp=' can be appended here without
		// checking.
		String fullUrl = url + "&sp=" + DeviceInfo.buildDeviceToken(false);
		LogUtils.info("nb", "url:" + fullUrl);
		return fullUrl;
	}

	private static String appendUserParams(String url) {
		StringBuffer urlBuffer = new StringBuffer(url);
		StringBuffer accountBuffer = null;
		// StringBuffer.append returns the same buffer, so accountBuffer and urlBuffer are one
		// object; uname carries getAccountId() and puuid carries getAccountName().
		if (url.contains("?")) {
			accountBuffer = urlBuffer.append("&uname=");
		} else {
			accountBuffer = urlBuffer.append("?uname=");
		}
		
		accountBuffer.append(GameAccountCache.getInstance().getAccountId())
		.append("&puuid=").append(GameAccountCache.getInstance().getAccountName());
		return accountBuffer.toString();
	}

	private static String stripSlashesAfterQuery(String url) {
		if (url.contains("?")) {
			int index = url.indexOf("?") + 1;
			// For example 'a/b?x/y' becomes 'a/b?xy'; the literal passed in getFullUrl ends at
			// '?', so it comes back unchanged.
			String queryPart = url.substring(index).replaceAll("/", "");
			StringBuffer urlBuffer = new StringBuffer(url.substring(0, index));
			urlBuffer.append(queryPart);
			return urlBuffer.toString();
		} else {
			return url;
		}
	}
}
