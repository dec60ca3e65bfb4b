package com.obtatec.gsp.unified;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.obtatec.gsp.GnEType;
import com.obtatec.gsp.service.GnCommplatformImplForBase;
import com.obtatec.gsp.unified.listener.UnifiedPayCallback;
import com.obtatec.pay.gsp.PayCallback;

/**
 * The platform's unified payment for the game SDK: init and pay go through the platform
 * (GnCommplatformImplForBase); the pay result code "9000" is a payment, any other a failure.
 */
public class UnifiedPaymentPlatform {
    private static final String PAY_SUCCESS = "9000";
    private static final int GAME_PAY_TYPE = 1;
    private static UnifiedPaymentPlatform sInstance;
    private final GnCommplatformImplForBase platform;

    private UnifiedPaymentPlatform(Context context) {
        platform = (GnCommplatformImplForBase) GnCommplatformImplForBase.getInstance(context);
    }

    public static synchronized UnifiedPaymentPlatform getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UnifiedPaymentPlatform(context.getApplicationContext());
        }
        return sInstance;
    }

    public void init(Context context, GnEType type, String apiKey) {
        platform.initUnifiedPaymentPlatform(context, type, apiKey);
    }

    /** Pays the order whose creation answer the bundle holds as "order_response_info". */
    public void pay(Activity activity, Bundle payBundle, final UnifiedPayCallback callback) {
        platform.pay(activity, payBundle.getString("order_response_info"), payBundle, new PayCallback() {
            @Override
            public void payEnd(String stateCode) {
                if (PAY_SUCCESS.equals(stateCode)) {
                    callback.onSuccess();
                } else {
                    callback.onError(new Exception("pay result " + stateCode));
                }
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        }, GAME_PAY_TYPE);
    }
}
