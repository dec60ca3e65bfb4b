package com.obtatec.gncustomerservice.aidl.server;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The customer-service app's statistics service: the user-improvement setting.
 */
public interface IStatisticsInterface extends IInterface {
    boolean getUserImprovementState() throws RemoteException;

    boolean setUserImprovementState(boolean state) throws RemoteException;

    /**
     * The service side; asInterface gives the caller its interface from the bound binder (in this
     * process only).
     */
    abstract class Stub extends Binder implements IStatisticsInterface {
        public static IStatisticsInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface("com.obtatec.gncustomerservice.aidl.server.IStatisticsInterface");
            return iInterface instanceof IStatisticsInterface ? (IStatisticsInterface) iInterface : null;
        }
    }
}
