package app.account.login;

import android.content.Context;

import com.obtatec.account.sdk.itf.GioneePayAccount;
import com.obtatec.account.sdk.itf.listener.GetInfoListener;
import com.obtatec.account.sdk.itf.vo.BiInfo;
import com.obtatec.gameservice.utils.AccountPrefs;
import com.obtatec.gameservice.utils.ThreadPoolUtil;
import com.obtatec.gameservice.utils.UrlSigner;

import java.util.HashMap;

import org.json.JSONObject;

import app.account.AccountManager;
import app.account.GameAccountCache;
import app.config.GameInfoManager;
import app.sdk.core.GameSdk;
import app.sdk.core.account.AccountState;

/**
 * Signs the game's account in to the game hall: the account's info comes from the account SDK
 * (getAccountInfo), the hall login trades the account token for the hall account (requestPayToken),
 * and the forum token is fetched after it (refreshForumToken).
 */
public final class LoginManager {
    static final String LOGIN_URL = "https://api.example/api/account/login";
    static final String FORUM_TOKEN_URL = "https://api.example/api/account/forumtoken";

    private LoginManager() {
    }

    /** Starts from the stored state: a stored login counts until the hall answers otherwise. */
    public static void init() {
        AccountState.update(AccountManager.isLoggedIn(), AccountManager.isLoggedIn());
    }

    /** The account's ids (BiInfo) from the account SDK, kept in AccountManager's store. */
    public static void getAccountInfo(final GetInfoListener listener) {
        Context context = GameSdk.getInstance().getContext();
        GioneePayAccount.getInstance(context).getBiInfo(context, GameInfoManager.resolvePackageName(), GameInfoManager.resolveAppId(),
                new GetInfoListener() {
                    @Override
                    public void onSucess(Object result) {
                        if (result instanceof BiInfo) {
                            AccountManager.saveBiInfo((BiInfo) result);
                        }
                        if (listener != null) {
                            listener.onSucess(result);
                        }
                    }

                    @Override
                    public void onError(Object result) {
                        if (listener != null) {
                            listener.onError(result);
                        }
                    }
                });
    }

    /** Hall login with the account's token; success stores the hall account (event 1), else event 2. */
    public static void requestPayToken() {
        ThreadPoolUtil.execute2(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("uid", GameAccountCache.getInstance().getAccountId());
                params.put("uname", GameAccountCache.getInstance().getAccountName());
                params.put("accountToken", GameAccountCache.getInstance().getAccountToken());
                String raw = UrlSigner.post(LOGIN_URL, params);
                boolean success = AccountManager.isResponseSuccess(raw);
                AccountState.update(success, success);
                if (success) {
                    AccountManager.onLoginSuccess(raw, true);
                } else {
                    AccountManager.saveLoginStatus(false, true);
                }
            }
        });
    }

    /** The forum's token for the signed-in hall account, kept under "forum_token". */
    public static void refreshForumToken() {
        ThreadPoolUtil.execute2(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("uuid", AccountManager.getChannel());
                String raw = UrlSigner.sign(FORUM_TOKEN_URL, params);
                if (!AccountManager.isResponseSuccess(raw)) {
                    return;
                }
                try {
                    AccountPrefs.putString("forum_token", new JSONObject(raw).getString("token"));
                } catch (Exception e) {
                    // A reply without a token keeps the stored one.
                }
            }
        });
    }
}
