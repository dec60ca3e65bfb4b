package com.obtatec.gsp.unified.listener;

/**
 * Whether the update server has a new version of the platform app.
 */
public interface CheckServerNewVersionCallback {

	void onHasNewVersion();

	void onNoNewVersion();
}
