package com.obtatec.gsp.unified.listener;

/** The end of an order creation: the order server's answer, or the error. */
public interface UnifiedOrderCallback {

	void onSuccess(String result);

	void onError(Exception e);
}
