/*
 * Hosts the all-gifts list page. It loads a response through the NormalListGameView base and lets
 * the list view decide whether it is valid. It also reacts to EventCenter event 12. The
 * constructor registers eventListener, and destroy unregisters it and clears the cache. Event
 * handling posts its work through GameSdkManager instead of running it on the caller's thread.
 */
package com.obtatec.gamesdk.business.welfare.gift;

import android.content.Context;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.business.core.abstractview.NormalListGameView;
import com.obtatec.gamesdk.business.core.navigation.PageLauncher;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.LayoutRes;

import java.util.HashMap;

import app.config.GameInfoManager;
import app.event.EventCallback;
import app.event.EventCenter;
import sdk.stats.report.event.StatisHelper;

public class GiftListGameView extends NormalListGameView<GiftGrabState> {

    private EventCallback eventListener;

    public GiftListGameView(Context context, String keyUrl) {
        super(context, keyUrl, LayoutRes.gift_list_view);
        registerDataListener();
    }

    private void registerDataListener() {
        eventListener = new EventCallback() {
            @Override
            public void onEvent(int eventId, Object... args) {
                // The event arguments are passed on unchanged; the event id is not checked beyond
                // the registration.
                onDataLoaded(args);
            }
        };
        EventCenter.register(eventListener, new int[]{12});
    }

    // Opens the gift detail for a grabbed gift, then refreshes the list on the main thread
    private void onDataLoaded(final Object... args) {
        GameSdkManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // Expects the event's first argument to be a GiftGrabState.
                GiftGrabState state = (GiftGrabState) args[0];
                if (state.hasGiftKey) {
                    PageLauncher.openGiftDetail(activity, state.giftId, state.gameId, state.gainType,
                            state.giftType);
                }
                // Runs whether or not the detail page was opened.
                listView.notifyDataChanged();
            }
        });
    }

    @Override
    protected void addHeader() {
    }

    @Override
    protected void bindPullView() {
        pageState.attachView(pullView);
    }

    @Override
    public void show() {
        loadFromCacheOrNetwork();
        StatisHelper.getInstance().onEventWithParam("礼包", "显示礼包列表", "游戏id", GameInfoManager.getGameId());
    }

    @Override
    public boolean isAtTop() {
        // A missing or empty list reports not at top; only a populated list defers to the base
        // check.
        if (listView == null || listView.getAdapter().getCount() == 0) {
            return false;
        }
        return super.isAtTop();
    }

    @Override
    protected HashMap<String, String> getPostMap() {
        HashMap<String, String> map = new HashMap<String, String>();
        // Every request carries just the gameId from resolveGameId.
        map.put("gameId", GameInfoManager.resolveGameId());
        return map;
    }

    @Override
    protected boolean isResponseValid(String response) {
        // Validity is whatever listView.load returns, given the key URL, a fresh post map and the
        // response.
        return listView.load(activity, getKeyUrl(), getPostMap(), response);
    }

    @Override
    protected boolean isCacheExpired(String jsonString) {
        // Any cached response counts as expired. destroy clears the cache, so it lasts no longer
        // than this view.
        return true;
    }

    @Override
    public void destroy() {
        super.destroy();
        clearCache();
        EventCenter.unregister(eventListener);
    }
}
