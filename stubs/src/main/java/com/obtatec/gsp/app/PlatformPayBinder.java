package com.obtatec.gsp.app;

import android.os.Process;
import android.os.RemoteException;

import com.obtatec.pay.gsp.IGnPay;
import com.obtatec.pay.gsp.IGnPayCallback;

/**
 * Stand-in for the platform app's pay service (IGnPay): a registered pay asks the SDK to open the
 * cashier (PlatformCashierActivity), which answers the pending pay. The cashier answers unpaid.
 */
public class PlatformPayBinder extends IGnPay.Stub {
    public static final String CASHIER_ACTION = "com.obtatec.gsp.app.CASHIER";
    private static volatile IGnPayCallback sPending;

    @Override
    public void registerCallback(IGnPayCallback callback, int versionCode) throws RemoteException {
        sPending = callback;
        callback.startActivity(Process.myPid(), CASHIER_ACTION);
    }

    @Override
    public void unregisterCallback(IGnPayCallback callback) {
        if (sPending == callback) {
            sPending = null;
        }
    }

    /** The pay waiting for the cashier's answer, or null. */
    public static IGnPayCallback pending() {
        return sPending;
    }

    /** Ends the pending pay with the code. */
    static void answer(String code) throws RemoteException {
        IGnPayCallback pending = sPending;
        sPending = null;
        if (pending != null) {
            pending.payEnd(code);
        }
    }
}
