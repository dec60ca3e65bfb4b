/*
 * Hosts the user's own gift list page. Compared with GiftListGameView, it listens to event 8 and
 * refreshes only when the network is connected. It also attaches an empty view whose retry text
 * calls reload, and it accepts every response after passing it to listView.load. The constructor
 * registers eventListener, and destroy removes it and clears the cache.
 */
package com.obtatec.gamesdk.business.welfare.gift;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.business.core.abstractview.NormalListGameView;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.IdRes;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.LayoutRes;
import com.obtatec.gameservice.utils.GameUtils;

import java.util.HashMap;

import app.config.GameInfoManager;
import app.event.EventCallback;
import app.event.EventCenter;
import sdk.stats.report.event.StatisHelper;

public class MyGiftView extends NormalListGameView<GiftInfo> {

    private EventCallback eventListener;

    public MyGiftView(Context context, String keyUrl) {
        super(context, keyUrl, LayoutRes.my_gift_view);
        registerDataListener();
    }

    private void registerDataListener() {
        eventListener = new EventCallback() {
            @Override
            public void onEvent(int eventId, Object... args) {
                // The event id and arguments are ignored; any event 8 leads to the same refresh.
                onDataChanged();
            }
        };
        EventCenter.register(eventListener, new int[]{8});
    }

    private void onDataChanged() {
        GameSdkManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // Connectivity is checked when the posted Runnable runs, not when the event
                // arrives. With no connection, the event is dropped without a refresh.
                if (GameUtils.isNetworkConnected()) {
                    refresh();
                }
            }
        });
    }

    // Empty view whose button reloads the list
    private View createEmptyView(View view) {
        View emptyView = view.findViewById(IdRes.my_gift_empty_view);
        // The layout must hold a TextView with this id inside the empty view, or the cast fails.
        TextView txtView = (TextView) emptyView.findViewById(IdRes.my_gift_empty_retry);
        txtView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reload();
            }
        });
        return emptyView;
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
        StatisHelper.getInstance().onEvent("礼包", "显示我的礼包列表");
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        // The empty view is attached after the base inflation step has run.
        listView.setEmptyView(createEmptyView(view));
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
        map.put("gameId", GameInfoManager.resolveGameId());
        return map;
    }

    @Override
    protected boolean isResponseValid(String response) {
        // The result of load is ignored, so this returns true even when load reports false.
        // GiftListGameView returns that result instead.
        listView.load(activity, getKeyUrl(), getPostMap(), response);
        return true;
    }

    @Override
    protected boolean isCacheExpired(String jsonString) {
        // Any cached response counts as expired. destroy clears it.
        return true;
    }

    @Override
    public void destroy() {
        // destroy is the only place the listener registered in the constructor is removed.
        super.destroy();
        clearCache();
        EventCenter.unregister(eventListener);
    }


}
