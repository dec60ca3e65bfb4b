package com.obtatec.gsp.unified.listener;

/**
 * The end of a unified (H5 or platform) payment.
 */
public interface UnifiedPayCallback {

	void onSuccess();

	void onError(Exception e);
}
