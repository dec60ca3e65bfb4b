/*
 * Shows the welfare guide list in a dialog-themed container with pull-to-refresh turned off. The
 * request's post parameters carry only the current game id. Raw response text goes to the list
 * view's startWork, which gets the stored URL and a freshly built parameter map along with it.
 */
package com.obtatec.gamesdk.business.welfareguide;

import android.content.Context;

import com.obtatec.gamesdk.business.core.abstractview.NormalListGameView;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gameservice.gameinfo.GameInfoManager;

import java.util.HashMap;

public class WelfareGuideContainerView extends NormalListGameView<WelfareGuideItemData> {
    private String mUrl;

    protected WelfareGuideContainerView(Context context, String url) {
        super(context, url, GameSdkR.layout.zzz_welfare_guid_list);
        mUrl = url;
        // Called in the constructor, so refresh is off before the view is shown.
        disablePullRefresh();
    }

    @Override
    protected HashMap<String, String> getPostMap() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("gameId", GameInfoManager.getGameIdFromNet());
        return params;
    }

    @Override
    protected void addPullViewToContainer() {
        mContainer.addPullViewByDialogTheme(mPullView);
    }

    @Override
    protected void addHeaderView() {
    }

    @Override
    protected boolean parseJsonData(String data) {
        // The result of startWork becomes the parse result reported to the base class.
        return mListView.startWork(mActivity, mUrl, getPostMap(), data);
    }

    @Override
    public void exit() {
        super.exit();
        // Runs after the parent's exit, so cached list data is dropped whenever the container
        // exits.
        clearCacheData();
    }
}
