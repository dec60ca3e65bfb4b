/*
 * An EventView that puts its pull view into a dialog-themed container. It supplies the request
 * parameters gameId and gamePackage, both taken from GameInfoManager's network-sourced values.
 */
package com.obtatec.gamesdk.business.welfare.event;

import android.content.Context;

import com.obtatec.gamesdk.business.core.abstractview.EventView;
import com.obtatec.gameservice.gameinfo.GameInfoManager;

import java.util.HashMap;

public class OnlineEventView extends EventView {

    public OnlineEventView(Context context, String url, int itemLayoutId) {
        super(context, url, itemLayoutId);
    }

    @Override
    protected void addPullViewToContainer() {
        mContainer.addPullViewByDialogTheme(mPullView);
    }

    @Override
    protected HashMap<String, String> getPostMap() {
        // A new map is built on each call, so changes to the game info show up in later requests.
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("gameId", GameInfoManager.getGameIdFromNet());
        params.put("gamePackage", GameInfoManager.getPackageNameFromNet());
        return params;
    }
}
