package com.obtatec.gamesdk.business.message;

import com.obtatec.gameservice.utils.UrlSigner;

import java.util.HashMap;

import org.json.JSONObject;

import app.config.GameInfoManager;
import app.event.EventCenter;

/**
 * Asks the server how many gifts the user has not seen, and sends the new unread state with
 * event 40.
 */
public class MessageRequest implements Runnable {
    protected String getUrl() {
        return "http://api.gamecenter.example/Api/Sdk_Unread/gift";
    }

    protected void apply(boolean unread) {
        MessageStatus.setGiftUnread(unread);
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("gameId", GameInfoManager.getGameId());
        String response = UrlSigner.post(getUrl(), params);
        if (!UrlSigner.isValidResponse(response)) {
            return;
        }
        try {
            apply(new JSONObject(response).getJSONObject("data").optInt("count") > 0);
        } catch (Exception e) {
            return;
        }
        // The gift and ticket requests run at once: the state is read and sent under one lock, so
        // the event sent last holds both answers.
        synchronized (MessageStatus.class) {
            EventCenter.sendEventWithArgs(40, new Object[]{MessageStatus.buildStatusBundle()});
        }
    }
}
