/*
 * Opens the event list: show clears the cache, loads the list and reports a view event carrying
 * the package parameter from getPostMap. isResponseValid passes the same parameters, with the
 * response, to the list view's load.
 */
package com.obtatec.gamesdk.business.core.abstractview;

import android.content.Context;

import com.obtatec.gamesdk.business.welfare.event.EventItem;

import app.config.GameInfoManager;
import sdk.stats.report.event.StatisHelper;

import java.util.HashMap;

public class EventView extends NormalListGameView<EventItem> {

    public EventView(Context context, String uri, int layoutId) {
        super(context, uri, layoutId);
    }

    @Override
    public void show() {
        clearCache();
        super.loadFromCacheOrNetwork();
        StatisHelper.getInstance().sendEvent("\u6d3b\u52a8",
                "\u663e\u793a\u6d3b\u52a8\u5217\u8868", new HashMap<String, Object>(getPostMap()));
    }

    @Override
    protected HashMap<String, String> getPostMap() {
        // A fresh map on each call, so the map the list view keeps from load is not shared with
        // the stats event.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("gamePackage", GameInfoManager.resolvePackageName());
        return params;
    }

    @Override
    protected boolean isResponseValid(String content) {
        // Unlike the base class, this sends the package parameter, so later pages are requested
        // with it too.
        return listView.load(activity, getKeyUrl(), getPostMap(), content);
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
