/*
 * Gets the user-improvement state over an AIDL interface from a bound service. The constructor
 * starts an asynchronous bind, and CustomerServiceConnection later fills the static service proxy.
 * Until the proxy arrives, each query rebinds and returns false; a failed remote call drops the
 * proxy and unbinds, so the next query rebinds. The lock object is shared with the connection
 * callbacks.
 */
package com.zaltavia.statistics.core;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;

import java.util.List;

import com.obtatec.gncustomerservice.aidl.server.IStatisticsInterface;
import com.zaltavia.statistics.util.SdkLogger;

/**
 * 反向通过Service反向获取用户体验信息
 *
 */
public class ServiceImprovementChecker extends ImprovementChecker {
    protected static final String TAG = "c";
    Object lock = new Object();
    /**
     * Static, so the proxy is shared across instances and written by the connection callbacks.
     */
    static IStatisticsInterface service;

    /**
     * Field initializers run before the constructor body, so connection already exists when the
     * constructor calls bindService.
     */
    private ServiceConnection connection = new CustomerServiceConnection(this);

    public ServiceImprovementChecker(Context context) {
        super(context);
        bindService();
    }

    private boolean isServiceUnbound() {
        if (service == null) {
            return true;
        }
        return false;
    }

    private void bindService() {
        synchronized (lock) {
            try {
                SdkLogger.debug(TAG, "Thread " + Thread.currentThread().getId() + " bindIStatisticsService ");
                // Resolved by the interface's class name, then bound to the providing package.
                Intent intent = new Intent(IStatisticsInterface.class.getName());
                List<ResolveInfo> infos = context.getPackageManager().queryIntentServices(intent, 0);
                // With no match, the intent keeps no package and is bound as it is; when several
                // services match, the first one wins.
                if (infos != null && !infos.isEmpty() && infos.get(0).serviceInfo != null) {
                    intent.setPackage(infos.get(0).serviceInfo.packageName);
                }
                context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                SdkLogger.debug(TAG, SdkLogger.formatCallerTag("bindIStatisticsService") + e.toString());
            }
        }
    }

    private void unbindService() {
        synchronized (lock) {
            try {
                SdkLogger.debug(TAG, "unbindIStatisticsService");
                // Cleared before unbinding, because onServiceDisconnected is not delivered for an
                // explicit unbind.
                service = null;
                context.unbindService(connection);
            } catch (Exception e) {
                SdkLogger.debug(TAG, SdkLogger.formatCallerTag("unbindIStatisticsService") + e.toString());
            }
        }
    }

    @Override
    protected boolean getImprovementState() {
        try {
            synchronized (lock) {
                if (!isServiceUnbound()) {
                    return service.getUserImprovementState();
                } else {
                    // Binding completes asynchronously, so this call still returns false; a later
                    // query can use the proxy once onServiceConnected has run.
                    bindService();
                    SdkLogger.error(TAG, "getImprovementStateFromCustomerService() sIStatisticsInterface is null");
                }
            }
        } catch (Exception e) {
            SdkLogger.errorWithThrowable(TAG, "getImprovementStateFromCustomerService ", e);
            unbindService();
        }
        return false;
    }

}
