/*
 * Page loader for the grab-ticket list. It reads paging fields and three ticket arrays from the
 * server's nested data object, and passes only the first-time array on to item parsing.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameTicketPageLoader extends GameTicketListLoader {

	private JSONArray dailyTicketList;
	private JSONArray continueTicketList;
	
	public GameTicketPageLoader(AbstractGameListView<GameTicketInfo> listView) {
		super(listView);
	}
	
	/**
	 * The data field is a string holding JSON, so it is parsed a second time. serverTime is
	 * multiplied by 1000 (for example, 1700 becomes 1700000), curpage defaults to 1 and hasnext to
	 * false. The daily and continue arrays are kept in fields for parseItems.
	 */
	@Override
	protected JSONArray parseJson(String response) throws JSONException {
		JSONObject root = new JSONObject(response);
		JSONObject data = new JSONObject(root.getString("data"));
		serverTime = data.optLong("serverTime") * 1000;
		pageNo = data.optInt("curpage", 1);
		hasNext = data.optBoolean("hasnext", false);
		dailyTicketList = data.optJSONArray("dailyTicketList");
		continueTicketList = data.optJSONArray("continueTicketList");
		return data.optJSONArray("firstTimeTicketList");
	}
	
	/**
	 * Relies on parseJson having run first. With no first-time array, one blank GameTicketInfo is
	 * added as a single row if either the daily or the continue array exists, so the list is not
	 * empty; if neither exists, an empty list is returned.
	 */
	@Override
	protected ArrayList<GameTicketInfo> parseItems(JSONArray ticketArray) throws JSONException {
		if (ticketArray != null) {
			return super.parseItems(ticketArray);
		} else {
			ArrayList<GameTicketInfo> gameInfoList = new ArrayList<GameTicketInfo>();
			if (dailyTicketList != null || continueTicketList != null) {
				gameInfoList.add(new GameTicketInfo());
			}
			return gameInfoList;
		}
	}

}
