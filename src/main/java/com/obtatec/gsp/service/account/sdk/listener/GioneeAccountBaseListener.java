package com.obtatec.gsp.service.account.sdk.listener;

/**
 * What every listener of the platform has: the error callback.
 */
public interface GioneeAccountBaseListener {

	void onError(Exception e);
}
