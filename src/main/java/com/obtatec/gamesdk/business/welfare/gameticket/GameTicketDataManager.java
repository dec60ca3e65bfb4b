/*
 * Turns one ticket list response into page state and row data. parseJson reads the server time,
 * the current page and the next-page flag, and returns the list array. parseItems then builds one
 * GameTicketItemData per entry. createGameTickItemData compares each end time with the server time
 * stored by parseJson, so parseJson has to run first for a given response. Entries that fail to
 * parse are dropped rather than failing the whole page.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.abstractview.PageLoader;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gameservice.utils.UrlSigner;
import com.obtatec.gameservice.utils.TimeUtils;
import com.obtatec.gameservice.utils.GameUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameTicketDataManager extends PageLoader<GameTicketItemData> {
    private long mServerTime;

    public GameTicketDataManager(final AbstractGameListView<GameTicketItemData> listView) {
        super(listView);
    }

    /**
     * 获取jsonObject中的游戏券数据集合jsonArray
     * 
     * @param data
     *            请求服务器返回的数据
     * @return jsonArray
     * @throws JSONException
     */
    @Override
    protected JSONArray parseJson(final String data) throws JSONException {
        JSONObject json = new JSONObject(data);
        JSONObject dataJson = new JSONObject(json.getString("data"));
        // serverTime arrives in seconds and is stored in milliseconds; a missing value becomes 0.
        this.mServerTime = dataJson.optLong("serverTime") * 1000L;
        // Paging state for the base loader: the current page defaults to 1, and a missing hasnext
        // means there is no further page.
        pageNo = dataJson.optInt("curpage", 1);
        hasNext = dataJson.optBoolean("hasnext", false);
        return dataJson.getJSONArray("list");
    }

    /**
     * 获取游戏券集合dataList
     * 
     * @param jsonArray
     *            游戏券数据集合jsonArray
     * @return 游戏券数据集合dataList
     * @throws JSONException
     */
    @Override
    protected ArrayList<GameTicketItemData> parseItems(final JSONArray jsonArray) throws JSONException {
        ArrayList<GameTicketItemData> dataList= new ArrayList<GameTicketItemData>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject item = jsonArray.getJSONObject(i);
            GameTicketItemData data = createGameTickItemData(item);
            // Null means this entry failed to parse; skipping it keeps the rest of the page.
            if (null != data) {
                dataList.add(data);
            }
        }
        return dataList;
    }

    /**
     * 获取游戏券数据
     *
     * @param item
     *            请求服务器返回的游戏券数据
     * @return GameTicketItemData，解析失败时返回null
     */
    private GameTicketItemData createGameTickItemData(final JSONObject item) {
        try {
            GameTicketItemData data = new GameTicketItemData();
            long startTime = UrlSigner.getStartTime(item, "startTime");
            long endTime = UrlSigner.getEndTime(item, "endTime");
            data.mValidTime = GameUtils.getString(GameSdkR.string.zzz_vaild_time, TimeUtils.formatDate(startTime), TimeUtils.formatDate(endTime));
            data.mTitle = item.getString("title");
            data.mDescription = item.getString("description");
            data.mStatus = item.getInt("status");
            data.mValue = item.getString("value");
            data.mRule = item.getString("rule");
            // ticketId is optional and becomes an empty string when absent. By contrast, a missing
            // title, description, status, value or rule makes the whole entry fail.
            data.mTicketId = item.optString("ticketId");
            if (GameTicketItemData.GAME_TICK_USABLE == data.mStatus) {
                // 距离到期时间不足一天(毫秒)
                if (Math.abs(endTime - mServerTime) < 86400000L) {
                    data.mStatus = GameTicketItemData.STATUS_NEARLY_EXPIRED;
                }
            }
            return data;
        } catch (JSONException e) {
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
