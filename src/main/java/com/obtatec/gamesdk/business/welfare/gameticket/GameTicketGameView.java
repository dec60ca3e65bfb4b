/*
 * Shows a list of game tickets, loaded from cache or network on show. The list view checks each
 * response, and destroy drops the cached data.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

import android.content.Context;

import com.obtatec.gamesdk.business.core.abstractview.NormalListGameView;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gsp.common.GnCommonConfig;
import app.config.GameInfoManager;

import java.util.HashMap;

/**
 * List page of game tickets loaded from the given URL. Every request posts the game id, app id and
 * channel id.
 */
public class GameTicketGameView extends NormalListGameView<GameTicketInfo> {

	public GameTicketGameView(Context context, String url, int layoutId) {
		super(context, url, layoutId);
	}
	
	@Override
	protected void bindPullView() {
		pageState.attachView(pullView);
	}
	
	@Override
	protected HashMap<String, String> getPostMap() {
		HashMap<String, String> postMap = new HashMap<String, String>();
		postMap.put("gameId", GameInfoManager.resolveGameId());
		postMap.put("apiKey", GnCommonConfig.sAppId);
		postMap.put("jarVersion", GameUtils.getChannelId());
		return postMap;
	}
	
	@Override
	protected boolean isResponseValid(String response) {
		// The list view checks the response itself, getting the key URL and a newly built post map
		// along with it.
		return listView.load(activity, getKeyUrl(), getPostMap(), response);
	}
	
	/**
	 * Left empty so this list has no header. GrabGameTicketGameView overrides it to add its panel.
	 */
	@Override
	protected void addHeader() {
		
	}
	
	@Override
	public void show() {
		loadFromCacheOrNetwork();
	}
	
	@Override
	public void destroy() {
		super.destroy();
		// The cache is cleared only after the parent's own teardown has run.
		clearCache();
	}
}
