/*
 * Public entry point that picks the environment at init and routes each call to the matching
 * channel. In cloud mode it registers a CloudEventReceiver and sends requests as app broadcasts,
 * handing callbacks to the receiver for the replies; those calls return early in any other mode.
 * The listener setters and result senders instead use the shared RemoteMessenger from experience
 * mode and skip the environment check. init must run before the cloud calls, since they need
 * appContext and the receiver.
 */
package com.caldalor.interflowsdk;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

public class SWInterflow {
    private static final String TAG = "SWInterflow";

    private static int environment = SWEnvironment.ENVIRONMENT_DEFAULT;

    private static CloudEventReceiver receiver;
    /**
     * Created eagerly and shared with SWInterflowExp, so experience events can arrive before init
     * or without it.
     */
    static RemoteMessenger messenger = new RemoteMessenger();

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();

        // Runs a shell command, so init may block. SWInterflowExp.init must run first for
        // experience mode to be chosen.
        environment = SWEnvironment.detectEnvironment();
        if (environment == SWEnvironment.ENVIRONMENT_CLOUD) {
            registerReceiver(context);
        }

        Logger.logWarnTagged(TAG, "initEnvironment: " + environment);
        ContextLogger.forContext(context.getApplicationContext()).setEnabled(false);
        ContextLogger.forContext(context).log("current Environment: " + environment);
    }

    public static int getEnvironment() {
        Logger.logInfo(TAG, "getEnvironment: " + environment);
        return environment;
    }

    public static void cloudLogin(CloudLoginCallback callback) {
        if (environment != SWEnvironment.ENVIRONMENT_CLOUD) {
            Logger.logErrorTagged(TAG, "cloudLogin ignore: environment is " + environment);
            return;
        }

        Logger.logInfo(TAG, "cloudLogin");
        // A token stored by an earlier login result answers the callback synchronously with no
        // broadcast.
        if (TextUtils.isEmpty(AppBroadcaster.getLoginToken())) {
            AppBroadcaster.sendCloudLogin(appContext);
            // Without a receiver the request is still sent, but the reply reaches no callback.
            if (receiver != null) {
                receiver.setCloudLoginCallback(callback);
            }
        } else {
            if (callback != null) {
                callback.onCloudLoginResult(AppBroadcaster.getLoginToken());
            }
        }
    }

    public static void cloudPay(String order, CloudPayCallback callback) {
        if (environment != SWEnvironment.ENVIRONMENT_CLOUD) {
            Logger.logErrorTagged(TAG, "cloudPay ignore: environment is " + environment);
            return;
        }

        Logger.logDebugTagged(TAG, "cloudPay orderInfo: " + order);
        // Each call replaces the pay callback, so only the latest one receives results, including
        // results for earlier orders.
        AppBroadcaster.sendCloudPay(appContext, order);
        if (receiver != null) {
            receiver.setCloudPayCallback(callback);
        }
    }

    public static void clearCloudPayCallback() {
        if (environment != SWEnvironment.ENVIRONMENT_CLOUD) {
            Logger.logErrorTagged(TAG, "cloudPay ignore: environment is " + environment);
            return;
        }

        if (receiver != null) {
            // Stops pay results from arriving, since the receiver otherwise keeps the pay callback
            // after each result.
            receiver.setCloudPayCallback(null);
        }
    }

    public static void cloudCustom(String customInfo) {
        if (environment != SWEnvironment.ENVIRONMENT_CLOUD) {
            Logger.logWarn("cloudPay ignore: environment is " + environment);
            return;
        }

        Logger.logDebug("cloudCustom customInfo: " + customInfo);
        AppBroadcaster.sendCloudCustom(appContext, customInfo);
    }

    public static void setOnNativeCustomListener(OnNativeCustomListener listener) {
        if (environment != SWEnvironment.ENVIRONMENT_CLOUD) {
            Logger.logErrorTagged(TAG, "cloudPay ignore: environment is " + environment);
            return;
        }

        if (receiver != null) {
            receiver.setOnNativeCustomListener(listener);
        }
    }

    /**
     * Works in any environment; the messenger holds the listener until release.
     */
    public static void setOnPayListener(OnCloudPayListener listener) {
        messenger.setPayListener(listener);
    }

    public static void setOnCustomListener(OnCloudCustomListener listener) {
        messenger.setCustomListener(listener);
    }

    public static void sendPayResultToCloud(String resultJson) {
        messenger.sendPayResult(resultJson);
    }

    public static void sendCustomResultToCloud(String resultJson) {
        messenger.sendCustomResult(resultJson);
    }

    public static void release() {
        Logger.logWarnTagged(TAG, "release");
        // After this, every cloud call returns early until init runs again.
        environment = SWEnvironment.ENVIRONMENT_DEFAULT;
        messenger.release();
        // appContext is null if init never ran, but it is only used when a receiver exists, and a
        // receiver exists only after init.
        SWInterflow.unregisterReceiver(appContext);
    }

    @SuppressWarnings({"deprecation", "RedundantSuppression"})
    private static void registerReceiver(Context context) {
        if (receiver == null) {
            receiver = new CloudEventReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(CloudEventReceiver.ACTION_INTERFLOW_MESSAGE);
            // Registered on the application context, the same context release later passes to
            // unregister.
            context.getApplicationContext().registerReceiver(receiver, filter);
        }
    }

    private static void unregisterReceiver(Context context) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver.release();
            // Cleared so a later init registers a fresh receiver.
            receiver = null;
        }
    }
}
