package com.obtatec.gsp.service.account.sdk.listener;


/**
 * Result of a player id request.
 */
public interface IGetPlayerIdListener extends GioneeAccountBaseListener {

	void onComplete(String playerId);
}
