package com.obtatec.gsp.app;

import com.obtatec.account.aidl.GSPAccountInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the platform app's account service (GSPAccountInterface): answers from the account
 * signed in through PlatformLoginActivity. The wallet holds no gold coin.
 */
public class PlatformAccountBinder extends GSPAccountInterface.Stub {

    @Override
    public boolean isAccountLogin(String appId) {
        return PlatformAccount.token() != null;
    }

    @Override
    public Map getBIInfo(String appId) {
        Map<String, String> info = new HashMap<String, String>();
        if (PlatformAccount.token() != null) {
            info.put("playerId", PlatformAccount.PLAYER_ID);
            info.put("tn", PlatformAccount.PHONE);
            info.put("na", PlatformAccount.NICK_NAME);
        }
        return info;
    }

    @Override
    public String getInfo(String appId) {
        try {
            String token = PlatformAccount.token();
            if (token == null) {
                return new JSONObject().put("status", "unlogin").toString();
            }
            return new JSONObject().put("u", PlatformAccount.USER_ID).put("tn", PlatformAccount.PHONE)
                    .put("token", token).put("ul", "refresh-" + token).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getGoldCoin(String appId) {
        return "{\"status\":\"200060000\",\"gold_coin\":\"0.00\"}";
    }

    @Override
    public String getPresentEvent(String appId, String timestamp) {
        return "{\"status\":\"200000000\",\"timestamp\":\"" + System.currentTimeMillis() + "\"}";
    }
}
