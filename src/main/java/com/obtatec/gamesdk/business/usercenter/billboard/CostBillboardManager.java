/*
 * Fetches the player's consumption ranking for the current game and keeps it in a shared
 * singleton. requestCostBillBoardInfo posts a FetchTask to a thread pool, and that task sends the
 * game id through UrlSigner.post to the ranking endpoint. onValid parses the reply with
 * parseResult, replaces the cached list and raises event 14. After that, callers read the list
 * through getCostBillBoardInfo and the event id through mEventId. The list stays null until the
 * first valid reply arrives.
 */
package com.obtatec.gamesdk.business.usercenter.billboard;

import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import app.lorvotra.support.FetchTask;
import app.config.GameInfoManager;
import app.event.EventCenter;
import com.obtatec.gameservice.utils.UrlSigner;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ThreadPoolUtil;
import com.obtatec.gameservice.utils.GameUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理消费榜单
 */
public class CostBillboardManager {

    private static final String TAG = "CostBillboardManager";
    private static CostBillboardManager mInstance;
    /** 每次拉取回来的消费榜单信息。0:奖品，1:消费排名 */
    private ArrayList<String> mCostBillboardInfo;
    /**
     * Taken from the reply's "id" field on each parse. It keeps its last value when a reply has no
     * data object.
     */
    public int mEventId;

    public static CostBillboardManager getInstance() {
        if (null == mInstance) {
            synchronized (CostBillboardManager.class) {
                mInstance = new CostBillboardManager();
            }
        }
        return mInstance;
    }


    public ArrayList<String> getCostBillBoardInfo() {
        return mCostBillboardInfo;
    }

    public void requestCostBillBoardInfo() {
        ThreadPoolUtil.post(new FetchTask() {

            @Override
            protected String fetchContent() {
                return UrlSigner.post("http://game.vendor.example/api/Sdk_Consumerank/index", getPostMap());
            }

            protected HashMap<String, String> getPostMap() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("gameId", GameInfoManager.getGameId());
                return params;
            }

            @Override
            protected void onValid(String data) {

                // The old list is emptied before parsing, so a reply with no data leaves an empty
                // list and sends no event.
                if (null == mCostBillboardInfo) {
                    mCostBillboardInfo = new ArrayList<String>();
                } else {
                    mCostBillboardInfo.clear();
                }
                ArrayList<String> billboardInfo = parseResult(data);
                if (billboardInfo.size() == 0) {
                    return;
                }
                mCostBillboardInfo.addAll(billboardInfo);
                // 14: 消费榜单信息已获取
                EventCenter.sendEventWithArgs(14);
            }

            @Override
            protected void onInvalid(String data) {

            }

            @Override
            protected void onFinished() {

            }

        });
    }

    private ArrayList<String> parseResult(String data) {
        ArrayList<String> dataList = new ArrayList<String>();
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.isNull("data")) {
                return dataList;
            }
            JSONObject infoObject = jsonObject.getJSONObject("data");
            if (infoObject.length() == 0) {
                return dataList;
            }
            String prize = infoObject.optString("prize");
            dataList.add(prize);
            // optInt yields 0 when the field is missing, which falls into the ranked branch. For
            // example, 31 gives the not-in-billboard text, and 5 gives the ranking text formatted
            // with 5.
            int ranking = infoObject.optInt("ranking");
            if (ranking > 30) {
                dataList.add(GameUtils.getString(GameSdkR.string.zzz_not_in_billboard));
            } else {
                dataList.add(GameUtils.getString(GameSdkR.string.zzz_current_cost_ranking, ranking));
            }
            // Each fully parsed reply adds three entries: the prize, the ranking text and an empty
            // third string.
            dataList.add("");
            mEventId = infoObject.optInt("id");
        } catch (JSONException e) {
            // On malformed JSON, any entries already added are still returned, and onValid caches
            // them and sends the event.
            LogUtils.warnWithThrowable(TAG, LogUtils.getFunctionName(), e);
        }
        return dataList;
    }
}
