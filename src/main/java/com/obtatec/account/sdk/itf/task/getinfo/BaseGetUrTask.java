/*
 * Fetches a user rank JSON string through the subclass's requestUrInfo and turns it into a
 * LoginInfo for an AmiAccResultListener. doInBackground calls requestUrInfo either straight away
 * or, when binding is needed, under mLock after waiting for mGNAccountInterface, and keeps the
 * string in the shared field mAccountInfo. onPostExecute then parses that field: it reads ur and
 * gv and builds one UrConfig per element of the gur array before calling onComplete, and it
 * reports onError(null) on an empty string, a missing ur or a parse failure.
 */
package com.obtatec.account.sdk.itf.task.getinfo;

import android.content.Context;
import android.text.TextUtils;

import com.obtatec.account.sdk.itf.listener.AmiAccResultListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.LoginInfo;
import com.obtatec.account.sdk.itf.vo.UrConfig;

import org.json.JSONArray;
import org.json.JSONObject;

/** Without binding the request runs directly; otherwise it waits for the bound service under mLock. */
public abstract class BaseGetUrTask extends GioneeAccountBaseTask {
    private static final String TAG = "GetBiInfoTask";
    private AmiAccResultListener mListener;
    Context mContext;
    /**
     * Raw JSON from requestUrInfo; it stays null if that call threw, which onPostExecute reports
     * as onError(null).
     */
    private String mAccountInfo;
    protected static final int GET_UR = 2001;
    
    public BaseGetUrTask(AmiAccResultListener listener, Context c) {
        super(c);
        mListener=listener;
        mContext=c;
    }

    /**
     * Implemented by subclasses to return the JSON body; any Exception or Error it throws is
     * logged and swallowed, so a failure shows up only as an empty mAccountInfo.
     */
    protected abstract String requestUrInfo() throws Exception;

    @Override
    protected String doInBackground(String... param) {
        LogUtil.i(TAG, "doInBackground");
        if (!needBind()) {
            try {
                mAccountInfo=requestUrInfo();
            }catch (Exception e) {
                LogUtil.e(e);
            }catch (Error e) {
                LogUtil.e(e);
            }
            
            return "";
        }else {
            synchronized (mLock) {
                // Blocks until another thread notifies mLock. An interruption is only printed, and
                // requestUrInfo still runs afterwards.
                if(mGNAccountInterface==null){
                    try {
                        mLock.wait();
                    }catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                
                try {
                    mAccountInfo=requestUrInfo();
                }catch (Exception e) {
                    LogUtil.e(e);
                }catch (Error e) {
                    LogUtil.e(e);
                }
                // Wakes one other thread waiting on mLock, if any.
                mLock.notify();
            }
        }
        return "";
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (TextUtils.isEmpty(mAccountInfo)) {
            mListener.onError(null);
            return;
        } 
        try {
            JSONObject job = new JSONObject(mAccountInfo);
            // A body without ur counts as a failure even if gv or gur are present.
            if (!job.has("ur")) {
            	mListener.onError(null);
                return;
            }
                
            LoginInfo info = new LoginInfo();

            int ur=10,gv=0;
            if (job.has("ur")) {
                ur = job.getInt("ur");
            }
            if(job.has("gv")){
                gv = job.getInt("gv");
            }
            if(job.has("gur")){
                JSONArray jsonObjs = job.getJSONArray("gur");
                for(int i=0;i<jsonObjs.length();i++){
                    UrConfig urConfig = new UrConfig();
                    // An element that is not a JSON object throws ClassCastException here, which
                    // the outer catch turns into onError(null).
                    JSONObject jsonObj = (JSONObject) jsonObjs.get(i);
                    // Each key is optional, and a missing one leaves that UrConfig field unset.
                    // Example: {"ur":3,"gur":[{"beginscore":0,"endscore":100}]} yields ur 3, gv 0
                    // and one UrConfig with only the score range set.
                    if (jsonObj.has("beginscore")) {
                        urConfig.setBeginScore(jsonObj.getInt("beginscore"));
                    }
                    if (jsonObj.has("endscore")) {
                        urConfig.setEndScore(jsonObj.getInt("endscore"));
                    }
                    if (jsonObj.has("alis")) {
                        urConfig.setAlis(jsonObj.getString("alis"));
                    }
                    if (jsonObj.has("userrank")) {
                        urConfig.setUserrank(jsonObj.getInt("userrank"));
                    }
                    info.getUrConfigs().add(urConfig);
                }
            }
            
            info.setGv(gv);
            info.setUr(ur);
            mListener.onComplete(info);
            
        } catch (Exception e) {
            LogUtil.e(e);
            mListener.onError(null);
        }
    }

}
