package com.obtatec.gsp.service.account.sdk.listener;


/**
 * Result of a Baidu PCS token request.
 */
public interface BaiduPCSListener extends GioneeAccountBaseListener {

	void onComplete(String accessToken, String refreshToken, String expiresIn, String scope);

	void onUnlogin();
}
