/*
 * Asks the bound account service for the current account status JSON and portrait, then tells a
 * GetLoginInfoListener what kind of login is active. doInBackground waits on mLock until
 * mGNAccountInterface is set, fetches both values, and returns the status string. onPostExecute
 * passes that string with the portrait to handleAccountStatus. That static method does the JSON
 * dispatch and is shared with GetMainLoginInfoTask.
 */
package com.obtatec.account.sdk.itf.task.getinfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;
import android.text.TextUtils;

import com.obtatec.account.sdk.itf.listener.GetLoginInfoListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.Email;
import com.obtatec.account.sdk.itf.vo.LoginInfo;
import com.obtatec.account.sdk.itf.vo.Phone;
import com.obtatec.account.sdk.itf.vo.QQ;
import com.obtatec.account.sdk.itf.vo.SinaWeibo;

import org.json.JSONException;
import org.json.JSONObject;

public class GetLoginInfoTask extends GioneeAccountBaseTask {
    private static final String TAG = "GetAccountInfoTask";
    private GetLoginInfoListener mlistener;
    /**
     * Written on the background thread and read in onPostExecute; it stays null if
     * getCurrentPortrait threw.
     */
    Bitmap mPortrait;
    
    public GetLoginInfoTask(GetLoginInfoListener listener, Context c) {
        super(c);
        mlistener = listener;
    }

    @Override
    protected String doInBackground(String... param) {
        String accountStatus = null;
        synchronized (mLock) {
            if(mGNAccountInterface==null){
                try {
                    mLock.wait();
                }catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // If the wait ends with no interface, null is returned and handleAccountStatus reports
            // onError(new Exception()).
            if (mGNAccountInterface == null) {
                return accountStatus;
            }
            
            try {
                accountStatus = mGNAccountInterface.getAccountStatus();
            }catch (RemoteException e) {
                e.printStackTrace();
            }
            // Other waiters are woken before the portrait call, but they cannot enter until this
            // block exits.
            mLock.notify();
            
            try {
                mPortrait = mGNAccountInterface.getCurrentPortrait();
            }catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return accountStatus;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        handleAccountStatus(result, mlistener, mPortrait);
    }

    /**
     * Reads result as JSON. Empty or null input gives onError(new Exception()), and a malformed
     * body gives onError with the JSONException. Status "unlogin" calls onUnLogin and ignores
     * every other field.
     */
    public static void handleAccountStatus(String result, GetLoginInfoListener listener, Bitmap portrait) {
        LogUtil.i(TAG, "onPostExecute,result=" + result);
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject job = new JSONObject(result);
                if (job.has("status")) {
                    String status = job.getString("status");
                    LogUtil.i(TAG, "status=" + status);
                    if ("unlogin".equals(status)) {
                        listener.onUnLogin();
                        return;
                    }
                }
                // 有些值可能会获取不到
                String telNo = null;
                String nickName = null;
                String userId = null;
                String pName = null;
                // All four fields are optional and stay null when absent.
                if (job.has("user_id")) {
                    userId = job.getString("user_id");
                }
                if (job.has("ul_pri_displayname")) {
                    pName = job.getString("ul_pri_displayname");
                }
                if (job.has("nick_name")) {
                    nickName = job.getString("nick_name");
                }
                if (job.has("tel_no")) {
                    telNo = job.getString("tel_no");
                }
                // Without account_type no listener method is called. Example:
                // {"account_type":"email","ul_pri_displayname":"n","user_id":"7"} gives an Email
                // named n with uid 7 and the portrait, sent to onEmailLogin.
                if (job.has("account_type")) {
                    String accountType=job.getString("account_type");
                    // Phone logins are named by tel_no, SinaWeibo and QQ logins by nick_name, and
                    // Email logins by ul_pri_displayname.
                    if (accountType.equals("gionee")) {
                        LoginInfo info = new Phone();
                        info.setName(telNo);
                        info.setUid(userId);
                        info.setPhoto(portrait);
                        listener.onPhoneLogin(info);
                    }else if (accountType.equals("weibo")) {
                        LoginInfo info = new SinaWeibo();
                        info.setName(nickName);
                        info.setUid(userId);
                        info.setPhoto(portrait);
                        listener.onSinaWeiBoLogin(info);
                    }else if (accountType.equals("qq")) {
                        QQ info = new QQ();
                        info.setName(nickName);
                        info.setUid(userId);
                        info.setPhoto(portrait);
                        listener.onQQLogin(info);
                    } else if(accountType.equals("email")) {
                        Email info = new Email();
                        info.setPhoto(portrait);
                        info.setName(pName);
                        info.setUid(userId);
                        listener.onEmailLogin(info);
                    }else {
                        // Any other type prefers ul_pri_displayname over nick_name for the name
                        // and gets no portrait.
                        LoginInfo info = new LoginInfo();
                        if (pName != null) {
                            info.setName(pName);
                        } else if (nickName != null) {
                            info.setName(nickName);
                        }
                        info.setUid(userId);
                        listener.onUnKownLogin(info);
                    }
                }

            } catch (JSONException e) {
                LogUtil.i(TAG, e.toString());
                listener.onError(e);
            }

        } else {
            listener.onError(new Exception());
        }

    }

}
