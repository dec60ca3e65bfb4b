package com.obtatec.gsp.service;

import android.app.Activity;

import com.obtatec.gsp.data.GnComponentConfigData;
import com.obtatec.gsp.service.account.sdk.listener.GioneeAccountBaseListener;
import com.obtatec.gsp.util.GnCommonUtil;
import com.obtatec.gsp.util.GnLogUtil;

import java.util.ArrayList;

/**
 * 安装
 *
 */
public abstract class GnBaseInstallListener {
	
    Activity mActivity;
    
    GioneeAccountBaseListener mGioneeAccountBaseListener;
    
    GnCommplatformImplForBase mGnCommplatformImpl;
	
	public GnBaseInstallListener(Activity activity, GioneeAccountBaseListener accountListener, GnCommplatformImplForBase mGnCommplatformImpl) {
		this.mActivity = activity;
        this.mGioneeAccountBaseListener = accountListener;
        this.mGnCommplatformImpl = mGnCommplatformImpl;
	}
	
	/**
	 * 安装完成
	 */
	public void onComplete(){
		
	}
	
	/**
	 * 安装失败
	 */
	public void onError(){
		//失败提示
		mActivity.runOnUiThread(new Runnable() {
            public void run() {
                mGioneeAccountBaseListener.onError(new Exception("请先安装Amigo Play安全插件"));
            }
        });
	}
	
	/**
	 * 重新校验
	 */
	public void onReCheck(){

		// The two lists are new and discarded, so only the boolean result is used.
		if (mGnCommplatformImpl.isInstall(mActivity,
				new ArrayList<GnComponentConfigData>(), new ArrayList<GnComponentConfigData>())) {
			onComplete();
		} else {
			onError();
		}
	};
	
	/**
	 * 等待程序安装回调
	 */
	public void waitInstallCallback() {
		GnLogUtil.i("waitInstallCallback====");
		GnGetMessageService.getInStance().add(new GnCommand() {

            private boolean mIsChangePackageName;

            public void run() {
                // The loop polls every 100 ms. It rechecks once the activity has left the top and
                // then come back. While the activity has never left the top, continue skips the
                // counter, so no timeout applies. After it leaves, 180000 polls (about 5 hours)
                // force a recheck, and logging happens every 20 polls (about 2 s). An interrupt
                // ends it without a recheck.
                int i = 0;
                while (true) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                        return;
                    }
                    boolean isTopApp = GnCommonUtil.isTopApp(mActivity);
                    if (isTopApp == false) {
                        mIsChangePackageName = true;
                    } else if (mIsChangePackageName == false) {
                        continue;
                    }
                    if (i % 20 == 0) {
                        GnLogUtil.i("waitInstallCallback====isTopApp=" + isTopApp);
                    }
                    if (isTopApp) {
                        GnLogUtil.i("waitInstallCallback====isTopApp2=" + isTopApp);
                        onReCheck();
                        break;
                    } else if (i > 180000) {
                        onReCheck();
                        break;
                    }
                    i++;
                }
            }
        }, "waitInstallCallback");
	}
}
