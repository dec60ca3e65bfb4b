package com.obtatec.gsp.service.account.sdk.listener;

import com.obtatec.gsp.GnOrderInfo;
import com.obtatec.gsp.standalone.CreateOrderForStandalone;

/**
 * A standalone order to create, and the result.
 */
public interface IGnCreateOrderListener extends GioneeAccountBaseListener {

	CreateOrderForStandalone getCreateOrderForStandalone();

	void onComplete(GnOrderInfo gnOrderInfo);
}
