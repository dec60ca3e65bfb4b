package com.obtatec.gsp.service.account.sdk.listener;


/**
 * A plain result text.
 */
public interface IGnCommonListener extends GioneeAccountBaseListener {

	void onComplete(String result);
}
