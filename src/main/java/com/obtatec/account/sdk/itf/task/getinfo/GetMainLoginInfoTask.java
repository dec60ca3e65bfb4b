/*
 * Gets the account status and portrait from the in-process core account singleton instead of the
 * bound service. It then reuses GetLoginInfoTask's dispatch to tell a GetLoginInfoListener how the
 * user is logged in.
 */
package com.obtatec.account.sdk.itf.task.getinfo;

import android.content.Context;
import android.graphics.Bitmap;

import com.obtatec.account.sdk.core.GioneeCoreAccount;
import com.obtatec.account.sdk.itf.listener.GetLoginInfoListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

/** 并非AIDL异步调用，取消不需绑定和同步的处理。*/
public class GetMainLoginInfoTask extends GioneeAccountBaseTask {
    private static final String TAG = "GetAccountInfoTask";
    private GetLoginInfoListener mlistener;
    Bitmap mPortrait;
    
    public GetMainLoginInfoTask(GetLoginInfoListener listener, Context c) {
        super(c);
        mlistener = listener;
    }
    
    @Override
    protected boolean needBind() {
        return false;
    }

    @Override
    protected String doInBackground(String... param) {
        String accountStatus = null;
            try {
                // A failure here leaves the status null, which ends in onError(new Exception()).
                accountStatus = GioneeCoreAccount.getInstance().getAccountStatus();
            }catch(Exception e) {
                e.printStackTrace();
            }
            
            // Fetched separately, so a portrait failure still lets the status be reported, with a
            // null photo.
            try {
                mPortrait = GioneeCoreAccount.getInstance().getCurrentPortrait();
            }catch (Exception e) {
                e.printStackTrace();
            }
        
        return accountStatus;
    }
    
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        handleAccountStatus(result, mlistener, mPortrait);
    }

    /**
     * Same rules as GetLoginInfoTask.handleAccountStatus, to which it delegates after logging.
     */
    public static void handleAccountStatus(String result, GetLoginInfoListener listener, Bitmap portrait) {
        LogUtil.i(TAG, "onPostExecute,result=" + result);
        GetLoginInfoTask.handleAccountStatus(result, listener, portrait);
    }

}
