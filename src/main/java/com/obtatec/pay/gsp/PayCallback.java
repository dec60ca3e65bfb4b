package com.obtatec.pay.gsp;

import com.obtatec.gsp.service.account.sdk.listener.GioneeAccountBaseListener;

/**
 * The end of a payment: the pay result code ("9000" paid, "6001" cancelled, others failed).
 */
public interface PayCallback extends GioneeAccountBaseListener {

	void payEnd(String stateCode);
}
