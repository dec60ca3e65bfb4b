/*
 * Keeps one shared binding to the account service in package com.obtatec.gsp and starts the login
 * screen. The constructor builds a ServiceConnection and binds at once, and on connect the binder
 * is wrapped and published in the static sGSPAccountInterface while holding mLock, followed by
 * notify. A disconnect, or a call to unBindAccount, sets that field back to null, so readers must
 * check for null. loginAccount opens AssistActivity with the request extras, but only after a
 * two-second click debounce.
 */
package com.obtatec.gsp.service.account;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.obtatec.account.aidl.GSPAccountInterface;
import com.obtatec.gsp.service.account.sdk.listener.IGnUiListener;
import com.obtatec.gsp.service.activity.AssistActivity;
import com.obtatec.gsp.util.GnLogUtil;

public class AccountImpl implements IAccount {

    protected ServiceConnection mServiceConnection;
	private static AccountImpl sInstance;
	public static GSPAccountInterface sGSPAccountInterface;
	private final Object mLock = new Object();
	private long mClickTime = 0;

	public static final String A_APP_ID = "a";
	public static final String COME_FROM_PACKAGE_NAME = "packageName";
	public static final int AUTO_LOGIN = 1;
	public static final int SHIELD_VISITOR = 6;
	public static final String FOR_PAY_APP_ID = "app_id";
	public static final String FOR_PAY_PLAYER_ID = "playerId";
	public static final String REQUEST_CODE = "requestCode";
	public static final String SHOW_NOTICE = "showNotice";
	public static final String SHOW_LOGINING_LAYOUT = "showLoginingLayout";
	public static final String MODE = "mode";
	public static final String PID = "pid";

	private AccountImpl(Context applicationContext) {
		mServiceConnection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				synchronized (mLock) {
					GnLogUtil.e("---账号绑定成功 onServiceConnected" );
					sGSPAccountInterface = GSPAccountInterface.Stub.asInterface(service);
					mLock.notify();
				}
			}
			
			@Override
			public void onServiceDisconnected(ComponentName name) {
				sGSPAccountInterface = null;
				GnLogUtil.e("---账号解除绑定 onServiceDisconnected" );
			}
		};
		try {
			bindAccount(applicationContext);
		} catch (Exception e) {
			GnLogUtil.e("---bindAccount failed " + e);
		}
    }
    
	/**
	 * Synchronized, so only one instance is ever built. Only the context from the first call is
	 * used to bind; later calls get the same instance and their argument is ignored.
	 */
	public static synchronized IAccount getInstance(Context applicationContext) {
		if (sInstance == null) {
			if (sInstance == null) {
				sInstance = new AccountImpl(applicationContext);
			}
		}
		return sInstance;
	}

    private void bindAccount(Context applicationContext) throws Exception {
    	GnLogUtil.i("---开始绑定账号");
        // The action is the interface's fully qualified name. setPackage makes the intent
        // explicit, because newer Android versions reject implicit service intents in bindService.
        Intent intent = new Intent(GSPAccountInterface.class.getName());
        intent.setPackage("com.obtatec.gsp");
        // Binding through the application context ties the connection to the process rather than
        // to one activity. BIND_AUTO_CREATE starts the service if it is not already running.
        applicationContext.getApplicationContext().bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }
    
    public void unBindAccount(Context applicationContext) {
        try {
        	GnLogUtil.i("---解绑定账号");
        	// Cleared by hand because Android does not call onServiceDisconnected when the app
        	// unbinds on its own.
        	sGSPAccountInterface = null;
        	applicationContext.getApplicationContext().unbindService(mServiceConnection);
        	
        } catch (Exception e) {
            // unbindService throws when nothing is bound, for example on a second call; that case
            // is silently dropped.
            return;
        }
    }
	
	// Ignores clicks that come within two seconds of the last accepted one
	private boolean dearUserTMDClickTooFast(){
		// With the last accepted click at 10000 ms, a click at 11500 ms gives 1500 < 2000 and is
		// ignored, leaving mClickTime at 10000. A click at 12000 ms is accepted and sets
		// mClickTime to 12000. Because mClickTime starts at 0, the first click always passes.
		if (System.currentTimeMillis() - mClickTime < 2000){
			return true;
		}else {
			mClickTime = System.currentTimeMillis();
		}
		return false;
	}

	public class IntentGoalConstants {
		public static final String INTENT_GOAL = "intent_goal";
		public static final int GET_USING_NORMAL_ACCOUNTINFO = 1100;
	}


	@Override
	public void loginAccount(Activity activity, int requestCode, boolean showNotice,
			IGnUiListener listener) {
		if (dearUserTMDClickTooFast()){
			return;
		}
		Intent intent = new Intent(activity, AssistActivity.class);
		// The boolean showNotice travels under the key "mode", so AssistActivity must read it as a
		// boolean extra with that name.
		intent.putExtra(MODE, showNotice);
		intent.putExtra(REQUEST_CODE, requestCode);
		activity.startActivity(intent);
	}

}
