/*
 * Routes a payment to one of three paths: a CP payer handler when GNPayByCPPayer accepts the
 * order, an activity-based flow when GNPayByStartActivity returns a non-empty action for the type,
 * or else a bound IGnPay service in the com.obtatec.gsp package. For the service path, pay binds
 * the service and starts a thread that waits on the shared lock until onServiceConnected stores
 * the binder. The thread then picks a channel ID and registers an IGnPayCallback that opens the
 * activity the service asks for and passes the final state code to the caller's PayCallback. A
 * receiver, registered again on each non-CP pay call, starts a WeChat payment when a
 * waiting-for-CP-payment broadcast arrives.
 */
package com.obtatec.pay.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.obtatec.gsp.common.GnCommonConfig;
import com.obtatec.gsp.cppayer.wechat.WechatPayerSDK;
import com.obtatec.gsp.util.GnCommonUtil;
import com.obtatec.gsp.util.GnLogUtil;
import com.obtatec.gsp.util.GnUtils;
import com.obtatec.gsp.util.WriteApkcomment;
import com.obtatec.pay.gsp.IGnPay;
import com.obtatec.pay.gsp.IGnPayCallback;
import com.obtatec.pay.gsp.PayCallback;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;

public class GNPayUtil {

    private static final String TAG = "GNPayUtil";

    /**
     * Fallback channel used when the activity is gone or the APK comment yields no channel.
     */
    private static final String DEFAULT_CHANNEL = "W00000";

    /**
     * Eagerly created singleton, so all callers share gnPay, wRActivity, the lock and the
     * receiver.
     */
    private static GNPayUtil sGNPayUtil = new GNPayUtil();
    private GNPayUtil() {
    }

    public static GNPayUtil getInstance() {
        return sGNPayUtil;
    }

    /**
     * Monitor shared by onServiceConnected and the pay thread; the thread waits on it while gnPay
     * is null and the connection callback notifies it.
     */
    private Integer lock = Integer.valueOf(0);

    private IGnPay gnPay;
    /**
     * Held weakly so a pending payment does not keep the caller's activity alive; every use
     * re-reads it and checks for null.
     */
    private WeakReference<Activity> wRActivity;

    private ServiceConnection mPayConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Elapsed time since pay stamped sGetOrderTime just before binding.
            GnLogUtil.d("GSPSDK", "支付sdk内部绑定钱包服务耗时---->" + (System.currentTimeMillis() - sGetOrderTime));
            gnPay = IGnPay.Stub.asInterface(service);
            GnLogUtil.i(TAG, "onServiceConnected");
            synchronized(lock) {
                lock.notify();
            }
        }
        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Cleared so a later pay thread sees no service and waits for a new connection.
            gnPay = null;
        }
    };
    private static long sGetOrderTime = 0;
    private void bindPay(Context context) throws Exception{
        GnLogUtil.i("---开始绑定支付");
        // The action is the interface's full class name, and setPackage makes the intent explicit,
        // which Android requires for bindService.
        Intent intent = new Intent(IGnPay.class.getName());
        intent.setPackage("com.obtatec.gsp");
        // Binds through the application context so the binding is not tied to the activity; a
        // false result becomes an exception that pay reports as -10005.
        if (!context.getApplicationContext().bindService(intent, mPayConnection, Context.BIND_AUTO_CREATE)) {
            throw new Exception("bind pay service failed");
        }
    }

    public void unBindPay(Context context) {
        try {
            GnLogUtil.i("---解绑支付");
            gnPay = null;
            // unbindService throws when the connection is not bound; that case is caught and only
            // logged.
            context.getApplicationContext().unbindService(mPayConnection);
        } catch (Exception e) {
            GnLogUtil.i("---解除支付异常：" + e);
        }
    }


    public void pay(final Activity activity, final String orderInfo, final PayCallback payCallBack, final int type, Bitmap mPlatformIcon) {
        pay(activity, orderInfo, payCallBack, type, mPlatformIcon, null);
    }

    public void pay(final Activity activity, final String orderInfo, final PayCallback payCallBack, final int type, Bitmap mPlatformIcon, final Bundle bundlePara) {
        // The CP payer check comes first, so orders it accepts neither register the receiver nor
        // touch the service.
        if(GNPayByCPPayer.isCPPayer(activity, orderInfo)) {
            GNPayByCPPayer.getInstance().pay(activity, orderInfo, payCallBack);
            return ;
        }
        // Registered before the activity-based check, so both that path and the service path can
        // receive CP payment broadcasts.
        registerReceiver(activity);
        String action = GNPayByStartActivity.getAction(activity, type);
        // An empty action means no activity-based flow exists for this type.
        if(!"".equals(action)) {
            GNPayByStartActivity.getInstance().pay(activity, orderInfo, payCallBack, action, mPlatformIcon, bundlePara);
            return ;
        }
        this.wRActivity = new WeakReference<Activity>(activity);

        GnLogUtil.i(TAG, "---pay---orderInfo=" + orderInfo);
        sGetOrderTime = 0;
        // Read by onServiceConnected to log how long binding took.
        sGetOrderTime = System.currentTimeMillis();
        try {
            bindPay(activity);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // A bind failure ends the payment with -10005, the same code the pay thread uses;
                // an exception from the callback itself is only logged.
                payCallBack.payEnd("-10005");
            } catch (Exception e1) {
                GnLogUtil.w("支付sdk异常：" + e1);
            }
            return ;
        }

        Runnable payRunable = new Runnable(){
            @Override
            public void run() {

                try {
                    // Checking gnPay inside the monitor that onServiceConnected notifies on means
                    // a connection that is already set skips the wait.
                    synchronized (lock) {
                        if (gnPay == null) {
                            lock.wait();
                        }
                    }
                    String tempChannel = "";
                    Activity currentActivity = wRActivity.get();
                    // Channel rule: a dead activity gives DEFAULT_CHANNEL; otherwise the channel
                    // read from the APK comment, or DEFAULT_CHANNEL when that read gives nothing.
                    boolean isNull = GnCommonUtil.isNull(currentActivity);
                    if (isNull) {
                        tempChannel = DEFAULT_CHANNEL;
                        GnLogUtil.i(TAG, "currentActivity is null,渠道号设置为默认值:" + tempChannel);
                    }else {
                        String channle = WriteApkcomment.readApkComentInfo(currentActivity);
                        GnLogUtil.d("读取apk的渠道号是:"+channle);
                        if (GnUtils.isNotNull(channle)){
                            tempChannel = channle;
                        }else {
                            tempChannel = DEFAULT_CHANNEL;
                        }
                    }
                    GnLogUtil.d("渠道号tempChannel是:"+tempChannel);
                    // Final copy so the anonymous callback below can capture it.
                    final String tempChannel1 = tempChannel;
                    // The payment type is passed to the service together with the callback.
                    gnPay.registerCallback(new IGnPayCallback.Stub() {

                        @Override
                        public void startActivity(int iCallingPid,String action) throws RemoteException {
                            GnLogUtil.i(TAG, "startActivity ----iCallingPid=" + iCallingPid + ",action=" + action + ",orderInfo=" + orderInfo);
                            Activity currentActivity = wRActivity.get();
                            if(GnCommonUtil.isNull(currentActivity)) {
                                GnLogUtil.i(TAG, "currentActivity is null,return");
                                // Goes through this callback's own payEnd, so the caller still
                                // gets a result code when the activity has finished.
                                payEnd(GnCommonConfig.RESULT_CODE_ACTIVITY_FINISH_EXCETION);
                                return ;
                            }
                            Intent intent = new Intent(action);
                            Bundle extras = null;
                            // A caller-supplied bundle is used directly and gains the keys put
                            // below.
                            if(!GnCommonUtil.isNull(bundlePara)) {
                                extras = bundlePara;
                            } else {
                                extras = new Bundle();
                            }
                            try {
                                extras.putString("GnEType", GnCommonConfig.sGnEType.toString());
                                extras.putString("a", GnCommonConfig.sAppId);
                                extras.putInt("CallingPid", iCallingPid);
                                intent.putExtras(extras);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // NEW_TASK together with CLEAR_TASK starts the target in a task
                            // cleared of any activities it held.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra("order", orderInfo);
                            // Sends the resolved channel, with use_cp_channel set to "1", along
                            // with the order.
                            intent.putExtra("cp_channel_id", tempChannel1);
                            intent.putExtra("use_cp_channel", "1");
                            intent.putExtra("packageName", currentActivity.getPackageName());
                            GnLogUtil.i(TAG, "intent.getExtras()=" + intent.getExtras());
                            currentActivity.startActivity(intent);
                            GnLogUtil.i(TAG, "orderInfo---" + orderInfo);
                            GnLogUtil.i(TAG, "start activity with flag new task");
                        }

                        @Override
                        public void payEnd(String stateCode) throws RemoteException {
                            GnLogUtil.i(TAG, "payEnd ----stateCode----" + stateCode);
                            // The caller is notified first; the activity check after it only logs.
                            payCallBack.payEnd(stateCode);
                            Activity currentActivity = wRActivity.get();
                            if(GnCommonUtil.isNull(currentActivity)) {
                                GnLogUtil.i(TAG, "currentActivity is null,payEnd");
                                return ;
                            }
                        }
                    }, type);

                } catch (Exception e) {
                    // Any failure here, such as an interrupted wait or a RemoteException, ends the
                    // payment with -10005.
                    GnLogUtil.w("支付sdk异常：" + e);
                    try {
                        payCallBack.payEnd("-10005");
                    } catch (Exception e1) {
                        GnLogUtil.w("支付sdk异常：" + e1);
                    }
                }

            }
        };
        // The wait for the binding runs on its own thread so pay returns without blocking the
        // calling thread.
        Thread payThread = new Thread(payRunable);
        payThread.start();
    }

    /**
     * Unchecked exception that carries only a message.
     */
    public static class GNIconTooLargeException extends RuntimeException {

        private static final long serialVersionUID = 1L;

        public GNIconTooLargeException(String message) {
            super(message);
        }

    }


    private void compatible() {
        // Does nothing on devices where isGionee returns true.
        if(GnCommonUtil.isGionee()) {
            return ;
        }
        Activity currentActivity = wRActivity.get();
        try {
            // First tries to start TempActivity by its action name.
            Intent intent = new Intent("com.obtatec.gsp.pay.components.activities.TempActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            currentActivity.startActivity(intent);
        } catch (Exception e) {
            GnLogUtil.e(TAG, "---pay---=" + e);
            try {
                GnLogUtil.e(TAG, "当前gsp版本:" + GnCommonUtil.getVersionName(currentActivity, "com.obtatec.gsp") +",切换为旧版本的启动方式");
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Fallback for gsp versions where the action launch throws: targets TempActivity
                // by explicit package and class name.
                intent.setComponent(new ComponentName("com.obtatec.gsp", "com.obtatec.pay.components.activities.TempActivity"));
                currentActivity.startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
                GnLogUtil.e(TAG, "---pay---=" + e1);
            }
        }
    }

    private void registerReceiver(Activity activity) {
        try {
            // Unregistering first keeps repeated pay calls from registering the same receiver
            // twice; when it was not registered the call throws and the message is logged.
            activity.unregisterReceiver(mCPPayBroadcastReceiver);
        } catch (Exception e) {
            GnLogUtil.w(e.getMessage());
        }
        try {
            // The action includes the caller's package, so an app receives only broadcasts for its
            // own package.
            IntentFilter intentFilter = new IntentFilter(getCPWaitingPayAction(activity));
            activity.registerReceiver(mCPPayBroadcastReceiver, intentFilter);
            GnLogUtil.i(TAG, "CPWatingPayBroadcastReceiver注册成功:" + activity.hashCode());
        } catch (Exception e) {
            GnLogUtil.w(e.getMessage());
        }
    }

    public static final String WAITING_FOR_CP_PAYMENT_PREFIX = "waiting_for_cp_payment_";

    public static String getCPWaitingPayAction(Activity activity) {
        // For package "com.example.app" this gives "waiting_for_cp_payment_com.example.app".
        return WAITING_FOR_CP_PAYMENT_PREFIX + activity.getPackageName();
    }

    private CPWatingPayBroadcastReceiver mCPPayBroadcastReceiver = new CPWatingPayBroadcastReceiver();

    private class CPWatingPayBroadcastReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String channel = intent.getStringExtra("channel");
            String tradeData = intent.getStringExtra("trade_data");
            GnLogUtil.i(TAG, "channel:" + channel);
            GnLogUtil.i(TAG, "tradeData:" + tradeData);
            // Only WeChat is handled; the constant-first equals also covers a missing channel
            // extra, which then falls through to the warning.
            if(GNPayByCPPayer.CP_WECHAT.equals(channel)){//微信支付
                new WechatPayerSDK(context).pay(tradeData);
                return;
            }
            GnLogUtil.w(TAG, "忽略不支持的支付渠道:" + channel);
        }
    }

    public byte[] bitmap2Bytes(Bitmap bitmap) {
        if(bitmap == null) {
            return null;
        }
        ByteArrayOutputStream MyBaos;
        try {
            MyBaos = new ByteArrayOutputStream();
            // PNG is lossless, so Android ignores the quality value of 100; a null bitmap or a
            // compress error returns null.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, MyBaos);
            return MyBaos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
