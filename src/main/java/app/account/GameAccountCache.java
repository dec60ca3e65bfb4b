/*
 * Persists one game account's id, name and token as a single Gson-serialized JSON string under one
 * PrefsHelper key, and reads it back on every getter call. init must store the application context
 * before the first getInstance, since the lazily created singleton hands that context to its
 * PrefsHelper. saveGameAccount overwrites the whole record. The getters return their field from a
 * freshly parsed copy, falling back to a default record of empty strings when nothing can be read.
 */
package app.account;

import android.content.Context;

import com.google.gson.Gson;
import com.obnerel.comm.MLog;
import com.obnerel.comm.json.JsonUtil;
import com.obnerel.comm.util.PrefsHelper;

public class GameAccountCache {
    private static final String TAG = "ooo000o0";

    private PrefsHelper storage = null;
    public static GameAccountCache instance;
    private static Context appContext;

    private static final String ACCOUNT_PREFIX = "aaacount";
    private static final String ACCOUNT_KEY = ACCOUNT_PREFIX + "_key";

    public static void init(Context context) {
        appContext = context;
    }

    private GameAccountCache() {
        storage = new PrefsHelper(appContext);
    }

    private class GameAccountInfo {
        public String accountId = "";
        public String accountName = "";
        public String token = "";
    }

    private GameAccountInfo readAccountInfo() {
        GameAccountInfo accountInfo;
        // A null default marks the never-saved case and is passed to JsonUtil.fromJson as it is;
        // the getters handle a null result.
        String json = storage.getString(ACCOUNT_KEY, null);
        MLog.i(TAG, "getAccountInfo stored =" + (json != null));
        accountInfo = JsonUtil.fromJson(json, GameAccountInfo.class);
        MLog.i(TAG, "accountInfo  =" + accountInfo);
        return accountInfo;
    }

    public static GameAccountCache getInstance() {
        if (instance == null) {
            instance = new GameAccountCache();
        }
        return instance;
    }

    public void saveGameAccount(String account, String name, String token) {

        MLog.i(TAG, " initGameAccountInfo() start ");
        GameAccountInfo gameAccountInfo = new GameAccountInfo();
        gameAccountInfo.accountId = account;
        gameAccountInfo.accountName = name;
        gameAccountInfo.token = token;

        MLog.i(TAG, " initGameAccountInfo saveObjectValue=" + gameAccountInfo);
        Gson gson = new Gson();
        // Gson writes the three fields under their Java names, which readAccountInfo relies on
        // when mapping the JSON back.
        String json = gson.toJson(gameAccountInfo);
        storage.putString(ACCOUNT_KEY, json);
    }

    public String getAccountId() {
        GameAccountInfo mGameAccountInfo = readAccountInfo();
        MLog.i(TAG, "getAccount mGameAccountInfo=" + mGameAccountInfo);
        if (mGameAccountInfo == null) {
            mGameAccountInfo = new GameAccountInfo();
        }
        return mGameAccountInfo.accountId;
    }

    public String getAccountName() {
        GameAccountInfo mGameAccountInfo = readAccountInfo();
        if (mGameAccountInfo == null) {
            mGameAccountInfo = new GameAccountInfo();
        }
        return mGameAccountInfo.accountName;
    }

    public String getAccountToken() {
        GameAccountInfo mGameAccountInfo = readAccountInfo();
        if (mGameAccountInfo == null) {
            mGameAccountInfo = new GameAccountInfo();
        }
        return mGameAccountInfo.token;
    }

}
