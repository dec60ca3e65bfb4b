/*
 * Logs in through the bound account interface and, on success, reports the user's BI details as a
 * JSON string. doInBackground waits on mLock for mGNAccountInterface. It uses the six-argument
 * loginAccountPt when exactly six parameters are given, and callAccountLoginPt with the first
 * three otherwise. It then fetches getBIInfo for params[0] into mMap. loginSuceess, mResultCode
 * and mMap carry the outcome to onPostExecute, which calls onSuccess with the JSON or onFail with
 * mResultCode.
 */
package com.obtatec.account.sdk.itf.task.loginaccount;

import android.content.Context;
import android.os.RemoteException;

import com.obtatec.account.sdk.itf.listener.ResultListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.BiInfo;

import java.util.HashMap;

import org.json.JSONObject;

public class CallLoginPtTask extends GioneeAccountBaseTask {
    private static final String TAG = "CallLoginPtTask";

    private ResultListener mListener;
    private boolean loginSuceess;
    /**
     * Stays 0 unless the six-parameter call returns a code.
     */
    private int mResultCode = 0;
    private Context mContext;
    private HashMap<String, String> mMap;

    public CallLoginPtTask(ResultListener listener, Context context) {
        super(context);
        mListener = listener;
        mContext = context;
    }

    @Override
    protected String doInBackground(String... params) {
        LogUtil.i(TAG, "doInBackground");
        synchronized (mLock) {
            if (mGNAccountInterface == null) {
                try {
                    mLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // A wait that ends by interrupt, or by a notify while the interface is still unset,
            // leaves it null. Returning here keeps loginSuceess false, so onPostExecute reports
            // onFail with code 0.
            if (mGNAccountInterface == null) {
                return null;
            }
            try {
                if (params.length != 6) {
                    loginSuceess = mGNAccountInterface.callAccountLoginPt(params[0], params[1],
                            params[2]);
                } else {
                    try {
                        mResultCode = mGNAccountInterface.loginAccountPt(params[0], params[1],
                                params[2], params[3], params[4], params[5]);
                        // Only a result code of 1 counts as success; any other value stays in
                        // mResultCode and is later passed to onFail.
                        if (1 == mResultCode) {
                            loginSuceess = true;
                        }
                    } catch (Exception e) {
                        // 调用旧接口.
                        loginSuceess = mGNAccountInterface.callAccountLoginPt(params[0], params[1],
                                params[2]);
                    }
                }

                if (loginSuceess) {
                    mMap = (HashMap<String, String>) mGNAccountInterface.getBIInfo(params[0]);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            mLock.notify();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        LogUtil.i(TAG, "onPostExecute,result=" + loginSuceess);
        // props stays null if building the JSON throws, and onSuccess is still called with null.
        String props = null;
        if (loginSuceess) {
            try {
                BiInfo info = getBiInfo(mMap);
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("user_id", info.getUid());
                jsonObj.put("player_na", info.getPlayerNickName());
                jsonObj.put("pid", info.getPlayerId());
                jsonObj.put("tel_no", info.getTn());
                props = jsonObj.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mListener.onSuccess(props);
        } else {
            mListener.onFail(mResultCode);
        }
    }

}
