package com.obtatec.gsp.service.account.sdk.listener;

import org.json.JSONObject;

/**
 * Result of a login shown by the platform app.
 */
public interface IGnUiListener extends GioneeAccountBaseListener {

	void onComplete(JSONObject response);

	void onCancel();
}
