/*
 * Fetches a string map of BI info from the bound account service for the key in param[0]. It then
 * hands that map, with the listener, to the inherited onGetBiInfoPostExecute. When mIsBindSuccess
 * is false it skips the service call, and the map stays empty.
 */
package com.obtatec.account.sdk.itf.task.getinfo;

import android.content.Context;

import com.obtatec.account.sdk.itf.listener.GetInfoListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.util.HashMap;

public class GetBiInfoTask extends GioneeAccountBaseTask {
    private static final String TAG = "GetBiInfoTask";
    private GetInfoListener mListener;
    /**
     * Starts empty rather than null, so a skipped or failed call still passes an empty map; a null
     * return from getBIInfo replaces it with null.
     */
    private HashMap<String, String> mBiInfoMap = new HashMap<String, String>();

    public GetBiInfoTask(GetInfoListener listener, Context c) {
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
                try{
                    // Callers must pass at least one parameter; without one, param[0] throws,
                    // which is caught here and leaves the map unchanged.
                    mBiInfoMap = (HashMap)mGNAccountInterface.getBIInfo(param[0]);
                }catch (Exception e) {
                    e.printStackTrace();
                }catch (Error e) {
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
        onGetBiInfoPostExecute(result, mBiInfoMap, mListener);
    }

}
