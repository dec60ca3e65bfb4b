/*
 * Base for listeners that wait for a required install and then report success or an error to a
 * GioneeAccountBaseListener. waitInstallCallback queues a polling command; once the calling
 * activity is back on top, onReCheck asks GnCommplatformImplForBase whether the install is present
 * and calls onComplete or onError.
 */
package com.obtatec.gsp.service;

import android.app.Activity;

import com.obtatec.gsp.service.account.sdk.listener.GioneeAccountBaseListener;
import com.obtatec.gsp.util.GnCommonUtil;

import java.util.ArrayList;

public abstract class GnBaseInstallListener {
    Activity mActivity;
    GioneeAccountBaseListener mGioneeAccountBaseListener;
    GnCommplatformImplForBase mGnCommplatformImpl;

    public GnBaseInstallListener(Activity activity,
            GioneeAccountBaseListener gioneeAccountBaseListener,
            GnCommplatformImplForBase gnCommplatformImpl) {
        this.mActivity = activity;
        this.mGioneeAccountBaseListener = gioneeAccountBaseListener;
        this.mGnCommplatformImpl = gnCommplatformImpl;
    }

    /**
     * Does nothing here; an override supplies the success action.
     */
    public void onComplete(){};
    public void onError(){
        // The error is delivered on the activity's UI thread, because onReCheck may run on the
        // polling thread.
        this.mActivity.runOnUiThread(new Runnable(){

            @Override
            public void run() {
                mGioneeAccountBaseListener.onError(new Exception("请先安装Amigo Play安全插件"));
            }
            
        });
        
    }
    public void onReCheck(){
        // Passes two fresh empty lists, and nothing here reads what isInstall puts in them.
        if (mGnCommplatformImpl.isInstall(mActivity, new ArrayList<String>(), new ArrayList<String>())) {
            onComplete();
        } else {
            onError();
        }
    }

    /**
     * Queued on GnGetMessageService as "waitInstallCallback". The loop polls every 100 ms with no
     * limit, and an interrupt ends it without a re-check.
     */
    public void waitInstallCallback() {
        GnGetMessageService.getInStance().add(new GnCommand() {
            @Override
            public void run() {
                // Poll until the calling app is back on top, then re-check the install.
                do {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // Catching InterruptedException clears the interrupt status, so it is set
                        // again for the thread running the queued command.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }while (!GnCommonUtil.isTopApp(mActivity));
                onReCheck();

            }
        }, "waitInstallCallback");
    }

}
