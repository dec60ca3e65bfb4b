/*
 * Reads the BI info map for the key in param[0] from the bound account service and reports only
 * its user id entry to a GetInfoListener. Unlike GetBiInfoTask, it does not check mIsBindSuccess
 * and always waits on mLock for mGNAccountInterface.
 */
package com.obtatec.account.sdk.itf.task.getinfo;

import android.content.Context;

import com.obtatec.account.sdk.itf.listener.GetInfoListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.BiInfo;

import java.util.HashMap;

public class GetUserIdTask extends GioneeAccountBaseTask {
    private static final String TAG = "GetBiInfoTask";
    private GetInfoListener mListener;
    private HashMap<String, String> mBiInfoMap = new HashMap<String, String>();

    public GetUserIdTask(GetInfoListener listener, Context c) {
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
                // Callers must pass at least one parameter; a thrown Exception or Error is printed
                // and keeps the empty map.
                mBiInfoMap = (HashMap) mGNAccountInterface.getBIInfo(param[0]);
            }catch (Exception e) {
                e.printStackTrace();
            }catch (Error e) {
                e.printStackTrace();
            }

            mLock.notify();
        }
        return "";
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if(mBiInfoMap!=null&&!mBiInfoMap.isEmpty()){
            BiInfo info = new BiInfo();
            // The id is the value under key u; if that key is absent, onSucess gets null.
            String userId = mBiInfoMap.get("u");
            mListener.onSucess(userId);
        }else{
            // A null or empty map is reported as onError(-1).
            mListener.onError(-1);
        }

    }

}
