/*
 * Fetches three real-name authentication responses by HTTP GET and maps each JSON body to a bean:
 * the player's verification status, the player's login limits and the rule configuration. Each
 * method builds a parameter map, sends it through the shared HttpHelper for the context, logs the
 * raw body and parses it with JsonUtil. No method catches exceptions, so network or parsing
 * failures reach the caller. The status and limit requests identify the player through
 * GameAccountCache, so the account must be cached before they are called; the configuration
 * request sends only package-level fields.
 */
package realname.auth;

import android.content.Context;

import com.obtatec.gameservice.realname.bean.AuthLogin;
import com.obtatec.gameservice.realname.bean.RealConfig;
import com.obtatec.gameservice.realname.bean.RealInfo;
import com.obtatec.gameservice.utils.LogUtils;
import com.obnerel.comm.http.HttpHelper;
import com.obnerel.comm.json.JsonUtil;

import java.util.HashMap;

import app.account.GameAccountCache;

public class RealNameApi {
    private static final String TAG = "oo00ooo0";

    /**
     * This is a blocking network call, so it must run off the main thread, as RealNameChecker
     * does. Its result is whatever JsonUtil returns for the body, and the checker allows for that
     * being null.
     */
    public static RealInfo fetchRealInfo(Context context) {
        String url = "https://api.games.example/api/V3_Auth/info";
        HashMap<String, String> params = new HashMap<String, String>();
        // The cache's account name goes out as "uuid" and its account id as "account"; both are
        // read again on each call.
        params.put("uuid", GameAccountCache.getInstance().getAccountName());
        params.put("account", GameAccountCache.getInstance().getAccountId());
        params.put("token", "MTU3NTUzMzYyNzIyNQ");
        params.put("pkg_name", context.getPackageName());

        HttpHelper httpClient = HttpHelper.getInstance(context);
        String result = httpClient.doGet(url, params);
        LogUtils.debug(TAG, "https://api.games.example/api/V3_Auth/info\t result = " + result);

        RealInfo realInfo = JsonUtil.fromJson(result, RealInfo.class);

        return realInfo;
    }


    /**
     * This sends the same parameters as fetchRealInfo to the login endpoint. The data in its
     * result carries the limit_time and limit_login values that the checker compares against zero.
     */
    public static AuthLogin fetchAuthLogin(Context context) {
        String url = "https://api.games.example/api/V3_Auth/login";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uuid", GameAccountCache.getInstance().getAccountName());
        params.put("account", GameAccountCache.getInstance().getAccountId());
        params.put("token", "MTU3NTUzMzYyNzIyNQ");
        params.put("pkg_name", context.getPackageName());

        HttpHelper httpClient = HttpHelper.getInstance(context);
        String result = httpClient.doGet(url, params);
        LogUtils.debug(TAG, "https://api.games.example/api/V3_Auth/login\t result = " + result);

        AuthLogin authLogin = JsonUtil.fromJson(result, AuthLogin.class);

        return authLogin;
    }


    /**
     * No account fields are sent, so the result depends only on the package name and token. Its
     * data carries the rule_login and status_young_login switches.
     */
    public static RealConfig fetchRealConfig(Context context) {
        String url = "https://api.games.example/api/V3_Auth/config";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("api_key", "");
        params.put("pkg_name", context.getPackageName());
        params.put("token", "MTU3NTUzMzYyNzIyNQ");

        HttpHelper httpClient = HttpHelper.getInstance(context);
        String result = httpClient.doGet(url, params);
        LogUtils.debug(TAG, "https://api.games.example/api/V3_Auth/config\t result = " + result);

        RealConfig realConfig = JsonUtil.fromJson(result, RealConfig.class);

        return realConfig;
    }

}
