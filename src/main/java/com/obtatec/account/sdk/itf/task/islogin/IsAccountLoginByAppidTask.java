/*
 * Asks the bound account interface whether the app id given as the first parameter is logged in,
 * and turns the answer into a listener call. doInBackground returns the boolean as a string, or
 * "false" when binding failed, and records any thrown Exception or Error in mHasError.
 * onPostExecute checks mHasError first and reports CONNECT_ERROR if it is set; otherwise it parses
 * the string to choose onLogin or onUnLogin.
 */
package com.obtatec.account.sdk.itf.task.islogin;

import android.content.Context;

import com.obtatec.account.sdk.itf.listener.IsLoginedListener;
import com.obtatec.account.sdk.itf.constants.ResponseCode;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

public class IsAccountLoginByAppidTask extends GioneeAccountBaseTask {
    private static final String TAG = "IsAccountLoginByAppidTask";

    private IsLoginedListener mListener;
    private boolean mHasError;
    private String mAppid;

    public IsAccountLoginByAppidTask(IsLoginedListener listener,
            Context context) {
        super(context);
        mListener = listener;
    }

    @Override
    protected String doInBackground(String... params) {
        LogUtil.i(TAG, "doInBackground");
        // Without a successful bind there is nothing to ask, so the task reports "not logged in"
        // rather than an error.
        if (!mIsBindSuccess) {
            return "false";
        }

        mAppid = params[0];
        synchronized (mLock) {
            if (mGNAccountInterface == null) {
                try {
                    mLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            boolean result = false;
            try {
                result = mGNAccountInterface.isAccountLoginByAppid(params[0]);
            } catch (Exception e) {
                mHasError = true;
                LogUtil.e(e);
            } catch (Error e) {
                mHasError = true;
                LogUtil.e(e);
            }
            // Wakes one other thread waiting on mLock, so a task that was waiting for the
            // interface can go on.
            mLock.notify();
            return result + "";
        }
    }

    @Override
    protected void onPostExecute(String resultStr) {
        super.onPostExecute(resultStr);
        LogUtil.i(TAG, "onPostExecute,result=" + mAppid + "_"
                + getPackageName() + "_" + resultStr);
        if (mHasError) {
            mListener.onError(ResponseCode.CONNECT_ERROR);
            return;
        }
        boolean result = Boolean.parseBoolean(resultStr);
        if (result) {
            mListener.onLogin();
        } else {
            mListener.onUnLogin();
        }
    }

}
