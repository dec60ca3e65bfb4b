package com.obtatec.account.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

/**
 * The platform app's (com.obtatec.gsp) account binder interface, as AccountImpl and
 * GetAmigoTokenTask call it. A Stub hands itself out through queryLocalInterface.
 */
public interface GSPAccountInterface extends IInterface {
    String getInfo(String appId) throws RemoteException;

    Map getBIInfo(String appId) throws RemoteException;

    String getGoldCoin(String appId) throws RemoteException;

    String getPresentEvent(String appId, String timestamp) throws RemoteException;

    boolean isAccountLogin(String appId) throws RemoteException;

    /** The service side: a Binder that is the interface. */
    abstract class Stub extends Binder implements GSPAccountInterface {
        private static final String DESCRIPTOR = "com.obtatec.account.aidl.GSPAccountInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static GSPAccountInterface asInterface(IBinder binder) {
            return binder == null ? null : (GSPAccountInterface) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
