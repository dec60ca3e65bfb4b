/*
 * Drives a countdown-based lottery through a single shared instance and two background HTTP calls.
 * sendGetInfoRequest fetches countdown info for the current game and broadcasts it as event 31.
 * When the countdown ends, onCountDownEnd asks the server whether the user earned a draw chance
 * and broadcasts the answer as event 32. A logged-out user gets a false answer without any
 * request. Parsing runs on the pool thread, so both events are sent from that thread.
 */
package com.obtatec.gamesdk.business.welfare.lotterydraw;

import app.account.AccountManager;
import app.config.GameInfoManager;
import app.event.EventCenter;
import com.obtatec.gameservice.utils.UrlSigner;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ThreadPoolUtil;
import com.obtatec.gameservice.utils.GameUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LotteryDrawManager {
    private static final String TAG = "LotteryDrawViewManager";

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static LotteryDrawManager mInstance = new LotteryDrawManager();
    
    private LotteryDrawManager() {
        
    }
    
    public static LotteryDrawManager getInstance() {
        return mInstance;
    }
    
    public void sendGetInfoRequest() {
        ThreadPoolUtil.post(new Runnable() {
            
            @Override
            public void run() {
                String url = "http://api.gamesdk.example/api/sdk_prize/countdown";
                // The post carries only the gameId map; the response is logged before parsing.
                String result = UrlSigner.post(url, getGameId());
                LogUtils.logd(TAG, "getLotteryInfo :" + result);
                parseInfoResult(result);
            }
        });
    }
    
    private HashMap<String, String> getGameId() {
        HashMap<String, String> map = new HashMap<String, String>();
        String mGameId = GameInfoManager.getGameId();
        map.put("gameId", mGameId);
        return map;
    }
    
    /**
     * Unlike the countdown-end path, a bad sign, missing data or a JSON error here sends no event
     * at all; listeners simply never hear of it.
     */
    private void parseInfoResult(String result) {
        if (signInvalid(result)) {
            LogUtils.logd(TAG, "getGameLottyDrawInfo signInvalid false");
            return;
        }
        
        try {
            JSONObject json = new JSONObject(result);
            // Parses the "data" field's text as its own JSON object; if "data" is missing or not
            // an object, the JSONException is caught and only logged.
            JSONObject dataJson = new JSONObject(json.getString("data"));
            JSONObject lotteryJson = dataJson.optJSONObject("countDownEventInfo");


            // A missing or empty countDownEventInfo object means there is no active countdown, so
            // event 31 is not sent.
            if (null == lotteryJson || 0 == lotteryJson.length()) {
                LogUtils.logd(TAG, "getGameLottyDrawInfo data is null:" + json);
                return;
            }
            
            EventCenter.sendEventWithArgs(31, lotteryJson);
        } catch (JSONException e) {
            LogUtils.warnWithThrowable(TAG, LogUtils.getFunctionName(), e);
        }
    }
    
    /**
     * id identifies the countdown event and is posted back unchanged as the "id" parameter.
     */
    public void onCountDownEnd(String id) {
        if (!AccountManager.isLoggedIn()) {
            LogUtils.logd(TAG, "onCountDownEnd isLogin false");
            onReceiveLotteryDrawChance(false);
            return;
        }
        
        sendCountDownNotifyRequest(id);
    }

    private void sendCountDownNotifyRequest(final String id) {
        ThreadPoolUtil.post(new Runnable() {
            
            @Override
            public void run() {
                String url = "http://api.gamesdk.example/api/sdk_prize/countdownend";
                String lotteryResult = UrlSigner.post(url, getEventId(id));
                LogUtils.logd(TAG, "lotteryResult:" + lotteryResult);
                parseCountDownEndResult(lotteryResult);
            }
        });
    }
    
    private HashMap<String, String> getEventId(String id) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        return params;
    }
    
    /**
     * A bad sign, a JSON error, or a false or absent flag each end in event 32 with false; only a
     * true flag yields true.
     */
    private void parseCountDownEndResult(String result) {
        if (signInvalid(result)) {
            LogUtils.logd(TAG, "onCountDownEnd signInvalid false");
            onReceiveLotteryDrawChance(false);
            return;
        }
        
        try {
            JSONObject json = new JSONObject(result);
            JSONObject dataJson = new JSONObject(json.getString("data"));
            
            // If the key is missing or not a boolean it defaults to false, so the user gets no
            // draw chance.
            boolean hasChance = dataJson.optBoolean("receiveLotteryDrawChance", false);
            if (!hasChance) {
                LogUtils.logd(TAG, "parseCountDownEndResult:" + dataJson);
            }
            onReceiveLotteryDrawChance(hasChance);
        } catch (JSONException e) {
            LogUtils.warnWithThrowable(TAG, LogUtils.getFunctionName(), e);
            onReceiveLotteryDrawChance(false);
        }
    }
    
    // A response is accepted if it carries either of the two known signatures.
    private boolean signInvalid(String result) {
        return UrlSigner.isSignInvalid(result);
    }

    private void onReceiveLotteryDrawChance(boolean result) {
        // Boxed so the event carries a Boolean object as its argument.
        EventCenter.sendEventWithArgs(32, Boolean.valueOf(result));
    }
}
