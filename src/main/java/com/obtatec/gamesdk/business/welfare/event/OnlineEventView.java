/*
 * Adapts EventView to the online event list. The constructor passes straight to the base, the pull
 * view is attached to the shared page state, and each request posts the current game id and
 * package name resolved through GameInfoManager.
 */
package com.obtatec.gamesdk.business.welfare.event;

import android.content.Context;

import com.obtatec.gamesdk.business.core.abstractview.EventView;

import java.util.HashMap;

import app.config.GameInfoManager;

public class OnlineEventView extends EventView {
    public OnlineEventView(Context ctx, String requestUrl, int bindLayoutId) {
        super(ctx, requestUrl, bindLayoutId);
    }

    @Override
    protected void bindPullView() {
        pageState.attachView(pullView);
    }

    @Override
    protected HashMap<String, String> getPostMap() {
        HashMap<String, String> postMap = new HashMap<String, String>();
        postMap.put("gameId", GameInfoManager.resolveGameId());
        postMap.put("gamePackage", GameInfoManager.resolvePackageName());
        return postMap;
    }
}
