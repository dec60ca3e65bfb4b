/*
 * Wraps the guide list in a page view that posts the game id to the given URL, with
 * pull-to-refresh turned off and no header.
 */
package com.obtatec.gamesdk.business.welfareguide;

import android.content.Context;

import com.obtatec.gamesdk.business.core.abstractview.NormalListGameView;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;

import java.util.HashMap;

import app.config.GameInfoManager;

/**
 * 福利指引列表的容器视图
 */
public class WelfareGuideContainerView extends NormalListGameView<WelfareGuideItem> {
	private String url;

	protected WelfareGuideContainerView(Context context, String buildUrl) {
		super(context, buildUrl, FloatWindowRes.LayoutRes.welfare_guide_list);
		// Kept so that isResponseValid can hand the same URL and post map to the list's load call.
		this.url = buildUrl;
		disablePullRefresh();
	}
	
	@Override
	protected HashMap<String, String> getPostMap() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("gameId", GameInfoManager.resolveGameId());
		return map;
	}
	
	@Override
	protected void bindPullView() {
		pageState.attachView(pullView);
	}
	
	@Override
	protected void addHeader() {
		// 无 header
	}
	
	@Override
	protected boolean isResponseValid(String result) {
		return listView.load(activity, url, getPostMap(), result);
	}

	@Override
	public void destroy() {
		// The base teardown runs first, and then the cached data is cleared.
		super.destroy();
		clearCache();
	}

}
