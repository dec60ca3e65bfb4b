package com.obtatec.gamesdk.business.strategy;

import android.content.Context;
import android.text.TextUtils;

import com.obtatec.gamesdk.business.core.ui.AsyncFetchTask;
import com.obtatec.gamesdk.business.core.ui.CordovaWebFragment;

import java.util.HashMap;
import java.util.Map;

import app.config.GameInfoManager;
import sdk.stats.report.event.StatisHelper;

public class StrategyPage extends CordovaWebFragment {
	
	/**
	 * Set by show() when it has already sent the list event, so the page callback does not send it
	 * a second time.
	 */
	private boolean autoShown;

	public StrategyPage(final Context context) {
		super(context, "http://portal.example/client/strategy/index");
		
		getWebController().setUrlInterceptor(new AsyncFetchTask() {

			@Override
			public String parseResult(String gameId) {
				// Only send the event here if show() found no strategy game id.
				if (!autoShown) {
				    showStrategy(gameId);
				}
				return "id=" + gameId;
			}
		});
	}

	private void showStrategy(String gameId) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("来源", "COMPANY");
		map.put("游戏id", gameId);
		StatisHelper.getInstance().sendEvent("攻略", "显示攻略列表", new HashMap<String, Object>(map));
	}
	
	@Override
	public void show() {
		// Reset on every show so a flag from an earlier display does not suppress this one.
		this.autoShown = false;
		String gameId = GameInfoManager.getStrategyGameId();
		if (!TextUtils.isEmpty(gameId)) {
			showStrategy(gameId);
			this.autoShown = true;
		}
		// The event is sent before the page is shown and its URL loaded.
		super.show();
		getWebController().reload();
	}

}
