/*
 * Fetches the current portrait Bitmap and hands it to the listener, or calls onError(-1) when none
 * was obtained. When needBind reports false, getPortrait is called directly. Otherwise it is
 * called only after a successful bind and, under mLock, once mGNAccountInterface is set.
 * Subclasses can change where the image comes from by overriding getPortrait, since doInBackground
 * reaches the image only through that method.
 */
package com.obtatec.account.sdk.itf.task.potrait;

import android.content.Context;
import android.graphics.Bitmap;

import com.obtatec.account.sdk.itf.listener.AmiAccResultListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

/**
 *获取头像
 */
public class BaseGetCurrentPortraitTask extends GioneeAccountBaseTask {
    private static final String TAG = "GetCurrentPortraitTask";

    private AmiAccResultListener mListener;
    private Bitmap mPhoto;

    public BaseGetCurrentPortraitTask(AmiAccResultListener listener, Context context) {
        super(context);
        mListener = listener;
    }

    @Override
    protected String doInBackground(String... params) {
        LogUtil.i(TAG, "doInBackground");

        if (!needBind()) {
            try {
                mPhoto = getPortrait();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }
            return "";
        }
        // A failed bind leaves mPhoto null, which onPostExecute reports as onError(-1).
        if (!mIsBindSuccess) {
            return "";
        }
        synchronized (mLock) {
            if (mGNAccountInterface == null) {
                try {
                    mLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            try {
                mPhoto = getPortrait();
            }  catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }
            mLock.notify();
        }
        return "";
    }

    /**
     * The default source is getCurrentPortrait2 on the bound interface. Any Exception or Error it
     * throws is caught in doInBackground and leaves mPhoto null.
     */
    protected Bitmap getPortrait() throws Exception {
        return mGNAccountInterface.getCurrentPortrait2();
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (mPhoto == null) {
            mListener.onError(-1);
        } else {
            mListener.onComplete(mPhoto);
        }
    }

}
