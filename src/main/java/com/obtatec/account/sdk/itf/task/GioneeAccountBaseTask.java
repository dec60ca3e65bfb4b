/*
 * Provides the shared lifecycle for account tasks that talk to a remote account service over AIDL.
 * execute runs onPreExecute, doInBackground and onPostExecute in order, either all on the calling
 * thread or, when isSync is false, with the first and last posted to the main looper and the
 * middle on a new worker thread. onPreExecute binds the service when needBind allows and no
 * interface is held. The ServiceConnection stores the interface under mLock, and onPostExecute
 * unbinds. The remaining helpers turn the JSON strings that doInBackground returns into LoginInfo,
 * BiInfo, Md or ErrorInfo objects and either hand them to listeners or return them.
 */
package com.obtatec.account.sdk.itf.task;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.obtatec.account.aidl.GNAccountInterface;
import com.obtatec.account.sdk.core.GioneeCoreAccount;
import com.obtatec.account.sdk.itf.constants.ResponseCode;
import com.obtatec.account.sdk.itf.listener.GetInfoListener;
import com.obtatec.account.sdk.itf.listener.GetUserProfileListener;
import com.obtatec.account.sdk.itf.listener.LoginResultListener;
import com.obtatec.account.sdk.itf.utils.GioneeUtil;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.BiInfo;
import com.obtatec.account.sdk.itf.vo.ErrorInfo;
import com.obtatec.account.sdk.itf.vo.LoginInfo;
import com.obtatec.account.sdk.itf.vo.Md;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply the work by overriding doInBackground, and change threading or binding by
 * overriding isSync and needBind.
 */
public abstract class GioneeAccountBaseTask {
    private static final String TAG = "GioneeAccountBaseTask";

    /**
     * Set on connection and cleared on disconnection; onPreExecute binds only while it is null.
     */
    protected GNAccountInterface mGNAccountInterface;

    protected Context mContext;

    /**
     * Monitor guarding delivery of the interface; onServiceConnected assigns the interface and
     * notifies while holding this lock.
     */
    protected Object mLock = new Object();

    /**
     * Target package for the bind intent; when null or empty, getPackageName falls back to the
     * default package.
     */
    protected String packageName;

    /**
     * True once the system accepted the bind request; unbindService reads and clears it, so a
     * second unbind call does nothing.
     */
    protected boolean mIsBindSuccess;

    /**
     * Arguments from the last execute call, passed on to doInBackground.
     */
    String[] mParams;
    protected Object mResult;

    protected ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.i(TAG, "onServiceConnected");
            synchronized (mLock) {
                // asInterface wraps the raw binder as the account interface. notify wakes one
                // thread waiting on mLock, which is why the assignment happens inside the same
                // lock.
                mGNAccountInterface = GNAccountInterface.Stub.asInterface(service);
                mLock.notify();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.i(TAG, "onServiceDisconnected");
            // Clearing the reference makes the next onPreExecute bind again.
            mGNAccountInterface = null;
        }

    };

    protected GioneeAccountBaseTask(Context context) {
        // The application context is kept so the task does not hold on to an Activity; it also
        // supplies the main looper used by execute and the context used for binding.
        mContext = context.getApplicationContext();
    }

    /**
     * 91001 is the starting code in onGetLoginInfoStringPostExecute and means that no server code
     * was found.
     */
    private boolean ErrorCodeIsDefault(int code) {
        return code == 91001;
    }

    public void execute(String... params) {
        mParams = params;
        // Sync mode runs all three steps in order on the calling thread and returns only after
        // onPostExecute has finished.
        if (isSync()) {
            onPreExecute();
            onPostExecute(doInBackground(mParams));
        } else {
            // Async mode posts onPreExecute to the main looper, runs doInBackground on a fresh
            // thread, then posts the result back so onPostExecute also runs on the main thread.
            // Each execute call starts its own thread.
            Handler mainHandler = new Handler(mContext.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onPreExecute();
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // result is final so the posted Runnable can capture it.
                            final String result = doInBackground(mParams);
                            Handler mainHandler = new Handler(mContext.getMainLooper());
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {

                                    onPostExecute(result);
                                }
                            });

                        }
                    });
                    thread.start();
                }
            });
        }

    }

    /**
     * The default work does nothing and yields null, which the parse helpers below treat like an
     * empty result.
     */
    protected String doInBackground(String... params) {
        return null;
    }

    protected void onPostExecute(String result) {
        // This unbind pairs with the bind in onPreExecute, so a subclass overriding onPostExecute
        // must call the base method to release the connection.
        if (needBind()) {
            unbindService();
        }
    }

    protected void onPreExecute() {
        if (needBind()) {
            LogUtil.d(TAG, "onPreExecute");
            // An interface kept from an earlier connection is reused without binding again.
            if (mGNAccountInterface == null) {
                bindService();
            }
        }
    }

    protected boolean needBind() {
        return true;
    }

    protected void bindService() {
        LogUtil.d(TAG, "bindService");
        // The intent action is the interface's fully qualified class name, and setPackage limits
        // resolution to one package.
        String action = GNAccountInterface.class.getName();

        try {
            Intent gnAccountIntent = new Intent(action);
            gnAccountIntent.setPackage(getPackageName());

            // BIND_AUTO_CREATE starts the service if needed. The return value only says whether
            // the request was accepted; the interface itself arrives later in onServiceConnected.
            mIsBindSuccess = mContext.bindService(new Intent(gnAccountIntent), mServiceConnection,
                    Context.BIND_AUTO_CREATE);

            if (!mIsBindSuccess) {
                LogUtil.i(TAG, "bindService fail");
            }
        } catch (Exception e) {
            // If bindService throws, mIsBindSuccess is never assigned and keeps its previous
            // value.
            e.printStackTrace();
            LogUtil.i(TAG, e.toString());
        }
    }

    protected String getPackageName() {
        if (TextUtils.isEmpty(packageName)) {
            return "com.obtatec.account";
        }
        return packageName;
    }

    protected boolean isSync() {
        return false;
    }

    /**
     * Takes effect on the next bindService call; an existing connection is not changed.
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    protected void unbindService() {
        LogUtil.i(TAG, "unBindService");
        // Unbinding happens whenever the bind request was accepted, whether or not the interface
        // has been delivered or later cleared by onServiceDisconnected.
        if (mIsBindSuccess) {
            mIsBindSuccess = false;
            try {
                mContext.unbindService(mServiceConnection);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.i(TAG, e.toString());
            }
        }
    }

    /**
     * Copies five map keys into BiInfo: u to uid, tn, player_nickname, pid to playerId, and pk. A
     * missing key leaves that field null, and the map must be non-null.
     */
    public BiInfo getBiInfo(HashMap<String, String> map) {
        BiInfo blInfo = new BiInfo();
        String uid = map.get("u");
        String tn = map.get("tn");
        String playerNickName = map.get("player_nickname");
        String playerId = map.get("pid");
        String pk = map.get("pk");

        blInfo.setPlayerId(playerId);
        blInfo.setUid(uid);
        blInfo.setTn(tn);
        blInfo.setPlayerNickName(playerNickName);
        blInfo.setPk(pk);
        return blInfo;
    }

    protected void onGetBiInfoPostExecute(String result, HashMap<String, String> map,
            GetInfoListener listener) {
        // A null or empty map is reported as UNLOGIN, and the result string is not read here.
        if (map == null || map.isEmpty()) {
            listener.onError(ResponseCode.UNLOGIN);
        } else {
            listener.onSucess(getBiInfo(map));
        }
    }

    /**
     * Returns rather than calling back: a LoginInfo with non-empty uid and token comes back as is;
     * otherwise it carries an ErrorInfo built from the JSON codes.
     */
    protected LoginInfo onGetLoginInfoPostExecuteSync(String result) {
        ErrorInfo errorInfo = null;
        LoginInfo loginInfo = new LoginInfo();
        int code = -1;
        if (!TextUtils.isEmpty(result)) {
            try {
                // If getTnLoginInfo throws, loginInfo keeps the fresh empty instance created
                // above, so the caller still gets an object with an ErrorInfo attached.
                loginInfo = GioneeUtil.getTnLoginInfo(result);
                if (!TextUtils.isEmpty(loginInfo.getUid())
                        && !TextUtils.isEmpty(loginInfo.getToken())) {
                    return loginInfo;
                }
                // code stays -1 unless "r", or failing that "reason", parses as an int; a
                // non-numeric value is only logged.
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("r")) {
                    try {
                        code = jsonObject.getInt("r");
                    } catch (Exception e) {
                        LogUtil.w(TAG, result);
                    }
                } else if (jsonObject.has("reason")) {
                    try {
                        code = jsonObject.getInt("reason");
                    } catch (Exception e) {
                        LogUtil.w(TAG, result);
                    }
                }
                // Here a status of "unlogin" always overrides any code from "r" or "reason"; for
                // example {"r":5,"status":"unlogin"} ends as UNLOGIN.
                if (jsonObject.has("status")) {
                    try {
                        if ("unlogin".equals(jsonObject.getString("status"))) {
                            code = ResponseCode.UNLOGIN;
                        }
                    } catch (Exception e) {
                        LogUtil.w(TAG, result);
                    }
                }
                errorInfo = new ErrorInfo(code);
            } catch (Exception e) {
                // Malformed JSON lands here with code still -1 and the exception text as the
                // message.
                LogUtil.i(TAG, e.toString());
                errorInfo = new ErrorInfo(code, e.toString());
            }
        } else {
            // Null or empty input gives code -1.
            LogUtil.i(TAG, "result is empty");
            errorInfo = new ErrorInfo(code, "result is empty");
        }
        loginInfo.setErrorInfo(errorInfo);
        return loginInfo;
    }

    /**
     * Same parsing as the sync variant, but the outcome goes to listener.onSucess or
     * listener.onError instead of being returned; after a parse failure no LoginInfo reaches the
     * listener.
     */
    protected void onGetLoginInfoPostExecute(String result, LoginResultListener listener) {
        ErrorInfo errorInfo = null;
        LoginInfo loginInfo = null;
        int code = -1;
        if (!TextUtils.isEmpty(result)) {
            try {
                loginInfo = GioneeUtil.getTnLoginInfo(result);
                if (!TextUtils.isEmpty(loginInfo.getUid())
                        && !TextUtils.isEmpty(loginInfo.getToken())) {
                    listener.onSucess(loginInfo);
                    return;
                }
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("r")) {
                    try {
                        code = jsonObject.getInt("r");
                    } catch (Exception e) {
                        LogUtil.w(TAG, result);
                    }
                } else if (jsonObject.has("reason")) {
                    try {
                        code = jsonObject.getInt("reason");
                    } catch (Exception e) {
                        LogUtil.w(TAG, result);
                    }
                }
                if (jsonObject.has("status")) {
                    try {
                        if ("unlogin".equals(jsonObject.getString("status"))) {
                            code = ResponseCode.UNLOGIN;
                        }
                    } catch (Exception e) {
                        LogUtil.w(TAG, result);
                    }
                }
                errorInfo = new ErrorInfo(code);
                listener.onError(errorInfo);
            } catch (Exception e) {
                LogUtil.i(TAG, e.toString());
                listener.onError(new ErrorInfo(code, e.toString()));
            }
        } else {
            LogUtil.i(TAG, "result is empty");
            listener.onError(new ErrorInfo(code, "result is empty"));
        }
    }

    /**
     * Unlike the other login parsers, success hands the raw JSON string to the listener. Failure
     * codes start at 91001, so a status of "unlogin" applies only when no other code was found.
     */
    protected void onGetLoginInfoStringPostExecute(String result, LoginResultListener listener) {
        ErrorInfo errorInfo = new ErrorInfo();
        int code = 91001;
        if (!TextUtils.isEmpty(result)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(result);
                String uid = null;
                String token = null;
                if (jsonObject.has("user_id")) {
                    uid = jsonObject.getString("user_id");
                }
                if (jsonObject.has("token")) {
                    token = jsonObject.getString("token");
                }
                // Both user_id and token must be non-empty; if either is missing, control falls
                // through to error handling.
                if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token)) {
                    listener.onSucess(result);
                    return;
                }
                if (jsonObject.has("r")) {
                    // There is no inner catch here, so a non-integer "r" throws a JSONException,
                    // which the outer handler reports as LOGIN_EXCEPTION_ERROR.
                    code = jsonObject.getInt("r");
                } else if (jsonObject.has("reason")) {
                    try {
                        code = jsonObject.getInt("reason");
                    } catch (Exception e) {
                        LogUtil.e(e);
                        LogUtil.w(TAG, result);
                        // a non-numeric reason may still carry the code as text
                        try {
                            String reason = jsonObject.getString("reason");
                            // Example: {"reason":"err 1011"} fails getInt, then the text match
                            // sets LOGIN_PASSWORD_ERROR; text containing neither number leaves
                            // code at 91001.
                            if (reason.contains("1011")) {
                                code = ResponseCode.LOGIN_PASSWORD_ERROR;
                            } else if (reason.contains("1012")) {
                                code = ResponseCode.LOGIN_APPLICATION_NOT_EXIST_ERROR;
                            }
                        } catch (Exception e1) {
                            LogUtil.e(e1);
                            LogUtil.w(TAG, result);
                        }
                    }
                    // Numeric reasons are remapped to the LOGIN_ constants; this check also runs
                    // after the text match, on whichever code resulted.
                    if (code == ResponseCode.PASSWORD_ERROR) {
                        code = ResponseCode.LOGIN_PASSWORD_ERROR;
                    } else if (code == 1012) {
                        code = ResponseCode.LOGIN_APPLICATION_NOT_EXIST_ERROR;
                    }
                }
                // {"status":"unlogin"} alone ends as UNLOGIN, while {"r":5,"status":"unlogin"}
                // keeps 5.
                if (jsonObject.has("status")) {
                    try {
                        // "unlogin" becomes 91021 unless "r" or "reason" gave another code.
                        if ("unlogin".equals(jsonObject.getString("status"))
                                && ErrorCodeIsDefault(code)) {
                            code = ResponseCode.UNLOGIN;
                        }
                    } catch (Exception e) {
                        LogUtil.w(TAG, result);
                    }
                }

                // msg is optional and copied only when present.
                errorInfo.setCode(code);
                if (jsonObject.has("msg")) {
                    errorInfo.setMsg(jsonObject.getString("msg"));
                }
                listener.onError(errorInfo);
            } catch (JSONException e) {
                // Only JSONException is caught here, so an exception thrown by the listener itself
                // propagates to the caller of this method.
                LogUtil.i(TAG, e.toString());
                errorInfo.setCode(ResponseCode.LOGIN_EXCEPTION_ERROR);
                errorInfo.setMsg(e.toString());
                listener.onError(errorInfo);
            }
        } else {
            LogUtil.i(TAG, "result is empty");
            errorInfo.setCode(ResponseCode.LOGIN_EXCEPTION_ERROR);
            errorInfo.setMsg("result is empty");
            listener.onError(errorInfo);
        }
    }

    /**
     * Expects the profile under a nested "md" object. A missing "md" or a wrongly typed field
     * throws JSONException and reaches listener.onError instead of onComplete.
     */
    protected void onGetUserProfilePostExecute(String result, GetUserProfileListener listener) {
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                jsonObject = jsonObject.getJSONObject("md");
                Md md = new Md();
                if (jsonObject.has("hap")) {
                    md.setHap(jsonObject.getString("hap"));
                }
                if (jsonObject.has("fim")) {
                    md.setFim(jsonObject.getString("fim"));
                }
                if (jsonObject.has("fam")) {
                    md.setFam(jsonObject.getString("fam"));
                }
                if (jsonObject.has("rem")) {
                    md.setRem(jsonObject.getString("rem"));
                }
                if (jsonObject.has("nim")) {
                    md.setNim(jsonObject.getString("nim"));
                }
                // gnd is the one field read as an int; all others are strings, and absent keys
                // leave the Md field unset.
                if (jsonObject.has("gnd")) {
                    md.setGnd(jsonObject.getInt("gnd"));
                }
                if (jsonObject.has("bid")) {
                    md.setBid(jsonObject.getString("bid"));
                }
                if (jsonObject.has("csl")) {
                    md.setCsl(jsonObject.getString("csl"));
                }
                if (jsonObject.has("phm")) {
                    md.setPhm(jsonObject.getString("phm"));
                }
                if (jsonObject.has("qq")) {
                    md.setQq(jsonObject.getString("qq"));
                }
                if (jsonObject.has("adr")) {
                    md.setAdr(jsonObject.getString("adr"));
                }
                if (jsonObject.has("loc")) {
                    md.setLoc(jsonObject.getString("loc"));
                }
                if (jsonObject.has("job")) {
                    md.setJob(jsonObject.getString("job"));
                }
                if (jsonObject.has("edu")) {
                    md.setEdu(jsonObject.getString("edu"));
                }
                listener.onComplete(md);
            } catch (JSONException e) {
                LogUtil.i(TAG, e.toString());
                listener.onError(e);
            }
        } else {
            LogUtil.i(TAG, "result is empty");
            // Null or empty input is reported with a bare Exception that carries no message.
            listener.onError(new Exception());
        }
    }

    /**
     * Both token helpers delegate to the GioneeCoreAccount singleton with the same three arguments
     * and return its string unchanged.
     */
    protected String getTokenWithSignatures(String appId, String appSecret, String userId) {
        return GioneeCoreAccount.getInstance().getTokenWithSignatures(appId, appSecret, userId);
    }

    protected String getToken(String appId, String appSecret, String userId) {
        return GioneeCoreAccount.getInstance().getToken(appId, appSecret, userId);
    }

    /**
     * Returns mResult as is; it stays null unless a subclass assigns it.
     */
    public Object getResult() {
        return mResult;
    }

}
