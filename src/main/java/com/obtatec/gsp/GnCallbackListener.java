package com.obtatec.gsp;

/**
 * Callback of a background command: a result code ({@link com.obtatec.gsp.result.GnResultCode})
 * and a value. A destroyed listener is no longer called back.
 */
public abstract class GnCallbackListener<T> {

	public abstract void callback(int resultCode, T result);

	public boolean isDestroy() {
		return false;
	}
}
