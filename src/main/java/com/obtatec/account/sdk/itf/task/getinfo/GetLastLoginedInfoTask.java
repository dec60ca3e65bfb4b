/*
 * Reads the last logged-in account's info map from the bound service and reports it to a
 * ResultListener. With no successful bind the call is skipped; otherwise it waits on mLock for
 * mGNAccountInterface. The map then goes through the inherited getBiInfo to become a BiInfo for
 * onSuccess.
 */
package com.obtatec.account.sdk.itf.task.getinfo;

import android.content.Context;

import com.obtatec.account.sdk.itf.listener.ResultListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.BiInfo;

import java.util.HashMap;

public class GetLastLoginedInfoTask extends GioneeAccountBaseTask {
    private static final String TAG = "LoginAccountFromAPkInstalledAccountSDKTask";
    private ResultListener mListener;
    /**
     * Empty by default, so a skipped call ends in onFail.
     */
    private HashMap<String, String> mBiInfoMap = new HashMap<String, String>();

    public GetLastLoginedInfoTask(ResultListener listener, Context c) {
        super(c);
        mListener = listener;
    }

    @Override
    protected String doInBackground(String... param) {
        LogUtil.i(TAG, "doInBackground");
        if (!mIsBindSuccess) {
            return "";
        }else {
            synchronized (mLock) {
                if(mGNAccountInterface==null){
                    try {
                        mLock.wait();
                    }catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                
                try {
                    // A thrown Exception or Error is printed and leaves the previous empty map in
                    // place.
                    mBiInfoMap = (HashMap) mGNAccountInterface.getLastLoginedInfo();
                }catch(Exception e) {
                    e.printStackTrace();
                }catch(Error e) {
                    e.printStackTrace();
                }
                mLock.notify();
            }
        }
        return "";
    }
    
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null map from the service and an empty one both count as failure and give
        // onFail(null).
        if(mBiInfoMap!=null&&!mBiInfoMap.isEmpty()){
            BiInfo info = getBiInfo(mBiInfoMap);
            mListener.onSuccess(info);
        }else{
            mListener.onFail(null);
        }
  
    }

}
