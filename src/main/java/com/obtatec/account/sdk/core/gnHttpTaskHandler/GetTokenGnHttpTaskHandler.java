/*
 * Fetches an access token for an account and turns the server reply into a JSON result string.
 * excute reports the login start to StatisticsManager, then hands the request to the base handler.
 * On success, handleResponseSuccess checks the echoed "u" against the request and builds the
 * token. It then reports the logged-in player. Server codes go to doSomeThingWhenHasR, which puts
 * a login error object in the shared token field. Both paths end in setResult.
 */
package com.obtatec.account.sdk.core.gnHttpTaskHandler;

import android.os.Bundle;

import com.obtatec.account.sdk.core.GnHttpTaskBaseHandler;
import com.obtatec.account.sdk.core.Utils;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;
import com.obtatec.account.sdk.core.db.DaoFactory;
import com.obtatec.account.sdk.core.db.accountinfo.vo.PlayerInfoRowEntity;
import com.obtatec.account.sdk.core.manager.StatisticsManager;
import com.obtatec.account.sdk.core.statics.SdkStaticsAssistant;
import com.obtatec.account.sdk.core.utils.AccountUtil;
import com.obtatec.account.sdk.core.utils.MD5;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.GetTokenHttpParVo;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTokenGnHttpTaskHandler extends GnHttpTaskBaseHandler {

    private static final String TAG = "GetAccessTokenGnHttpTaskHandler";
    /**
     * Built by whichever response path runs, then passed to setResult.
     */
    String token;

    public GetTokenGnHttpTaskHandler(HttpTaskCommand command) {
        super(command);
    }

    @Override
    public void handleResponseSuccess() throws Throwable {
        super.handleResponseSuccess();
        try {
            GetTokenHttpParVo httpPar = (GetTokenHttpParVo) commondVo.getHttpParVo();
            // A missing "as" throws into the catch below, so no result is set on this path.
            String access_token = mResponseJSONObject.getString("as");
            // The server may echo "u"; when it does, it must equal the hex MD5 of the request's u
            // in UTF-8 bytes.
            if (mResponseJSONObject.has("u")) {
                String responseU = mResponseJSONObject.getString("u");
                String originU = httpPar.getU();
                String originUMD5 = Utils.hexToString(MD5.getRawDigest(originU.getBytes("utf-8")));
                if (!responseU.equals(originUMD5)) {
                    // 返回体里的 u 与请求 u 的 MD5 不一致
                    doSomeThingWhenHasR(9994, mBundle, mResponseContent);
                    return;
                }
            }
            if (mResponseJSONObject.has("ul")) {
                String uc = mResponseJSONObject.getString("ul");
                // The "as" text goes in verbatim and unquoted, while ul is quoted; with as {"k":1}
                // and ul abc, token is {"as":{"k":1},"ul":"abc"}.
                token = "{" + "\"as\":" + access_token + "," + "\"ul\":" + "\"" + uc + "\"" + "}";
            } else {
                token = "{" + "\"as\":" + access_token + "}";
            }
            // The bundle gets the raw "as" value, while the result gets the wrapped JSON.
            mBundle.putString("token", access_token);
            setResult(token);
            String account = httpPar.getA();
            PlayerInfoRowEntity entity = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo(account);
            // Pairs with loginPlayerBegin in excute, using the same account lookup.
            StatisticsManager.getInstance().loginPlayerInfo(entity);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    @Override
    public int getSuccessCode() {
        return 120;
    }

    @Override
    public int getFailCode() {
        return 20;
    }

    @Override
    protected void doSomeThingWhenHasR(int r, Bundle result, String httpContent) {
        switch (r) {
            case 1011:
                // Only this case writes r into the bundle, and it writes to mBundle, not to the
                // result parameter.
                mBundle.putInt("r", r);
                GetTokenHttpParVo httpParVo = (GetTokenHttpParVo) commondVo.getHttpParVo();
                //统一用户登出
                AccountUtil.Logout(httpParVo.getUserId());
                JSONObject json = new JSONObject();
                try {
                    json.put("status", "login");
                    // Here reason is the bare number 1011; the other branches use the string form
                    // "error_<r>".
                    json.put("reason", r);
                    json.put(SdkStaticsAssistant.getErrorKey(), SdkStaticsAssistant.getLoginErrorCode(r));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                token = json.toString();
                break;
            case 1012:
                //应用不存在（app-id不正确）
                LogUtil.i(TAG,"应用不存在（app-id不正确）");
                JSONObject json2 = new JSONObject();
                try {
                    json2.put("status", "login");
                    json2.put("reason", "error_" + 1012);
                    json2.put(SdkStaticsAssistant.getErrorKey(), SdkStaticsAssistant
                            .getLoginErrorCode(1012));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                token = json2.toString();
                break;
            default:
                JSONObject json3 = new JSONObject();
                try {
                    json3.put("status", "login");
                    json3.put("reason", "error_" + r);
                    json3.put(SdkStaticsAssistant.getErrorKey(), SdkStaticsAssistant.getLoginErrorCode(r));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                token = json3.toString();
                break;
        }
        // Every branch reaches this line, so each server code yields a status "login" error object
        // as the result.
        setResult(token);
    }

    @Override
    public Object excute() {
        GetTokenHttpParVo httpParVo = (GetTokenHttpParVo) commondVo.getHttpParVo();
        String account = httpParVo.getA();
        PlayerInfoRowEntity preLoginEntity = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo(account);
        // Runs before the HTTP request, so the statistics see the begin event ahead of any success
        // report.
        StatisticsManager.getInstance().loginPlayerBegin(preLoginEntity);
        return super.excute();
    }
}
