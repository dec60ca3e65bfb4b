package com.obtatec.gsp;

import android.app.Activity;
import android.os.Bundle;

import com.obtatec.gsp.service.GnCommplatformImplForBase;
import com.obtatec.gsp.util.GnLogUtil;
import com.obtatec.pay.gsp.PayCallback;

/**
 * Pays an order through the platform for the activity set last. mGspFlag is the pay type handed
 * to the platform: 1 a game (default), 2 standalone, 3 custom channel, 7 standalone by trade data.
 */
public class AmigoPayer {
	public int mGspFlag = 1;
	private Activity mActivity;

	public AmigoPayer(Activity activity) {
		mActivity = activity;
	}

	public void setActivity(Activity activity) {
		mActivity = activity;
	}

	public void pay(GnOrderInfo gnOrderInfo, MyPayCallback callback) {
		pay(gnOrderInfo, callback, null);
	}

	public void pay(GnOrderInfo gnOrderInfo, MyPayCallback callback, Bundle extra) {
		String orderInfo;
		try {
			orderInfo = gnOrderInfo.getOrderInfo();
		} catch (org.json.JSONException e) {
			callback.onError(e);
			return;
		}
		platform().pay(mActivity, orderInfo, extra, callback, mGspFlag);
	}

	public void pay(String orderInfo, MyPayCallback callback) {
		platform().pay(mActivity, orderInfo, callback, mGspFlag);
	}

	/** Pays without checking first that the platform app is installed. */
	public void payNotCheck(String orderInfo, MyPayCallback callback) {
		platform().payNotCheck(mActivity, orderInfo, callback, mGspFlag);
	}

	/** The host's onResume: nothing is pending here, results come through the callback. */
	public void onResume() {
	}

	private GnCommplatformImplForBase platform() {
		return (GnCommplatformImplForBase) GnCommplatformImplForBase.getInstance(mActivity);
	}

	/**
	 * The host's pay callback; payEnd gets the result code, an error is reported as a failed pay.
	 */
	public static class MyPayCallback implements PayCallback {

		@Override
		public void payEnd(String stateCode) {
			GnLogUtil.i("payEnd:" + stateCode);
		}

		@Override
		public void onError(Exception e) {
			GnLogUtil.w("pay error:" + e);
			payEnd("-1");
		}
	}
}
