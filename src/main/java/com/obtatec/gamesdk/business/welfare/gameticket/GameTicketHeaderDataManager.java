/*
 * Parses a server JSON response into a two-dimensional array of tickets, with one inner array per
 * nested array found under a caller-chosen key of the "data" field. A lazily created shared
 * instance is reached through getInstance. getEventTickets drives the work: getDataArray unwraps
 * the envelope, parseTicketArray converts each inner array, and parseHeaderTicket fills the four
 * fields it reads. A JSONException anywhere is logged and turns the whole result into null, never
 * a partial array.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

import com.obtatec.gameservice.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameTicketHeaderDataManager {
    private static GameTicketHeaderDataManager instance;

    public static GameTicketHeaderDataManager getInstance() {
        if (instance == null) {
            synchronized (GameTicketHeaderDataManager.class) {
                if (instance == null) {
                    instance = new GameTicketHeaderDataManager();
                }
            }
        }
        return instance;
    }

    public GameTicketInfo[][] getEventTickets(String json, String key) {
        try {
            JSONArray array = getDataArray(json, key);
            // The outer array length matches the JSON array, so index i in the result is element i
            // of the source.
            GameTicketInfo[][] tickets = new GameTicketInfo[array.length()][];
            for (int i = 0; i < tickets.length; i++) {
                tickets[i] = parseTicketArray((JSONArray) array.get(i));
            }
            return tickets;
        } catch (JSONException e) {
            LogUtils.debug("nb", " grabHeader getEventArray error :" + key);
            LogUtils.warnWithThrowable("GrabGameTicketHeaderDataManager", LogUtils.getCallerMethod(), e);
            // Callers must handle null, which means the response or the key could not be read.
            return null;
        }
    }

    private JSONArray getDataArray(String json, String key) throws JSONException {
        JSONObject obj = new JSONObject(json);
        // The "data" value is read as text and parsed again, so it may arrive as a JSON string
        // holding an object.
        JSONObject dataObject = new JSONObject(obj.getString("data"));
        return dataObject.getJSONArray(key);
    }

    private GameTicketInfo[] parseTicketArray(JSONArray jsonArray) throws JSONException {
        // Slots keep the source order, so each ticket's position matches its JSON index.
        GameTicketInfo[] ticketArray = new GameTicketInfo[jsonArray.length()];
        for (int i = 0; i < ticketArray.length; i++) {
            JSONObject json = jsonArray.getJSONObject(i);
            GameTicketInfo ticketInfo = parseHeaderTicket(json);
            if (ticketInfo != null) {
                ticketArray[i] = ticketInfo;
            }
        }
        return ticketArray;
    }

    /**
     * The optional getters never throw: a missing "status" gives 0 and missing strings give an
     * empty string, while title, description and validity stay null here.
     */
    private GameTicketInfo parseHeaderTicket(JSONObject obj) {
        GameTicketInfo ticketInfo = new GameTicketInfo();
        ticketInfo.status = obj.optInt("status");
        ticketInfo.value = obj.optString("value");
        ticketInfo.rule = obj.optString("rule");
        ticketInfo.ticketId = obj.optString("ticketId");
        return ticketInfo;
    }
}
