/*
 * Turns one page of a ticket-list response into ticket items for the paged list view. parseJson
 * reads the paging state and server time from the "data" object and returns its "list" array.
 * parseItems then converts each element and skips any that parseTicket rejects. parseTicket reads
 * serverTime to flag tickets that are about to expire, so parseJson has to run before parseItems
 * for each page.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.abstractview.PageLoader;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.TimeUtils;
import com.obtatec.gameservice.utils.UrlSigner;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameTicketListLoader extends PageLoader<GameTicketInfo> {

    /**
     * Server clock in milliseconds, taken from the latest page; it stays 0 until the first parse.
     */
    protected long serverTime;

    public GameTicketListLoader(AbstractGameListView<GameTicketInfo> abstractGameListView) {
        super(abstractGameListView);
    }

    @Override
    protected JSONArray parseJson(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);
        JSONObject dataJSON = new JSONObject(jsonObject.getString("data"));
        // The response gives seconds, so they are scaled to milliseconds to match the ticket end
        // times; a missing value gives 0.
        serverTime = dataJSON.optLong("serverTime") * 1000;
        // Missing paging fields fall back to page 1 with no further pages, which ends paging.
        pageNo = dataJSON.optInt("curpage", 1);
        hasNext = dataJSON.optBoolean("hasnext", false);
        return dataJSON.getJSONArray("list");
    }

    @Override
    protected ArrayList<GameTicketInfo> parseItems(JSONArray jsonArray) throws JSONException {
        ArrayList<GameTicketInfo> items = new ArrayList<GameTicketInfo>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject json = jsonArray.getJSONObject(i);
            GameTicketInfo item = parseTicket(json);
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Any failure returns null, so a ticket missing title, description, status, value or rule is
     * dropped, while ticketId is optional and defaults to an empty string.
     */
    private GameTicketInfo parseTicket(JSONObject obj) {
        try {
            GameTicketInfo item = new GameTicketInfo();
            long startTime = UrlSigner.getStartTime(obj, "startTime");
            long endTime = UrlSigner.getEndTime(obj, "endTime");
            item.validity = GameUtils.getFormattedString(FloatWindowRes.StringRes.ticket_validity_format,
                    new Object[]{TimeUtils.formatDay(startTime), TimeUtils.formatDay(endTime)});
            item.title = obj.getString("title");
            item.description = obj.getString("description");
            item.status = obj.getInt("status");
            item.value = obj.getString("value");
            item.rule = obj.getString("rule");
            item.ticketId = obj.optString("ticketId");
            // status 1 tickets whose end time is within one day of the server time become status 4
            if (1 == item.status
                    && (Math.abs(endTime - serverTime) < 86400000L)) {
                item.status = 4;
            }
            return item;

        } catch (JSONException e) {
            return null;
        } catch (Exception e) {
            return null;
        }
    }

}
