/*
 * Asks the bound account service for the user's score and reports it to an AmiAccResultListener as
 * a LoginInfo. doInBackground waits on mLock for mGNAccountInterface, sends a request with the
 * GET_SCORE code and returns the reply, which onPostExecute parses.
 */
package com.obtatec.account.sdk.itf.task.getinfo;

import android.content.Context;
import android.text.TextUtils;

import com.obtatec.account.sdk.itf.listener.AmiAccResultListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.LoginInfo;

import org.json.JSONObject;

public class GetScoreTask extends GioneeAccountBaseTask {
    private static final String TAG = "GetBiInfoTask";
    private static final int GET_SCORE = 2003;
    private AmiAccResultListener mListener;
    Context mContext;

    public GetScoreTask(AmiAccResultListener listener, Context c) {
        super(c);
        mListener = listener;
        mContext = c;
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
            
            String score = null;
            
            try {
                // Any Exception or Error is logged and leaves score null.
                score = mGNAccountInterface.request(GET_SCORE, "", null);
            }catch (Exception e) {
                LogUtil.e(e);
            }catch (Error e) {
                LogUtil.e(e);
            }

            // Other waiters are woken before returning; they enter once this block is left.
            mLock.notify();
            return score;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null or empty reply, or one without score, gives onError(null). Example: {"score":120}
        // gives a LoginInfo with score 120 through onComplete.
        if (TextUtils.isEmpty(result)) {
            mListener.onError(null);
            return;
        } 
        try {
            JSONObject job = new JSONObject(result);
            if (!job.has("score")) {
            	mListener.onError(null);
                return;
            }
            LoginInfo info = new LoginInfo();
            
            int score = 0;
            if (job.has("score")) {
                score = job.getInt("score");
            }
            info.setScore(score);
            mListener.onComplete(info);
            
        } catch (Exception e) {
            LogUtil.e(e);
            mListener.onError(null);
        }

    }

}
