/*
 * Binds to an account service exported by the "com.obtatec.gsp" package over AIDL and answers
 * account queries (login state, player id, phone number, token, gold coin, present event) through
 * one lazily created instance. The connection callback stores the remote proxy in a static field
 * and notifies a lock that checkIsBind waits on after requesting a bind. Most query methods call
 * checkIsBind first and then call the proxy. After a remote failure they unbind, which clears the
 * proxy, and several retry the bind and query once. Some calls run on new threads and report
 * through listeners, some of them posted back to the UI thread.
 */
package com.obtatec.gsp.service.account;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.RemoteException;

import com.obtatec.account.aidl.GSPAccountInterface;
import com.obtatec.gsp.GnException;
import com.obtatec.gsp.common.GnCommonConfig;
import com.obtatec.gsp.dao.GnSDKSharedPreferences;
import com.obtatec.gsp.service.GnCommplatformImplForBase;
import com.obtatec.gsp.service.account.sdk.listener.AmigoTokenListener;
import com.obtatec.gsp.service.account.sdk.listener.IGetPlayerIdListener;
import com.obtatec.gsp.service.account.sdk.listener.IGnCommonListener;
import com.obtatec.gsp.service.account.sdk.listener.IGnUiListener;
import com.obtatec.gsp.service.account.sdk.task.GetAmigoTokenTask;
import com.obtatec.gsp.service.activity.AssistActivity;
import com.obtatec.gsp.util.GnCommonUtil;
import com.obtatec.gsp.util.GnLogUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AccountImpl implements IAccount {

    /**
     * Built by the first getInstance call and reused afterwards, so the bind uses the context from
     * that first call.
     */
    private static AccountImpl sInstance = null;

    /**
     * Keys for Intent extras; loginAccount puts A_APP_ID, MODE, REQUEST_CODE and SHOW_NOTICE on
     * the intent for AssistActivity.
     */
    public final static String A_APP_ID = "a";
    public final static String PID = "pid";
    public final static String MODE = "mode";
    public final static int AUTO_LOGIN = 1;
    public static final String FOR_PAY_APP_ID = "app_id";
    public static final String FOR_PAY_PLAYER_ID = "playerId";
    public static final String REQUEST_CODE = "requestCode";
    public static final String SHOW_NOTICE = "showNotice";
    public class IntentGoalConstants {
        public static final String INTENT_GOAL = "intent_goal"; 
        public static final int GET_USING_NORMAL_ACCOUNTINFO = 1100; 
    }

    /**
     * Set in onServiceConnected and set to null on disconnect or in unBindAccount. Null means not
     * bound, so callers go through checkIsBind before using it.
     */
    public static GSPAccountInterface sGSPAccountInterface = null;
    protected ServiceConnection mServiceConnection;

    /**
     * The connection callback is created before bindAccount because bindService needs it. A bind
     * failure is only printed, so construction always succeeds, possibly with the proxy still
     * null.
     */
    private AccountImpl(Context context) {
        mServiceConnection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // mLock is a field initializer, so it exists before this constructor body runs.
                // Holding it while setting the proxy pairs this notify with the wait in
                // checkIsBind; notify wakes only one waiting thread.
                synchronized (mLock) {
                    GnLogUtil.e("---账号绑定成功 onServiceConnected");
                    sGSPAccountInterface = GSPAccountInterface.Stub.asInterface(binder);
                    mLock.notify();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Only clears the proxy; the next checkIsBind call starts a new bind.
                sGSPAccountInterface = null;
                GnLogUtil.e("---账号解除绑定 onServiceDisconnected");
            }
        };
        try {
            bindAccount(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Resolves the service by an action named after the AIDL interface, limited to the gsp
     * package. It binds only when exactly one service matches, so zero or several matches leave
     * nothing bound and throw nothing. The application context keeps the binding independent of
     * the passed Activity's lifetime.
     */
    private void bindAccount(Context context) throws Exception {
        GnLogUtil.i("---开始绑定账号");
        PackageManager pm = context.getPackageManager();
        Intent implicitIntent = new Intent(GSPAccountInterface.class.getName());
        implicitIntent.setPackage("com.obtatec.gsp");
        List<ResolveInfo> resolveInfos = pm.queryIntentServices(implicitIntent, 0);
        if (resolveInfos != null && resolveInfos.size() == 1) {
            ResolveInfo serviceInfo = resolveInfos.get(0);
            String packageName = serviceInfo.serviceInfo.packageName;
            String className = serviceInfo.serviceInfo.name;
            // Android 5.0 and later reject bindService with an implicit intent, so the resolved
            // service becomes an explicit component.
            ComponentName component = new ComponentName(packageName, className);
            Intent iapIntent = new Intent();
            iapIntent.setComponent(component);
            context.getApplicationContext().bindService(iapIntent, mServiceConnection,
                    Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Clears the proxy first so the next checkIsBind rebinds. Exceptions from unbindService, such
     * as when nothing is bound, are swallowed.
     */
    private void unBindAccount(Context context) {
        try {
            GnLogUtil.i("---解绑定账号");
            sGSPAccountInterface = null;
            context.getApplicationContext().unbindService(mServiceConnection);
        } catch (Exception e) {
        }
    }

    /**
     * Class-level synchronization means only one instance is ever built. Later calls ignore their
     * context argument.
     */
    public synchronized static IAccount getInstance(Context context) {
        if (sInstance == null) {
            if (sInstance == null) {
                sInstance = new AccountImpl(context);
            }
        }
        return sInstance;

    }

    /**
     * Monitor shared by onServiceConnected, which notifies, and checkIsBind, which waits.
     */
    private final Object mLock = new Object();
    /**
     * Throws GnException when the "com.obtatec.gsp" package has no version name, meaning it is not
     * installed. Throws a plain Exception when the service is still unbound after waiting. Callers
     * retry only on the plain Exception. This can block the calling thread for up to 600 ms.
     */
    private void checkIsBind(Context context) throws Exception {
        String gspVersion = GnCommonUtil.getVersionName(context, "com.obtatec.gsp");
        if (GnCommonUtil.isNull(gspVersion)) {
            GnLogUtil.i("---没有获取到gsp包信息，忽略绑定");
            throw new GnException("插件没有安装");
        }
        // Rebinds only when the proxy is null; a non-null proxy is used as is.
        if (sGSPAccountInterface == null) {
            bindAccount(context);
            synchronized (mLock) {
                GnLogUtil.i("---获取sGNAccountInterface为null，开始等待");
                try {
                    // Returns on notify or after 600 ms. onServiceConnected is delivered on the
                    // main thread, so it can end this wait early only when checkIsBind runs on
                    // another thread.
                    mLock.wait(600);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            GnLogUtil.i("---获取sGNAccountInterface为null，结束等待");
            // The field is checked again rather than trusting the wakeup, so a connection that
            // arrived before the wait began is still seen.
            if (sGSPAccountInterface == null) {
                throw new Exception("---aidl 绑定不成功。");
            }
        }
    }

    @Override
    public boolean isAccountLogin(Context context) {
        // A GnException (plugin missing) returns false with no retry. Any other failure, including
        // a bind timeout or RemoteException, unbinds and tries once more, giving false if that
        // also fails.
        boolean resutBool = false;
        try {
            checkIsBind(context);
            resutBool = sGSPAccountInterface.isAccountLogin(GnCommonConfig.sAppId);
        } catch (GnException e) {
            GnLogUtil.e(e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            GnLogUtil.e(e.toString());
            unBindAccount(context);
            //重连
            try {
                checkIsBind(context);
                resutBool = sGSPAccountInterface.isAccountLogin(GnCommonConfig.sAppId);
            } catch (Exception e1) {
                GnLogUtil.e(e1.toString());
            }
        }
        return resutBool;
    }
    /**
     * Milliseconds of the last accepted loginAccount call; 0 lets the first call through.
     */
    private long mClickTime = 0;

    /**
     * Binds on a worker thread so the caller is not blocked for the up-to-600 ms wait; failures
     * are only printed.
     */
    private void asyncCheckIsBind(final Activity activity) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    checkIsBind(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    @Override
    public void getPlayerId(final Context context, final IGetPlayerIdListener gnCommonListener) {
        Thread thread = new Thread() {
            public void run() {
                String playerId="";
                try {
                    checkIsBind(context);
                    @SuppressWarnings("rawtypes")
                    Map result = sGSPAccountInterface.getBIInfo(GnCommonConfig.sAppId);
                    if (GnCommonUtil.isNotNull(result)) {
                        if (GnCommonUtil.isNotNull(result.get("playerId"))) {
                            playerId = result.get("playerId").toString();
                        }
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                    GnLogUtil.e(e.toString());
                    unBindAccount(context);
                    // 重连
                    try {
                        checkIsBind(context);
                        @SuppressWarnings("rawtypes")
                        Map result = sGSPAccountInterface.getBIInfo(GnCommonConfig.sAppId);
                        if (GnCommonUtil.isNotNull(result)) {
                            if (GnCommonUtil.isNotNull(result.get("playerId"))) {
                                playerId = result.get("playerId").toString();
                            }
                        }
                    } catch (Exception e1) {
                        GnLogUtil.e(e1.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    GnLogUtil.e(e.toString());
                }
                gnCommonListener.onComplete(playerId);
            };
        };
        thread.start();
    }
    
    @Override
    public void getAmigoToken(Activity activity, AmigoTokenListener listener) {
        try {
            checkIsBind(activity);
            new GetAmigoTokenTask(listener,sGSPAccountInterface).execute(GnCommonConfig.sAppId);
        } catch (Exception e) {
            e.printStackTrace();
            GnLogUtil.e(e.toString());
        }
    }


    @Override
    public void loginAccount(Activity activity, int requestCode, boolean mode,
            IGnUiListener gnUiListener) {
        //双击屏蔽
        if(dearUserTMDClickTooFast()){
            return;
        }
        // Binding starts in the background while AssistActivity opens; starting the activity does
        // not wait for it.
        asyncCheckIsBind(activity);
        Intent intent=new Intent(activity,AssistActivity.class);
        // MODE is put only when true, and SHOW_NOTICE only as false for game type, so in other
        // cases the receiver finds the extra absent.
        if(mode){
            intent.putExtra(MODE, true);
        }
        if(GnCommplatformImplForBase.isGameType()){
            intent.putExtra(SHOW_NOTICE, false);
        }
        intent.putExtra("GnEType",GnCommonConfig.sGnEType);
        intent.putExtra(A_APP_ID, GnCommonConfig.sAppId);
        intent.putExtra(REQUEST_CODE, requestCode);
        activity.startActivity(intent);
    }
    
    /**
     * Makes a blocking remote call without calling checkIsBind; a null proxy ends in the generic
     * catch. Returns "" unless status equals CODE_OK_FOR_GOLD_COIN. A RemoteException unbinds but
     * does not retry.
     */
    public String getGoldCoin(Activity activity) {
        String resultStr="";
        try {
            String goldcoinInfo = sGSPAccountInterface.getGoldCoin(GnCommonConfig.sAppId);
            JSONObject jsonObj = new JSONObject(goldcoinInfo);
            if (GnCommonConfig.CODE_OK_FOR_GOLD_COIN.equals(jsonObj.getString("status"))) {
               resultStr= jsonObj.getString("gold_coin");
            }
        } catch (RemoteException e1) {
            unBindAccount(activity);
            e1.printStackTrace();
            GnLogUtil.e(e1.toString());
        } catch (Exception e1) {
            e1.printStackTrace();
            GnLogUtil.e(e1.toString());
        }
        return resultStr;
    }
    
    /**
     * Accepts a call only if 2000 ms have passed since the last accepted one. Example: accepted at
     * 10000 ms; 11500 gives 1500, rejected with mClickTime unchanged; 12100 gives 2100, accepted.
     * Rejected calls do not extend the window.
     */
    private boolean dearUserTMDClickTooFast() {
        long time = System.currentTimeMillis();
        long timeD = time - mClickTime;
        if (timeD < 2000L) {
            return true;
        }
        mClickTime = time;
        return false;
    }
    
    /**
     * Sends the last stored timestamp to the service. Returns true whenever the remote call
     * succeeds and the reply has a "status" key, whatever its value; false on any exception.
     */
    public boolean getPresentEvent(Activity activity) {
        boolean returnResult=false;
        try {
           String timestamp= GnSDKSharedPreferences.getInstance(activity).getPresentEeventTimestamp();
           String chargeInfo = sGSPAccountInterface.getPresentEvent(GnCommonConfig.sAppId,timestamp);
           JSONObject jsonObj = new JSONObject(chargeInfo);
           // The new timestamp is stored only for status CODE_OK ("200000000").
           if(GnCommonConfig.CODE_OK.equals(jsonObj.getString("status"))){
               GnSDKSharedPreferences.getInstance(activity).setPresentEevent(jsonObj.getString("timestamp"),true);
           }
           returnResult=true;
        } catch (RemoteException e1) {
            unBindAccount(activity);
            e1.printStackTrace();
            GnLogUtil.e(e1.toString());
        } catch (Exception e1) {
            e1.printStackTrace();
           GnLogUtil.e(e1.toString());
        }
       
        return returnResult;
    }

   
    @Override
    public void getGoldCoinForGameSDK(final Activity activity,
            final IGnCommonListener gnCommonListener) {
        // A bind failure is only printed and getGoldCoin still runs, which then yields "".
        Thread thread = new Thread(){
            @Override
            public void run() {
                try {
                    checkIsBind(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String goldCoin = getGoldCoin(activity);
                // The listener runs on the UI thread; an empty gold coin string goes to onError,
                // anything else to onComplete.
                activity.runOnUiThread(new Runnable() {
                    
                    @Override
                    public void run() {
                        if (GnCommonUtil.isNull(goldCoin)) {
                            gnCommonListener.onError(new Exception("get gold coin error"));
                        } else {
                            gnCommonListener.onComplete(goldCoin);
                        }
                        
                    }
                });
            };
        };
        thread.start();
    }
    
    @Override
    public void getPhoneNumberForGameSDK(final Activity activity,
            final IGnCommonListener gnCommonListener) {
        // Follows getPlayerId but reads the "tn" entry and delivers on the UI thread. onComplete
        // is always called, with "" on any failure, and onError never is.
        Thread tread = new Thread(){
            @Override
            public void run() {
                String resultStr = "";
                try {
                    checkIsBind(activity);
                    @SuppressWarnings("rawtypes")
                    Map result = sGSPAccountInterface.getBIInfo(GnCommonConfig.sAppId);
                    if (GnCommonUtil.isNotNull(result)) {
                        if (GnCommonUtil.isNotNull(result.get("tn"))) {
                            resultStr = result.get("tn").toString();
                        }
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                    GnLogUtil.e(e.toString());
                    unBindAccount(activity);
                    // 重连
                    try {
                        checkIsBind(activity);
                        @SuppressWarnings("rawtypes")
                        Map result = sGSPAccountInterface.getBIInfo(GnCommonConfig.sAppId);
                        if (GnCommonUtil.isNotNull(result)) {
                            if (GnCommonUtil.isNotNull(result.get("tn"))) {
                                resultStr = result.get("tn").toString();
                            }
                        }
                    } catch (Exception e1) {
                        GnLogUtil.e(e1.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    GnLogUtil.e(e.toString());
                }
                // resultStr is reassigned above, so a final copy is needed for the anonymous
                // Runnable to capture it.
                final String result = resultStr;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                       gnCommonListener.onComplete(result);
                    }
                });
            };
        };
        tread.start();
    }



}
