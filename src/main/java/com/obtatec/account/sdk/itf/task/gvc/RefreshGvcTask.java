/*
 * Calls RefreshGvc on the GioneeCoreAccount singleton in doInBackground and keeps the returned
 * Bundle in refreshBundle. onPostExecute then hands that Bundle to onSucess, or calls
 * onError(null) when it is null.
 */
package com.obtatec.account.sdk.itf.task.gvc;

import android.content.Context;
import android.os.Bundle;

import com.obtatec.account.sdk.core.GioneeCoreAccount;
import com.obtatec.account.sdk.itf.listener.RefreshGvcListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;

public class RefreshGvcTask extends GioneeAccountBaseTask {
    private static final String TAG = "GetGioneeTokenTask";

    private RefreshGvcListener mListener;
    Bundle refreshBundle;

    public RefreshGvcTask(RefreshGvcListener listener, Context context) {
        super(context);
        mListener = listener;
    }

    @Override
    public boolean needBind() {
        return false;
    }

    @Override
    protected String doInBackground(String... params) {
        // Both paths return null, so the outcome travels only through refreshBundle. An exception
        // leaves it null, which onPostExecute reports as an error.
        try {
            refreshBundle = GioneeCoreAccount.getInstance().RefreshGvc();
        } catch (Exception e) {
            return null;
        }

        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (refreshBundle == null) {
            mListener.onError(null);
        } else {
            mListener.onSucess(refreshBundle);
        }
    }

}
