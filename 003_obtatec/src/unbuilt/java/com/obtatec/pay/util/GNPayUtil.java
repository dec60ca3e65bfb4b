/*
 * Binds to the one service that answers the IGnPay action and runs each payment request through it
 * on a worker thread. pay starts the binding, then a background thread waits on the shared lock
 * until the connection callback stores the remote interface and notifies it. The thread turns the
 * optional icon into PNG bytes and registers a callback with the service. The service then asks
 * this client to start the payment activity and later reports payEnd, which goes on to the
 * caller's PayCallback. A busy flag and its start time, shared by the thread, the connection and
 * the remote callback, block new payments for 45 seconds once the service has asked for an
 * activity but not yet reported an end.
 */
package com.obtatec.pay.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.obtatec.gsp.common.GnCommonConfig;
import com.obtatec.gsp.util.GnCommonUtil;
import com.obtatec.gsp.util.GnLogUtil;
import com.obtatec.pay.gsp.IGnPay;
import com.obtatec.pay.gsp.IGnPayCallback;
import com.obtatec.pay.gsp.PayCallback;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class GNPayUtil {

    private final static String TAG = "GNPayUtil";
    private final static String BITMAP_ICON_EXTRA = "icon";
    /**
     * Upper bound in bytes on the PNG-encoded icon; a larger icon ends the payment with code 4004.
     */
    private final static int ICON_TOO_LARGE = 337901;
    public static final String RESULT_CODE_ICON_TOO_LARGE_EXCETION = "4004";
    /**
     * Set on connect and cleared on disconnect; the worker thread waits on lock while it is null.
     */
    private IGnPay gnPay;
    /**
     * Monitor shared by the connection callback and the worker thread for the connect handshake.
     */
    private Integer lock = 0;
    private static GNPayUtil sGNPayUtil = new GNPayUtil();

    /**
     * True from the service's startActivity request until payEnd, connect or disconnect; while set
     * and under 45 seconds old, new payments get -10002.
     */
    private boolean mResultCodeActionExecutedError;
    /**
     * Time of the most recent callback registration; the 45-second window is measured from here.
     */
    private long mResultCodeActionExecutedErrorStartTime = 0;

    private GNPayUtil() {
    }

    public static GNPayUtil getInstance() {
        return sGNPayUtil;
    }

    /**
     * Encodes at PNG quality 100; a null bitmap or any exception gives null, which pay treats as
     * no icon.
     */
    public byte[] bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap == null) {
                return null;
            }
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            return baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns at once; the outcome reaches payCallBack later, from the worker thread or the remote
     * callback.
     */
    public void pay(Activity activity, String orderInfo, PayCallback payCallBack, int type, Bitmap icon, Bundle bundlePara) {
        Log.i(TAG, "---pay---orderInfo=" + orderInfo);
        try {
            // Binding is asynchronous. A failure ends the payment here only if no earlier
            // connection left gnPay set; otherwise the existing interface is reused.
            bindAccount(activity);
        } catch (Exception e) {
            e.printStackTrace();
            if (gnPay == null) {
                payCallBack.payEnd("-10005");
                return;
            }
        }
        // Runs off the caller's thread because it may block until the service connects.
        new Thread(new Runnable() {
            public void run() {
                try {
                    // Wait until the pay service is connected
                    synchronized (lock) {
                        // If already connected the wait is skipped; otherwise onServiceConnected
                        // sets gnPay and notifies.
                        if (gnPay == null) {
                            lock.wait();
                        }
                    }

                    final byte[] iconBytes = bitmap2Bytes(icon);
                    // Example: a 400000-byte PNG exceeds 337901, so the caller gets 4004 and the
                    // thrown exception is caught below and only logged.
                    if (iconBytes != null && iconBytes.length > 0 && iconBytes.length > ICON_TOO_LARGE) {
                        payCallBack.payEnd(RESULT_CODE_ICON_TOO_LARGE_EXCETION);
                        throw new GNIconTooLargeException("icon 图标太大,图片尺寸建议96*96，图片大小不超过200kb");
                    }
                    // Example: flag set and registration 30000 ms ago gives -10002; at 50000 ms
                    // the flag is cleared and the payment goes ahead.
                    final long tempWaitTime = System.currentTimeMillis() - mResultCodeActionExecutedErrorStartTime;

                    if (mResultCodeActionExecutedError) {
                        if (tempWaitTime < 45 * 1000) {
                            Log.i(TAG, "支付服务正在运行中，请稍后再试" + "---tempWaitTime=" + tempWaitTime + ",mResultCodeActionExecutedErrorStartTime="
                                    + mResultCodeActionExecutedErrorStartTime);
                            payCallBack.payEnd("-10002");
                            return;
                        } else {
                            Log.d(TAG, "允许继续支付，超时处理" + ",tempWaitTime=" + tempWaitTime + ",mResultCodeActionExecutedErrorStartTime="
                                    + mResultCodeActionExecutedErrorStartTime);
                            mResultCodeActionExecutedError = false;
                        }
                    }
                    // Restarts the window for this attempt before the service can call back.
                    mResultCodeActionExecutedErrorStartTime = System.currentTimeMillis();
                    gnPay.registerCallback(new IGnPayCallback.Stub() {

                        public void startActivity(int iCallingPid, String action) throws RemoteException {

                            Log.i(TAG, "startActivity ----iCallingPid=" + iCallingPid + ",action=" + action + ",orderInfo=" + orderInfo);
                            mResultCodeActionExecutedError = true;
                            Intent intent = new Intent(action);
                            // The caller's bundle, if given, is extended in place with the keys
                            // below.
                            Bundle bundle = bundlePara;
                            if (GnCommonUtil.isNull(bundle)) {
                                bundle = new Bundle();
                            }
                            try {
                                bundle.putString("GnEType", GnCommonConfig.sGnEType.toString());
                                bundle.putString("a", GnCommonConfig.sAppId);
                                bundle.putInt("CallingPid", iCallingPid);
                                intent.putExtras(bundle);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The activity opens in a new task, and any existing task for it is
                            // cleared.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra("order", orderInfo);
                            intent.putExtra("packageName", activity.getPackageName());
                            // The icon extra is added only when encoding produced bytes.
                            if (iconBytes != null && iconBytes.length > 0)
                                intent.putExtra(BITMAP_ICON_EXTRA, iconBytes);
                            activity.startActivity(intent);
                            Log.i(TAG, "orderInfo---" + orderInfo);
                            Log.i(TAG, "start activity with flag new task");

                        }

                        public void payEnd(String stateCode) throws RemoteException {

                            Log.i(TAG, "payEnd ----stateCode----" + stateCode);
                            // Cleared before forwarding so the caller can start another payment
                            // from inside its own callback.
                            mResultCodeActionExecutedError = false;
                            payCallBack.payEnd(stateCode);
                        }
                    }, type);
                } catch (Exception e) {
                    Log.i(TAG, "Exception------" + e.getMessage());
                    e.printStackTrace();
                }

            }
        }).start();

    }

    /**
     * Without a bundle, startActivity builds a fresh one for the extras.
     */
    public void pay(Activity activity, String orderInfo, PayCallback payCallBack, int type, Bitmap icon) {
        pay(activity, orderInfo, payCallBack, type, icon, null);
    }

    private ServiceConnection mAlixPayConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName className, IBinder service) {
            // Holding lock while setting gnPay and notifying makes sure the waiting thread sees
            // the interface when it wakes.
            synchronized (lock) {
                gnPay = IGnPay.Stub.asInterface(service);
                mResultCodeActionExecutedError = false;
                Log.i(TAG, "onServiceConnected");
                lock.notify();
            }
        }

        /**
         * 在连接丢失的时候调用，例如 service 进程崩溃的时候，当客户端主动解除绑定的时候不会调用该方法。
         */
        public void onServiceDisconnected(ComponentName className) {
            // With gnPay null, the next pay thread waits for a new connection.
            mResultCodeActionExecutedError = false;
            gnPay = null;
        }
    };

    /**
     * 绑定服务
     * 
     * @param context
     * @throws Exception
     */
    private void bindAccount(Context context) throws Exception {
        GnLogUtil.i("---开始绑定支付");
        PackageManager pm = context.getPackageManager();
        Intent implicitIntent = new Intent(IGnPay.class.getName());
        List<ResolveInfo> resolveInfos = pm.queryIntentServices(implicitIntent, 0);
        // Exactly one matching service is required; none or several throws, so the bind targets
        // one explicit component.
        if (resolveInfos == null || resolveInfos.size() != 1) {
            throw new Exception("pay service not found");
        }
        ResolveInfo serviceInfo = resolveInfos.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);
        Intent iapIntent = new Intent();
        iapIntent.setComponent(component);
        // The application context keeps the binding from being tied to the calling activity's
        // lifetime.
        if (!context.getApplicationContext().bindService(iapIntent, mAlixPayConnection, Context.BIND_AUTO_CREATE)) {
            throw new Exception("bind pay service failed");
        }
    }


    /**
     * Thrown on the worker thread after code 4004 has already been sent; caught and logged there.
     */
    public static class GNIconTooLargeException extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public GNIconTooLargeException(String detailMessage) {
            super(detailMessage);
        }

    }

}
