/*
 * Receives binding callbacks for the customer service and keeps the resulting AIDL proxy in the
 * static ServiceImprovementChecker.service field, clearing it on disconnect. Both callbacks hold
 * the owning checker's lock, so they cannot interleave with that checker's bind, unbind and query
 * steps, which take the same lock.
 */
package com.zaltavia.statistics.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.obtatec.gncustomerservice.aidl.server.IStatisticsInterface;
import com.zaltavia.statistics.util.SdkLogger;

/**
 * 反向客服服务连接服务类
 */
class CustomerServiceConnection implements ServiceConnection{
    final ServiceImprovementChecker owner;

    CustomerServiceConnection(ServiceImprovementChecker checker) {
        owner = checker;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (owner.lock) {
            // With the proxy nulled, the next getImprovementState call sees the service as unbound
            // and rebinds instead of calling a dead binder.
            ServiceImprovementChecker.service = null;
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        synchronized (owner.lock) {
            SdkLogger.debug(ServiceImprovementChecker.TAG, SdkLogger.formatCallerTag("onServiceConnected") + "customer service bind success!");
            ServiceImprovementChecker.service = IStatisticsInterface.Stub.asInterface(service);
        }
    }
}
