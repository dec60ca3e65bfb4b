/*
 * A singleton IPay whose three pay overloads all forward to sGNPayUtil.pay with the same activity,
 * trade number, callback and request code.
 */
package com.obtatec.gsp.service.pay;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.obtatec.pay.gsp.PayCallback;

public class PayImpl implements IPay {
	private static PayImpl sInstance = new PayImpl();

	public static synchronized IPay getInstance() {
		return sInstance;
	}

	public void pay(Activity activity, String tradeNo, PayCallback gionee, int requestCode) {
		// With no bitmap here, null fills that argument; the Bundle overload also passes null and
		// adds userDefineParam.
		sGNPayUtil.pay(activity, tradeNo, gionee, requestCode, null);
	}

	public void pay(Activity activity, String tradeNo, Bundle userDefineParam, PayCallback gionee, int requestCode) {
		sGNPayUtil.pay(activity, tradeNo, gionee, requestCode, null, userDefineParam);
	}

	public void pay(Activity activity, String tradeNo, PayCallback gionee, int requestCode, Bitmap bitmap) {
		sGNPayUtil.pay(activity, tradeNo, gionee, requestCode, bitmap);
	}

}
