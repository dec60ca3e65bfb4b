/*
 * Uploads mBitmap by sending request code 2002 with an empty string to the bound account
 * interface, then parses the returned JSON text. doInBackground waits on mLock for
 * mGNAccountInterface, stores the reply in mResult and returns null. onPostExecute therefore works
 * from mResult rather than from its argument.
 */
package com.obtatec.account.sdk.itf.task.potrait;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.obtatec.account.sdk.itf.listener.AmiAccResultListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import org.json.JSONObject;

public class UploadPotraitTask extends GioneeAccountBaseTask {
    private static final String TAG = "VerifyTask";
    private static final int UPLOAD_POTRAIT = 2002;

    private AmiAccResultListener mListener;
    private Bitmap mBitmap;
    private String mResult = "";

    public UploadPotraitTask(Context context, AmiAccResultListener listener,
            Bitmap bitmap) {
        super(context);
        mListener = listener;
        mContext = context;
        mBitmap = bitmap;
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
            try {
                mResult = mGNAccountInterface.request(UPLOAD_POTRAIT, "",
                        mBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mLock.notify();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        LogUtil.i(TAG, "onPostExecute,result=" + result);
        // An empty reply, including the empty default left when the request throws, counts as an
        // error with no code.
        if (TextUtils.isEmpty(mResult)) {
            mListener.onError(null);
            return;
        }

        try {
            JSONObject json = new JSONObject(mResult);
            int cmd = 0;
            int resultCode = 0;
            // Missing keys stay 0. For example, {"status":0,"r":5} gives onError(5), while
            // {"status":1} gives onComplete(null).
            if (json.has("status")) {
                cmd = json.getInt("status");
            }
            if (json.has("r")) {
                resultCode = json.getInt("r");
            }

            if (cmd == 1) {
                mListener.onComplete(null);
            } else {
                mListener.onError(resultCode);
            }
        } catch (Exception e) {
            mListener.onError(null);
        }
    }

}
