package com.obtatec.gsp.service.account.sdk.listener;

import com.obtatec.gsp.GnOrderInfo;
import com.obtatec.gsp.standalone.CreateOrderForStandaloneByTradeData;

/**
 * A standalone order by trade data to create, and the result.
 */
public interface IGnCreateOrderByTradeDataListener extends GioneeAccountBaseListener {

	CreateOrderForStandaloneByTradeData getCreateOrderForStandaloneByTradeData();

	void onComplete(GnOrderInfo gnOrderInfo);
}
