/*
 * Hosts a ticket list inside a dialog-styled container. It starts loading as soon as initLoad is
 * called and posts the game id, app id and jar version with each request. The raw response goes to
 * the list view, which parses it using the same key url and post map. No header row is added, and
 * leaving the view also clears its cached data.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

import android.content.Context;

import com.obtatec.gamesdk.business.core.abstractview.NormalListGameView;
import com.obtatec.gamesdk.floatwindow.utils.Util;
import com.obtatec.gameservice.gameinfo.GameInfoManager;
import com.obtatec.gsp.common.GnCommonConfig;

import java.util.HashMap;

public class GameTicketGameView extends NormalListGameView<GameTicketItemData> {
    public GameTicketGameView(final Context context, final String url, final int layout) {
        super(context, url, layout);
    }

    @Override
    protected void addPullViewToContainer() {
        // Uses the dialog-theme variant of the container, matching the dialog-styled activity that
        // hosts the grab list.
        mContainer.addPullViewByDialogTheme(mPullView);
    }

    @Override
    protected void addHeaderView() {
        // 游戏券相关页面不需要添加headerView
    }

    @Override
    public void initLoad() {
        startLoad();
    }

    /**
     * 获取游戏券的post数据集合
     * 
     * @return gameId、apiKey、jarVersion三个字段的map
     */
    @Override
    protected HashMap<String, String> getPostMap() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("gameId", GameInfoManager.getGameIdFromNet());
        params.put("apiKey", GnCommonConfig.sAppId);
        params.put("jarVersion", Util.getJarVersion());
        return params;
    }

    /**
     * 将返回数据交给列表解析处理
     */
    @Override
    protected boolean parseJsonData(final String data) {
        // The post map is rebuilt here rather than reused, and the list view's boolean result is
        // passed straight back to the caller.
        return mListView.startWork(mActivity, getKeyUrl(), getPostMap(), data);
    }

    @Override
    public void exit() {
        super.exit();
        clearCacheData();
    }
}
