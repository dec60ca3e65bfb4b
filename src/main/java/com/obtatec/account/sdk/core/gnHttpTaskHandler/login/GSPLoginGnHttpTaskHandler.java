package com.obtatec.account.sdk.core.gnHttpTaskHandler.login;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.GnHttpTaskBaseHandler;
import com.obtatec.account.sdk.core.ResponseSourceTpye;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;
import com.obtatec.account.sdk.core.emun.CurrentLoginAccount;
import com.obtatec.account.sdk.core.utils.GnSDKCommonUtils;
import com.obtatec.account.sdk.core.utils.JackonUtil;
import com.obtatec.account.sdk.core.utils.ResponseUtil;
import com.obtatec.account.sdk.core.vo.httpParVo.BaseHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.base64Verify.GSPLoginHttpParVo;
import com.obtatec.account.sdk.itf.vo.ResponseLoginVo;

/**
 * Login with phone number and password. On success the account (u, pk, tn) becomes the signed-in
 * one when the request is for the host account, the response is stored with the game's players,
 * and the result is "1"; on failure the bundle carries "r" and "info".
 */
public class GSPLoginGnHttpTaskHandler extends GnHttpTaskBaseHandler {

    public GSPLoginGnHttpTaskHandler(HttpTaskCommand commond) {
        super(commond);
    }

    @Override
    public void handleResponseSuccess() throws Throwable {
        super.handleResponseSuccess();
        saveLogin(httpParVo, mResponseContent, ((GSPLoginHttpParVo) httpParVo).getPt());
        mBundle.putString("tn", GnSDKCommonUtils.getTnFromResponseJSONObject(mResponseJSONObject));
        setResult("1");
    }

    /** Stores a login response: host account state, account row and the game's players. */
    static void saveLogin(BaseHttpParVo httpParVo, String content, String password) throws Throwable {
        org.json.JSONObject json = new org.json.JSONObject(content);
        if (httpParVo.isHost()) {
            GnSDKCommonUtils.initStatus();
            GnSDKCommonUtils.saveAccount(true, json.getString("u"), GnSDKCommonUtils.getTnFromResponseJSONObject(json), password);
            GNAccountSDKApplication.getSp().edit().putString("accountType", "gionee").commit();
            GNAccountSDKApplication.getInstance().setmCurrentLoginAccount(CurrentLoginAccount.GIONEE);
        }
        ResponseUtil.saveResponseInfo(httpParVo.isHost(), json.getString("u"), content, ResponseSourceTpye.GIONEE);
        if (httpParVo.getA() != null) {
            ResponseUtil.savePlayerInfo(httpParVo.getA(), JackonUtil.readValue(content, ResponseLoginVo.class));
        }
        ResponseUtil.contentResolverNotifyChange();
    }

    @Override
    public int getSuccessCode() {
        return 110;
    }

    @Override
    public int getFailCode() {
        return 10;
    }
}
