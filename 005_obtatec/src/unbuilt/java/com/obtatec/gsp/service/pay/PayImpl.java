/*
 * Lazily created singleton implementing IPay whose three pay overloads forward straight to
 * mGNPayUtil; the two overloads without a headIcon pass null in its place.
 */
package com.obtatec.gsp.service.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.obtatec.pay.gsp.PayCallback;

public class PayImpl implements IPay {
    private static PayImpl sInstance = null;
    /**
     * Synchronized on the class, so concurrent first calls still create only one instance.
     */
    public static synchronized IPay getInstance() {
        if(null == sInstance) {
            if(null == sInstance) {
                sInstance = new PayImpl();
            }
        }
        return sInstance;
    }

    public void pay(Activity activity, String orderInfo, PayCallback payCallBack , int fromConfig){
        mGNPayUtil.pay(activity, orderInfo, payCallBack, fromConfig, null);
    }
    /**
     * Same as the first overload but also forwards the queryOrder intent.
     */
    public void pay(Activity activity,String orderInfo,Intent queryOrder,PayCallback payCallBack , int fromConfig){
        mGNPayUtil.pay(activity, orderInfo, queryOrder, payCallBack, fromConfig, null);
    }
    public void pay(Activity activity, String orderInfo, PayCallback payCallBack , int fromConfig, Bitmap headIcon){
        mGNPayUtil.pay(activity, orderInfo, payCallBack, fromConfig, headIcon);
    }
}
