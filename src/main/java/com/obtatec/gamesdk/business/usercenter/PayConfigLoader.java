package com.obtatec.gamesdk.business.usercenter;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.UrlSigner;

import java.util.HashMap;

import app.config.GameInfoManager;

import org.json.JSONObject;

/**
 * Runs on a pool thread. Network, signing or JSON errors, including a missing "data" or "visible",
 * are only logged, so the recharge entries stay hidden.
 */
class PayConfigLoader implements Runnable {

    final MineFragment fragment;

    PayConfigLoader(MineFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        HashMap<String, String> para = new HashMap<String, String>();
        para.put("gameId", GameInfoManager.getGameId());
        try {
            String url = "http://portal.example/api/sdk_payconfig/getconfig";
            String result = UrlSigner.request(url, para);
            JSONObject json = new JSONObject(result);
            json = json.getJSONObject("data");
            final boolean visible = json.getBoolean("visible");
            // The result is posted to the main thread because it changes views.
            GameSdkManager.getInstance().post(new PayConfigCallback(this, visible));
        } catch (Exception e) {
            LogUtils.info("MineFragment", LogUtils.getCallerMethod() + ", e =" + e.toString());
        }
    }

}
