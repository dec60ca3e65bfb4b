package com.obtatec.gsp.service.account.sdk.listener;


/**
 * Result of a standalone update check.
 */
public interface IGnCheckUpdateListener extends GioneeAccountBaseListener {

	boolean isCancel();

	void onNewVesion(String updateInfo);

	void onNoNewVesion();
}
