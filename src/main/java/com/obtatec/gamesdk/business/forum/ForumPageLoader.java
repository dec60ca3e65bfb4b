package com.obtatec.gamesdk.business.forum;

import android.text.TextUtils;

import com.obtatec.gamesdk.business.core.ui.AsyncFetchTask;
import com.obtatec.gameservice.utils.UrlSigner;

import java.util.HashMap;

import app.config.GameInfoManager;
import sdk.stats.report.event.StatisHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ForumPageLoader extends AsyncFetchTask {

	@Override
	protected String parseResult(String fid) {
		// A null or empty id yields an empty string rather than "fid=" with no value.
		if (TextUtils.isEmpty(fid)) {
			return "";
		}
		return "fid=" + fid;
	}
	
	@Override
	protected String fetchContent() {
		String fid = fetchForumId();
		// An empty id is counted as a visit to the forum home page, any other id as a visit to a
		// single game's forum.
		if (TextUtils.isEmpty(fid)) {
			StatisHelper.getInstance().onEvent("福利", "访问论坛主页");
		} else {
			StatisHelper.getInstance().onEvent("福利", "访问单游戏论坛");
		}
		return fid;
	}

	private String fetchForumId() {
		String gameId = GameInfoManager.getGameId();
		
		HashMap<String, String> para = new HashMap<String, String>();
		para.put("gameId", gameId);
		String url = UrlSigner.request("http://portal.example/Api/Sdk_Forum/getForumFid", para);
		String fid = "";
		// Any JSON error, such as a missing "data" or "fid", leaves fid empty, so the caller falls
		// back to the forum home page.
		try {
			JSONObject json = new JSONObject(url);
			JSONObject data = json.getJSONObject("data");
			fid = data.getString("fid");
		} catch (JSONException e) {
		}
		
		return fid;
	}

}
