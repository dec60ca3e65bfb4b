package com.obtatec.gsp.service.account.sdk.listener;


/**
 * Result of a token request.
 */
public interface AmigoTokenListener extends GioneeAccountBaseListener {

	void onComplete(String token, String userId, String sessionKey, String refreshToken);

	void onUnlogin();
}
