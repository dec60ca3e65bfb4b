package com.obtatec.account.sdk.itf.task.getinfo;

import android.content.Context;

import com.obtatec.account.sdk.core.GioneeCoreAccount;
import com.obtatec.account.sdk.itf.listener.GetInfoListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;

import java.util.HashMap;

/** GetBiInfoTask without the account app: the BI info of app id params[0] from GioneeCoreAccount. */
public class GetBiInfoLocalTask extends GioneeAccountBaseTask {
    private GetInfoListener mListener;
    private HashMap<String, String> mBiInfoMap;

    public GetBiInfoLocalTask(GetInfoListener listener, Context context) {
        super(context);
        mListener = listener;
    }

    @Override
    protected boolean needBind() {
        return false;
    }

    @Override
    protected String doInBackground(String... params) {
        mBiInfoMap = GioneeCoreAccount.getInstance().getBiInfoMap(mContext, params[0]);
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        onGetBiInfoPostExecute(result, mBiInfoMap, mListener);
    }
}
