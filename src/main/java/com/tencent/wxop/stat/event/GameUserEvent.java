/*
 * Reports a game user's world name, account and level. It works from the object returned by
 * gameUser.clone() at construction, and fillJson returns false when that object is null.
 */
package com.tencent.wxop.stat.event;

import android.content.Context;

import com.tencent.wxop.stat.StatGameUser;
import com.tencent.wxop.stat.StatSpecifyReportedInfo;
import com.tencent.wxop.stat.common.JsonUtil;

import org.json.JSONObject;

public class GameUserEvent extends StatEvent {
	private StatGameUser gameUser = null;

	public GameUserEvent(Context context, int sessionId, StatGameUser gameUser, StatSpecifyReportedInfo info) {
		super(context, sessionId, info);
		// A null gameUser throws NullPointerException here.
		this.gameUser = gameUser.clone();
	}

	public EventType getEventType() {
		return EventType.MTA_GAME_USER;
	}

	public boolean fillJson(JSONObject jsonObject) {

		StatGameUser gameUser = this.gameUser;
		// A false result is passed back through fillCommon, which reports the event as not filled.
		if (gameUser != null) {
			JsonUtil.put(jsonObject, "wod", gameUser.getWorldName());
			JsonUtil.put(jsonObject, "gid", this.gameUser.getAccount());
			JsonUtil.put(jsonObject, "lev", this.gameUser.getLevel());
			return true;
		}
		return false;
	}
}
