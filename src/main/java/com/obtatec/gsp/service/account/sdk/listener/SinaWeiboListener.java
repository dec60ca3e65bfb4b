package com.obtatec.gsp.service.account.sdk.listener;


/**
 * Result of a Sina Weibo token request.
 */
public interface SinaWeiboListener extends GioneeAccountBaseListener {

	void onComplete(String token, String uid);

	void onUnlogin();

	void onUnbind();

	void onUnrefresh();
}
