/*
 * Waits on mLock for the bound account service, reads the list of logged-in phone numbers, and
 * hands that list to a GnAccountListener through onComplete.
 */
package com.obtatec.account.sdk.itf.task.getinfo;

import android.content.Context;

import com.obtatec.account.sdk.itf.listener.GnAccountListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.util.List;

public class GetLoginedPhonesTask extends GioneeAccountBaseTask {
    private static final String TAG = "GetLoginedPhonesTask";
    private GnAccountListener mListener;
    /**
     * Set on the background thread; it stays null when the service call throws, and onComplete
     * then receives null.
     */
    List<String> mLoginedPhoneNumbers;

    public GetLoginedPhonesTask(GnAccountListener listener, Context c) {
        super(c);
        mListener = listener;
    }
    
    @Override
    protected String doInBackground(String... param) {
        LogUtil.i(TAG, "doInBackground");
        synchronized (mLock) {
            if(mGNAccountInterface==null){
                try {
                    mLock.wait();
                }catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            
            try {
                mLoginedPhoneNumbers = mGNAccountInterface.getLoginedPhoneNumbers();
            }catch (Exception e) {
                LogUtil.e(e);
            }catch (Error e) {
                LogUtil.e(e);
            }
            
            // Wakes one other thread waiting on mLock, if any.
            mLock.notify();
        }
        return "";
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        LogUtil.i(TAG, "onPostExecute,result=" + result);
        mListener.onComplete(mLoginedPhoneNumbers);
    }

}
